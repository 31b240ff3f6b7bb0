/*
 * Connects the trip screen layout to its view fields and to a contact handler. Nineteen slots are
 * filled in one tree walk. Slots 0 to 4 are found by binding tags: the root, three call buttons
 * and the cancel view. Slots 5 to 18 are found by id: the map, the avatar and the text rows.
 * Storing a handler sets dirty bit 0x1 and invalidateAll sets 0x2. A rebind with either bit
 * attaches four click listeners that forward to the handler.
 */
package com.drarotra.order.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.amap.api.maps.MapView;
import com.drarotra.order.OrderBindingIds;
import com.drarotra.order.R;
import com.drarotra.order.ui.activity.OrderTravelActivity;

public class OrderActivityTravelDetailBindingImpl extends OrderActivityTravelDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indexes start at 5 because slots 0 to 4 hold the tagged views; the array size of 19 is
        // one past the highest index, 18.
        sViewsWithIds.put(R.id.map_view, 5);
        sViewsWithIds.put(R.id.avatar, 6);
        sViewsWithIds.put(R.id.driver_name, 7);
        sViewsWithIds.put(R.id.score, 8);
        sViewsWithIds.put(R.id.served_num, 9);
        sViewsWithIds.put(R.id.license_no, 10);
        sViewsWithIds.put(R.id.car_info, 11);
        sViewsWithIds.put(R.id.order_no, 12);
        sViewsWithIds.put(R.id.order_time, 13);
        sViewsWithIds.put(R.id.start_mileage, 14);
        sViewsWithIds.put(R.id.start_mileage_cost, 15);
        sViewsWithIds.put(R.id.over_mileage, 16);
        sViewsWithIds.put(R.id.over_mileage_cost, 17);
        sViewsWithIds.put(R.id.money, 18);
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

    public OrderActivityTravelDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private OrderActivityTravelDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: actionView is
        // the last parameter but comes from slot 4.
        super(bindingComponent, root, 0
            , (MapView) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        // actionView is a base field and also a tagged view, so its tag is cleared along with
        // slots 0 to 3; the id-mapped views are not touched.
        this.actionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending 0x1, but 0x2 alone still passes the 0x3 mask, so
                // all four listeners are set again.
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
    public void setActions(@Nullable OrderTravelActivity.ContactHandler Actions) {
        this.mActions = Actions;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told under the presenter id, the same id setVariable routes to this
        // method.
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
        // Each lambda calls the handler held at this rebind; a later setActions takes effect only
        // when the next rebind reattaches the listeners.
        final OrderTravelActivity.ContactHandler actions = mActions;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null handler, all four listeners, including the cancel view's, are set to
            // null.
            this.mboundView1.setOnClickListener(actions == null ? null : v -> actions.callDriver());
            this.mboundView2.setOnClickListener(actions == null ? null : v -> actions.callStore());
            this.mboundView3.setOnClickListener(actions == null ? null : v -> actions.call110());
            this.actionView.setOnClickListener(actions == null ? null : v -> actions.cancelTravel());
        }
    }
    // dirty flag: 0x1L actions, 0x2L null
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the presenter id is accepted; others return false, and a value of the wrong type
        // fails the cast with ClassCastException.
        if (OrderBindingIds.presenterBrId == variableId) {
            setActions((OrderTravelActivity.ContactHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
