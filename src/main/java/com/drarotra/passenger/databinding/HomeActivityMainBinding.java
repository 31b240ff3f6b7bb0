/*
 * Base binding type for the home layout. It exposes the bottom bar, the animation view, two text
 * labels and the pager as final fields, and holds a bindable presenter that the concrete subclass
 * forwards click actions to.
 */
package com.drarotra.passenger.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.drarotra.passenger.actvitys.MainActivity;
import com.ruffian.library.widget.RLinearLayout;

public abstract class HomeActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final RLinearLayout bottomLayout;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Read by the subclass when a click arrives; assign it through setPresenter so that the change
   * is flagged.
   */
  @Bindable
  protected MainActivity.TabController mPresenter;

  /**
   * The subclass maps these views out of the inflated root and passes them in before any binding
   * runs.
   */
  protected HomeActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RLinearLayout bottomLayout, LottieAnimationView lottieView, TextView leftText,
      TextView rightText, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.lottieView = lottieView;
    this.leftText = leftText;
    this.rightText = rightText;
    this.viewPager = viewPager;
  }

  /**
   * The implementation stores the presenter, flags it as dirty and requests a rebind.
   */
  public abstract void setPresenter(@Nullable MainActivity.TabController presenter);

}
