/*
 * Holds the exam detail layout's views and its presenter variable. The constructor receives each
 * view already found under the root and keeps it in a final field. A subclass supplies
 * setPresenter, through which the layout gets its ExamDetailActivity.ExamNavigator.
 */
package com.drarotra.exam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.drarotra.exam.ui.activity.ExamDetailActivity;

public abstract class ActivityExamDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView questionProgress;

  @NonNull
  public final android.widget.ImageView closeImage;

  @NonNull
  public final android.widget.TextView correctNum;

  @NonNull
  public final android.widget.TextView countdown;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.ImageView submitExam;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout titleLayout;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  @NonNull
  public final android.widget.TextView wrongNum;

  @Bindable
  protected ExamDetailActivity.ExamNavigator presenter;

  /**
   * The views must be passed in the same order as the parameters; _localFieldCount goes straight
   * to ViewDataBinding.
   */
  protected ActivityExamDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView questionProgress, android.widget.ImageView closeImage,
      android.widget.TextView correctNum, android.widget.TextView countdown,
      android.widget.TextView titleText, android.widget.ImageView submitExam,
      androidx.constraintlayout.widget.ConstraintLayout titleLayout,
      androidx.viewpager.widget.ViewPager viewPager, android.widget.TextView wrongNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionProgress = questionProgress;
    this.closeImage = closeImage;
    this.correctNum = correctNum;
    this.countdown = countdown;
    this.titleText = titleText;
    this.submitExam = submitExam;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
    this.wrongNum = wrongNum;
  }

  /**
   * Accepts null, which leaves the layout with no navigator to call.
   */
  public abstract void setPresenter(
      @Nullable ExamDetailActivity.ExamNavigator presenter);
}
