/*
 * Binding for the freight order list. The root SmartRefreshLayout becomes the base refreshLayout
 * field, and the recycler is found by id. With no variables, construction clears the root tag,
 * registers the binding on the root and sets one dirty bit, and a rebind only clears it.
 */
package com.drarotra.order.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.drarotra.order.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderActivityOrdersBindingImpl extends OrderActivityOrdersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 comes from the id table; slot 0 is the root, so the array needs two slots.
        sViewsWithIds.put(R.id.recycler, 1);
    }
    // views

    public OrderActivityOrdersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private OrderActivityOrdersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 comes first here because the base constructor takes refreshLayout before
        // recycler, unlike the merchant bindings' order.
        super(bindingComponent, root, 0
            , (SmartRefreshLayout) bindings[0]
            , (RecyclerView) bindings[1]
            );
        // The refresh layout is the root, so this clears the root's binding tag.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Emptying the flags is all a rebind does; hasPendingBindings then reports false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag: 0x1L null
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // True for any id; no value is kept.
            return variableSet;
    }

}
