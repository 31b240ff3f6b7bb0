/*
 * Base binding for the exam fragment. It holds the FragmentActions presenter that the subclass's
 * setPresenter stores and its click handler reads.
 */
package com.drarotra.exam.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.drarotra.exam.ui.fragment.ExamFragment;

public abstract class FragmentExamBinding extends ViewDataBinding {
  /**
   * Marked Bindable, so notifyPropertyChanged(BR.presenter) reaches property listeners.
   */
  @Bindable
  protected ExamFragment.FragmentActions presenter;

  protected FragmentExamBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPresenter(
      @Nullable ExamFragment.FragmentActions presenter);
}
