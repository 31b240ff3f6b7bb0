/*
 * Concrete logistics binding: it maps five views, hands four to the base class and keeps the
 * action button itself. A ClickListener with id 1 joins that button to copyLogisticsNo on the
 * current handler. setViewModel and invalidateAll raise bits in a long guarded by
 * synchronized(this). executeBindings clears that long and attaches the listener only when the 0x2
 * bit was set.
 */
package com.drarotra.merchant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drarotra.merchant.BindingIds;
import com.drarotra.merchant.R;

public class MerchantActivityLogisticsBindingImpl extends MerchantActivityLogisticsBinding implements com.drarotra.merchant.listener.ClickListener.ClickHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 0 and 1 are not in this table; they hold the refresh layout, which is the root, and
    // the action button. These ids fill slots 2 to 4.
    sViewsWithIds.put(R.id.order_no, 2);
    sViewsWithIds.put(R.id.express_company, 3);
    sViewsWithIds.put(R.id.recycler, 4);
  }
  // views
  @NonNull
  private final com.ruffian.library.widget.RTextView actionButton;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener clickListener;

  public MerchantActivityLogisticsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots, because the highest index used is 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private MerchantActivityLogisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
    );
    this.actionButton = (com.ruffian.library.widget.RTextView) bindings[1];
    this.actionButton.setTag(null);
    // The refresh layout is slot 0, the root itself, so its tag is reset here too.
    this.refreshLayout.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new com.drarotra.merchant.listener.ClickListener(this, 1);
    invalidateAll();
  }

  /**
   * The position is ignored because the only listener has id 1. The handler is read at tap time,
   * and a null one means the tap does nothing.
   */
  @Override
  public final void handleClick(int position,View v){
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel
      com.drarotra.merchant.ui.activity.LogisticsActivity.ClipboardCopier viewModel = mViewModel;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {




          viewModel.copyLogisticsNo();
      }
  }

  public void setViewModel(@Nullable com.drarotra.merchant.ui.activity.LogisticsActivity.ClipboardCopier ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Only 0x1 is raised, and executeBindings ignores it, so a new handler needs no rebind.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.presenterId);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: the first pass sees 0x2 from invalidateAll and attaches the listener; a pass after
    // only setViewModel sees 0x1 and does nothing.
    if ((dirtyFlags & 0x2L) != 0) {

      this.actionButton.setOnClickListener(clickListener);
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
        // Overwrites the flags with 0x2, which drops any pending 0x1.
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
      // Any other id returns false. A value for presenterId that is not a ClipboardCopier throws
      // ClassCastException.
      if (BindingIds.presenterId == variableId) {
            setViewModel((com.drarotra.merchant.ui.activity.LogisticsActivity.ClipboardCopier) variable);
      }
      else {
        variableSet = false;
          }
    return variableSet;
  }
  // dirty flag: 0x1 view model changed, 0x2 click listener needs binding
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
