/*
 * Abstract binding for the splash layout that exposes only the Lottie animation view, with no
 * presenter or other bindable variable.
 */
package com.drarotra.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class HomeActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView lottieView;

  protected HomeActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView lottieView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottieView = lottieView;
  }
}
