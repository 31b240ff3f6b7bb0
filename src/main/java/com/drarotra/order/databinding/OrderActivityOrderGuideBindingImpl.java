/*
 * Connects the orders hub layout to a navigation handler: four text rows get click listeners, each
 * calling one handler method. setActions or setVariable stores the handler and sets bit 0x1, and
 * invalidateAll sets bit 0x2. Either bit makes the next executeBindings reattach all four
 * listeners. The handler is read once per rebind, so a new handler reaches the rows only after the
 * next rebind runs.
 */
package com.drarotra.order.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.drarotra.order.OrderBindingIds;
import com.drarotra.order.ui.activity.OrderGuideActivity;

public class OrderActivityOrderGuideBindingImpl extends OrderActivityOrderGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No view is found by id; the root and the four rows carry binding tags, which fill slots
        // 0 to 4 of the five-slot array.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;

    public OrderActivityOrderGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OrderActivityOrderGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each tag is cleared once its view is held in a field, because the tags only served to
        // find the views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; 0x2 alone still passes the
                // 0x3 mask, so all four listeners are set again.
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
    public void setActions(@Nullable OrderGuideActivity.NavigationHandler Actions) {
        this.mActions = Actions;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers hear about the change under the same id that setVariable accepts, before the
        // rebind is scheduled.
        notifyPropertyChanged(OrderBindingIds.presenterBrId);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The handler is copied to a local, so each lambda keeps the handler present at this
        // rebind even if mActions changes later.
        final OrderGuideActivity.NavigationHandler actions = mActions;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null handler removes each listener instead of leaving an old handler's lambda
            // attached. Example: setActions(null) sets 0x1, and the next rebind clears all four
            // rows.
            this.mboundView1.setOnClickListener(actions == null ? null : v -> actions.navigateConsumeRecord());
            this.mboundView2.setOnClickListener(actions == null ? null : v -> actions.navigateLeaseOrder());
            this.mboundView3.setOnClickListener(actions == null ? null : v -> actions.navigateMerchantOrders());
            this.mboundView4.setOnClickListener(actions == null ? null : v -> actions.navigateOrders());
        }
    }
    // dirty flag: 0x1L actions, 0x2L null
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the presenter id is accepted; any other id returns false and changes nothing. A
        // value of another type makes the cast throw ClassCastException.
        if (OrderBindingIds.presenterBrId == variableId) {
            setActions((OrderGuideActivity.NavigationHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
