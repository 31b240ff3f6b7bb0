/*
 * Abstract binding for the activity_base_web layout that exposes its WebView; the constructor of
 * the concrete subclass supplies the view found in the inflated layout.
 */
package com.drarotra.core.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBaseWebBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  protected ActivityBaseWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }
}
