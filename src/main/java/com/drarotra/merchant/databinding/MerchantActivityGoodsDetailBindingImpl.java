/*
 * Binds the goods detail screen: it finds its views by id or by slot in a 23-slot bindings array,
 * hands twenty of them to the base class, and keeps the root, the content layout and the action
 * text itself. Taps on the content layout and the action text go through two ClickListener
 * objects, with ids 1 and 2, back into handleClick. handleClick calls the current view model. A
 * long of dirty bits, guarded by synchronized(this), is raised by setViewModel and invalidateAll
 * and used up by executeBindings, which attaches the two listeners.
 */
package com.drarotra.merchant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drarotra.merchant.BindingIds;
import com.drarotra.merchant.R;

public class MerchantActivityGoodsDetailBindingImpl extends MerchantActivityGoodsDetailBinding implements com.drarotra.merchant.listener.ClickListener.ClickHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each layout id to its slot in the bindings array. Slots 0 to 2 are not in this table;
    // they are the root, the content layout and the action text, which the private constructor
    // casts by position.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.banner, 3);
    sViewsWithIds.put(R.id.car_money, 4);
    sViewsWithIds.put(R.id.car_name, 5);
    sViewsWithIds.put(R.id.car_store, 6);
    sViewsWithIds.put(R.id.car_store_address, 7);
    sViewsWithIds.put(R.id.car_brand, 8);
    sViewsWithIds.put(R.id.car_model, 9);
    sViewsWithIds.put(R.id.car_mileage, 10);
    sViewsWithIds.put(R.id.car_speed, 11);
    sViewsWithIds.put(R.id.car_battery, 12);
    sViewsWithIds.put(R.id.car_battery_type, 13);
    sViewsWithIds.put(R.id.car_battery_voltage, 14);
    sViewsWithIds.put(R.id.car_authentication, 15);
    sViewsWithIds.put(R.id.car_pedal, 16);
    sViewsWithIds.put(R.id.car_fold, 17);
    sViewsWithIds.put(R.id.recycler, 18);
    sViewsWithIds.put(R.id.license_tag, 19);
    sViewsWithIds.put(R.id.driver_license, 20);
    sViewsWithIds.put(R.id.insurance, 21);
    sViewsWithIds.put(R.id.bottom_layout, 22);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull
  private final android.widget.LinearLayout contentLayout;
  @NonNull
  private final com.ruffian.library.widget.RTextView actionText;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener textClickListener;
  @Nullable
  private final android.view.View.OnClickListener layoutClickListener;

  public MerchantActivityGoodsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 23 is the array size, one more than the highest slot, 22.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private MerchantActivityGoodsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are positional, so their order must match the base constructor's parameters; a
    // slot put in the wrong place lands in the wrong field or fails its cast.
    super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[3]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
    );
    this.actionText = (com.ruffian.library.widget.RTextView) bindings[2];
    // Each bound view's tag is reset after mapping, and setRootTag then records this binding on
    // the root view.
    this.actionText.setTag(null);
    this.contentLayout = (android.widget.LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    textClickListener = new com.drarotra.merchant.listener.ClickListener(this, 2);
    layoutClickListener = new com.drarotra.merchant.listener.ClickListener(this, 1);
    // Runs after both listeners exist, because the first executeBindings attaches them when it
    // sees the 0x2 bit.
    invalidateAll();
  }

  @Override
  public final void handleClick(int position,View v){
    // Example: tapping the content layout reaches this switch with id 1 and calls callSeller;
    // tapping the action text arrives with id 2 and calls showBuyDialog. Any other id does
    // nothing.
    switch (position) {
      case 1: {
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel
          com.drarotra.merchant.ui.activity.GoodsDetailActivity.BuyDialogHandler viewModel = mViewModel;



          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {




              viewModel.callSeller();
          }
          break;
      }
      case 2: {
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel
          com.drarotra.merchant.ui.activity.GoodsDetailActivity.BuyDialogHandler viewModel = mViewModel;



          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {




              viewModel.showBuyDialog();
          }
          break;
      }
    }
  }

  @Override
  public void setViewModel(@Nullable com.drarotra.merchant.ui.activity.GoodsDetailActivity.BuyDialogHandler ViewModel) {
    // Only the 0x1 bit is raised. executeBindings does no work for it, since the listeners look
    // the model up on each tap.
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.presenterId);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and zeroed under the lock, so a bit raised while this pass runs is
      // kept for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after invalidateAll the flags are 0x2, so both listeners are attached; after only
    // setViewModel they are 0x1 and nothing is done.
    if ((dirtyFlags & 0x2L) != 0) {

      this.contentLayout.setOnClickListener(layoutClickListener);
      this.actionText.setOnClickListener(textClickListener);
    }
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
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, so a pending 0x1 is replaced; that bit causes no work in
        // executeBindings anyway.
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
      // Only BindingIds.presenterId is handled, and a value of the wrong type throws
      // ClassCastException at the cast. Any other id returns false and stores nothing.
      if (BindingIds.presenterId == variableId) {
            setViewModel((com.drarotra.merchant.ui.activity.GoodsDetailActivity.BuyDialogHandler) variable);
      }
      else {
        variableSet = false;
          }
    return variableSet;
  }
  // dirty flag: 0x1 view model changed, 0x2 click listeners need binding
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
