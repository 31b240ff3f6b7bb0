/*
 * Wires the order confirmation layout. It maps the layout's views into a 21-slot array and hands
 * the named ones to the parent constructor. It then attaches two click listeners, one that opens
 * the address picker and one that submits the order. A long of dirty flags, guarded by
 * synchronized(this), records pending work: setHandler and invalidateAll set bits and request a
 * rebind, and executeBindings later takes and clears them. Clicks read mViewModel only when they
 * happen, so replacing the handler needs no listener rebinding.
 */
package com.drarotra.merchant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drarotra.merchant.BindingIds;
import com.drarotra.merchant.R;

public class MerchantActivityOrderSubmitBindingImpl extends MerchantActivityOrderSubmitBinding implements com.drarotra.merchant.listener.ClickListener.ClickHandler {

  /**
   * sIncludes is null, meaning no included layouts; sViewsWithIds maps each view id to its slot in
   * the bindings array.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 3 to 20 are views found by id; slots 0 to 2 are left for the root and the two
    // clickable views that carry binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.address_layout, 3);
    sViewsWithIds.put(R.id.region_text, 4);
    sViewsWithIds.put(R.id.address_text, 5);
    sViewsWithIds.put(R.id.addressee_text, 6);
    sViewsWithIds.put(R.id.empty_address_layout, 7);
    sViewsWithIds.put(R.id.product_image, 8);
    sViewsWithIds.put(R.id.title_text, 9);
    sViewsWithIds.put(R.id.price_text, 10);
    sViewsWithIds.put(R.id.range_text, 11);
    sViewsWithIds.put(R.id.speed_text, 12);
    sViewsWithIds.put(R.id.quantity_text, 13);
    sViewsWithIds.put(R.id.color_text, 14);
    sViewsWithIds.put(R.id.distribution_text, 15);
    sViewsWithIds.put(R.id.fee_text, 16);
    sViewsWithIds.put(R.id.subtotal_text, 17);
    sViewsWithIds.put(R.id.remark_input, 18);
    sViewsWithIds.put(R.id.total_text, 19);
    sViewsWithIds.put(R.id.pay_text, 20);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * mboundView1 and mboundView2 are the views that receive mCallback1 and mCallback2 in
   * executeBindings.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  public MerchantActivityOrderSubmitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 is the array size: the highest slot used, 20, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private MerchantActivityOrderSubmitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
    );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing the tags removes the markers used while mapping the layout.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    // Tags the root with this binding so the binding can be found again from the view.
    setRootTag(root);
    // listeners
    mCallback1 = new com.drarotra.merchant.listener.ClickListener(this, 1);
    // This id 2, like the 1 on the line above, is a case that handleClick switches on.
    mCallback2 = new com.drarotra.merchant.listener.ClickListener(this, 2);
    // Sets flag 0x2, so the first executeBindings attaches both listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending 0x1 is dropped; 0x1 triggers no work in
        // executeBindings anyway.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, 0x1 or 0x2, counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only BindingIds.presenterId is accepted; any other id returns false and leaves the handler
      // unchanged.
      if (BindingIds.presenterId == variableId) {
            setHandler((com.drarotra.merchant.ui.activity.SubmitOrderActivity.SubmitOrderHandler) variable);
      }
      else {
        variableSet = false;
          }
    return variableSet;
  }

  @Override
  public void setHandler(@Nullable com.drarotra.merchant.ui.activity.SubmitOrderActivity.SubmitOrderHandler ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // OR keeps a pending 0x2 from invalidateAll, so the listeners are still attached if
        // setHandler runs before the first bind.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.presenterId);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable field can report a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and zeroed under the lock, so a flag set while binding runs is handled in
      // the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: right after construction the flags are 0x2, so both listeners attach; a later
    // setHandler leaves only 0x1, and this block is skipped.
    if ((dirtyFlags & 0x2L) != 0) {
      this.mboundView1.setOnClickListener(mCallback1);
      this.mboundView2.setOnClickListener(mCallback2);
    }
  }

  @Override
  public final void handleClick(int position, View v) {
    switch (position) {
      case 1: {
        // viewModel != null
        com.drarotra.merchant.ui.activity.SubmitOrderActivity.SubmitOrderHandler viewModel = mViewModel;
        // A click before any handler is set, or after it is set to null, does nothing.
        if ((viewModel) != (null)) {
          viewModel.openAddressPicker();
        }
        break;
      }
      case 2: {
        // viewModel != null
        com.drarotra.merchant.ui.activity.SubmitOrderActivity.SubmitOrderHandler viewModel = mViewModel;
        if ((viewModel) != (null)) {
          viewModel.submitOrder();
        }
        break;
      }
    }
  }
  // dirty flags: 0x1 view model changed, 0x2 click listeners need binding
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
