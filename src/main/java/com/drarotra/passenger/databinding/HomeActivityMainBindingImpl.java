/*
 * Concrete home binding. The constructor maps the inflated tree into seven view slots, clears
 * their binding tags, builds three index-carrying click listeners with this binding as callback,
 * then calls invalidateAll to schedule the first bind. executeBindings attaches the listeners, and
 * onPositionClick maps indices 1 to 3 to whatever presenter is held at click time. The dirty flags
 * are read and changed under the instance lock.
 */
package com.drarotra.passenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.MainActivity;
import com.drarotra.passenger.clicks.PositionClickListener;

public class HomeActivityMainBindingImpl extends HomeActivityMainBinding implements PositionClickListener.PositionClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These views are found by id rather than by binding tag; each number is the view's slot in
    // the bindings array that the constructor casts.
    sViewsWithIds.put(R.id.viewpager, 4);
    sViewsWithIds.put(R.id.bottom_layout, 5);
    sViewsWithIds.put(R.id.lottie, 6);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final com.ruffian.library.widget.RLinearLayout mboundView3;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  @Nullable
  private final android.view.View.OnClickListener mCallback3;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  public HomeActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the slot count: 0 to 3 for tagged views and 4 to 6 for the id lookups above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private HomeActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.ruffian.library.widget.RLinearLayout) bindings[5]
        , (com.airbnb.lottie.LottieAnimationView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (androidx.viewpager.widget.ViewPager) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (com.ruffian.library.widget.RLinearLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.leftText.setTag(null);
    this.rightText.setTag(null);
    setRootTag(root);
    // listeners
    this.mCallback2 = new PositionClickListener(this, 2);
    this.mCallback3 = new PositionClickListener(this, 3);
    this.mCallback1 = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This is a plain assignment, not an OR, so a pending presenter flag is replaced;
      // executeBindings ignores that flag anyway.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 1 is the presenter; any other id returns false, which tells the caller the variable was
    // not applied.
    if (1 == variableId) {
      setPresenter((MainActivity.TabController) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPresenter(@Nullable MainActivity.TabController Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
      // executeBindings acts only on 0x2. Clicks read mPresenter directly, so a new presenter
      // takes effect on the next click.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are taken and cleared under the lock, so a flag set concurrently falls into the
      // next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {

      this.mboundView3.setOnClickListener(mCallback3);
      this.leftText.setOnClickListener(mCallback2);
      this.rightText.setOnClickListener(mCallback1);
    }
  }
  // callback impls
  @Override
  public final void onPositionClick(int index, android.view.View callbackArg_0) {
    // presenter
    com.drarotra.passenger.actvitys.MainActivity.TabController presenter = mPresenter;
    // presenter != null
    boolean presenterJavaLangObjectNull = false;

    // The presenter is copied once per click. If it is null, every case does nothing, and an index
    // outside 1 to 3 matches no case.
    switch (index) {
      case (1): {
        // presenter != null
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

          presenter.selectFirstTab();
        }
        break;
      }
      case (2): {
        // presenter != null
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

          presenter.selectSecondTab();
        }
        break;
      }
      case (3): {
        // presenter != null
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

          presenter.reloadData();
        }
        break;
      }
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): presenter
      flag 1 (0x2L): null
    flag mapping end*/
}
