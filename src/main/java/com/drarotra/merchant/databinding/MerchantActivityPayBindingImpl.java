/*
 * Wires the payment layout into seven slots. Three named views go to the parent. Three clickable
 * views get listeners that call balance selection, WeChat selection and pay confirmation on the
 * current handler. The dirty flags work under synchronized(this): 0x2 makes executeBindings attach
 * the listeners, while 0x1 only records a new handler, because clicks read mViewModel at the
 * moment they happen.
 */
package com.drarotra.merchant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drarotra.merchant.BindingIds;
import com.drarotra.merchant.R;

public class MerchantActivityPayBindingImpl extends MerchantActivityPayBinding implements com.drarotra.merchant.listener.ClickListener.ClickHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 4 to 6 hold views found by id; slots 0 to 3 are the root and the three tagged
    // clickable views.
    sViewsWithIds.put(R.id.money_text, 4);
    sViewsWithIds.put(R.id.ali_status_icon, 5);
    sViewsWithIds.put(R.id.wechat_status_icon, 6);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  @NonNull
  private final android.widget.LinearLayout mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  @Nullable
  private final android.view.View.OnClickListener mCallback3;

  public MerchantActivityPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the array size: the highest slot, 6, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private MerchantActivityPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order follows the parent constructor: slot 5 is the Alipay icon, slot 4 the
    // amount text and slot 6 the WeChat icon.
    super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
    );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new com.drarotra.merchant.listener.ClickListener(this, 1);
    mCallback2 = new com.drarotra.merchant.listener.ClickListener(this, 2);
    mCallback3 = new com.drarotra.merchant.listener.ClickListener(this, 3);
    // Starts with flag 0x2, so the first bind attaches all three listeners, whose ids 1 to 3 match
    // the cases in handleClick.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      // Any id other than presenterId is rejected with false.
      if (BindingIds.presenterId == variableId) {
            setPayListener((com.drarotra.merchant.ui.activity.MerchantPayActivity.PayOptionHandler) variable);
      }
      else {
        variableSet = false;
          }
    return variableSet;
  }

  @Override
  public void setPayListener(@Nullable com.drarotra.merchant.ui.activity.MerchantPayActivity.PayOptionHandler ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // OR keeps a pending 0x2, so the listeners are still attached when the handler is set
        // before the first bind.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.presenterId);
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
      // Taking and clearing the flags in one locked step means a flag set during binding waits for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after construction the flags are 0x2, so mboundView1, mboundView2 and mboundView3
    // get mCallback1, mCallback2 and mCallback3; a later setPayListener sets only 0x1, and this
    // block is skipped.
    if ((dirtyFlags & 0x2L) != 0) {
      this.mboundView1.setOnClickListener(mCallback1);
      this.mboundView2.setOnClickListener(mCallback2);
      this.mboundView3.setOnClickListener(mCallback3);
    }
  }

  @Override
  public final void handleClick(int position, View v) {
    switch (position) {
      case 1: {
        // viewModel != null
        com.drarotra.merchant.ui.activity.MerchantPayActivity.PayOptionHandler viewModel = mViewModel;
        // With no handler set, the click is ignored.
        if ((viewModel) != (null)) {
          viewModel.selectBalance();
        }
        break;
      }
      case 2: {
        // viewModel != null
        com.drarotra.merchant.ui.activity.MerchantPayActivity.PayOptionHandler viewModel = mViewModel;
        if ((viewModel) != (null)) {
          viewModel.selectWechat();
        }
        break;
      }
      case 3: {
        // viewModel != null
        com.drarotra.merchant.ui.activity.MerchantPayActivity.PayOptionHandler viewModel = mViewModel;
        if ((viewModel) != (null)) {
          viewModel.confirmPay();
        }
        break;
      }
    }
  }
  // dirty flags: 0x1 view model changed, 0x2 click listeners need binding
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
