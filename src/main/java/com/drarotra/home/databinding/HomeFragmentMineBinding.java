/*
 * Abstract binding for the mine fragment layout. It gives direct access to the avatar, loading
 * animation, name and recycler views and holds a MineActions presenter. A subclass supplies the
 * views through the constructor and implements setPresenter.
 */
package com.drarotra.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.drarotra.home.ui.fragment.MineFragment;
import com.ruffian.library.widget.RImageView;

public abstract class HomeFragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final RImageView avatarView;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bindable presenter field that subclasses set through setPresenter.
   */
  @Bindable
  protected MineFragment.MineActions mPresenter;

  /**
   * The four views are fixed at construction in final fields and cannot be swapped later.
   */
  protected HomeFragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RImageView avatarView, LottieAnimationView loadingView, TextView nameView,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.loadingView = loadingView;
    this.nameView = nameView;
    this.recyclerView = recyclerView;
  }

  public abstract void setPresenter(@Nullable MineFragment.MineActions presenter);
}
