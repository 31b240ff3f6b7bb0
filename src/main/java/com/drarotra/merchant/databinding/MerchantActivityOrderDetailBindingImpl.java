/*
 * Binds the order detail screen: it resolves 21 views into an array and passes every one to the
 * base class in the order its constructor expects. It then joins the action button to onPayClick
 * on the current PayClickHandler. The action button is slot 1 and the refresh layout is slot 0,
 * the root; both are reached through inherited fields. One ClickListener with id 1 calls
 * handleClick, which reads mViewModel at tap time. A long of dirty bits guarded by
 * synchronized(this) decides when executeBindings attaches that listener.
 */
package com.drarotra.merchant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drarotra.merchant.BindingIds;
import com.drarotra.merchant.R;

public class MerchantActivityOrderDetailBindingImpl extends MerchantActivityOrderDetailBinding implements com.drarotra.merchant.listener.ClickListener.ClickHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 0 and 1 are not in this table; they are the root refresh layout and the action button.
    // The ids fill slots 2 to 20.
    sViewsWithIds.put(R.id.detail_status, 2);
    sViewsWithIds.put(R.id.detail_car_img, 3);
    sViewsWithIds.put(R.id.detail_car_title, 4);
    sViewsWithIds.put(R.id.detail_car_price, 5);
    sViewsWithIds.put(R.id.detail_address_region, 6);
    sViewsWithIds.put(R.id.detail_address_address, 7);
    sViewsWithIds.put(R.id.detail_address_phone, 8);
    sViewsWithIds.put(R.id.detail_order_no, 9);
    sViewsWithIds.put(R.id.detail_create_time, 10);
    sViewsWithIds.put(R.id.detail_pay_type, 11);
    sViewsWithIds.put(R.id.detail_pay_time, 12);
    sViewsWithIds.put(R.id.detail_car_color, 13);
    sViewsWithIds.put(R.id.detail_car_number, 14);
    sViewsWithIds.put(R.id.detail_buyer_msg, 15);
    sViewsWithIds.put(R.id.detail_money, 16);
    sViewsWithIds.put(R.id.detail_logistics_fee_layout, 17);
    sViewsWithIds.put(R.id.detail_logistics_fee, 18);
    sViewsWithIds.put(R.id.detail_total_fee, 19);
    sViewsWithIds.put(R.id.control_Layout, 20);
  }
  // listeners
  @Nullable
  private final android.view.View.OnClickListener clickListener;

  public MerchantActivityOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 is one more than the highest slot, 20.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private MerchantActivityOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are positional, so their order must match the base constructor's parameters;
    // putting slots in a different order puts a view in the wrong field or fails its cast.
    super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RTextView) bindings[1]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
    );
    // super has already set actionButton and refreshLayout, so only their tags are reset here.
    this.actionButton.setTag(null);
    this.refreshLayout.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new com.drarotra.merchant.listener.ClickListener(this, 1);
    // The listener is created before invalidateAll because the first executeBindings attaches it.
    invalidateAll();
  }

  /**
   * The position is unused because the only listener has id 1. With a null handler the tap does
   * nothing.
   */
  @Override
  public final void handleClick(int position,View v){
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel
      com.drarotra.merchant.ui.activity.OrderDetailActivity.PayClickHandler viewModel = mViewModel;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {




          viewModel.onPayClick();
      }
  }

  @Override
  public void setViewModel(@Nullable com.drarotra.merchant.ui.activity.OrderDetailActivity.PayClickHandler ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Raises only 0x1. Since executeBindings acts only on 0x2, a new handler needs no rebind.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.presenterId);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and reset under the lock, so bits raised during the pass stay for the
      // next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: flags of 0x2 from invalidateAll attach the listener; flags of 0x1 from setViewModel
    // alone do nothing.
    if ((dirtyFlags & 0x2L) != 0) {

      this.actionButton.setOnClickListener(clickListener);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        // True while any bit remains, including the all-ones starting value.
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x2, replacing any pending 0x1.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Other ids return false. A value of the wrong type for presenterId throws
      // ClassCastException.
      if (BindingIds.presenterId == variableId) {
            setViewModel((com.drarotra.merchant.ui.activity.OrderDetailActivity.PayClickHandler) variable);
      }
      else {
        variableSet = false;
          }
    return variableSet;
  }
  // dirty flag: 0x1 view model changed, 0x2 click listener needs binding
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
