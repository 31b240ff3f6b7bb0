package com.drarotra.lease.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the branch list layout: no variables and no views with ids.
 */
public abstract class LeaseActivityBranchBinding extends ViewDataBinding {

  protected LeaseActivityBranchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
