/*
 * Connects the order-submit layout to an OrderSubmitActivity.OrderClickHandler. The constructor
 * gathers seven view slots, builds two PositionClickListener instances and invalidates everything
 * so executeBindings attaches them. The LinearLayout in slot 1 reports position 1 and calls
 * openCouponChooser(); the submit button in slot 2 reports position 2 and calls submit(). Clicks
 * look up the handler at that moment, so it may be set or replaced after binding.
 */
package com.drarotra.charge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotra.charge.BR;
import com.drarotra.charge.R;
import com.drarotra.charge.listener.PositionClickListener;
import com.drarotra.charge.ui.activity.OrderSubmitActivity;
import com.ruffian.library.widget.RTextView;

public class OrderActivitySubmitBindingImpl extends OrderActivitySubmitBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a handler change and bit 2 a full rebind; -1 starts with every bit set.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final View.OnClickListener mCallback14;
    @Nullable
    private final View.OnClickListener mCallback15;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 are id-only views; slots 0 to 2 (the root, the LinearLayout and the submit
        // button) have no entry here.
        sViewsWithIds.put(R.id.charge_money, 3);
        sViewsWithIds.put(R.id.coupon_name, 4);
        sViewsWithIds.put(R.id.total_money, 5);
        sViewsWithIds.put(R.id.recycler, 6);
    }

    public OrderActivitySubmitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OrderActivitySubmitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass order submitButton, chargeMoney, couponName, recycler,
        // totalMoney, which is why recycler takes slot 6 and totalMoney slot 5.
        super(bindingComponent, root, 0
                , (RTextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (RecyclerView) bindings[6]
                , (TextView) bindings[5]
        );
        this.submitButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new PositionClickListener(this, 2);
        // mCallback14 carries position 2 and mCallback15 position 1, the reverse of their
        // field-name order. executeBindings pairs them with the button and the LinearLayout, and
        // the onPositionClick cases must keep matching these numbers.
        mCallback15 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 2, so the next executeBindings attaches both
            // listeners.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.value == variableId) {
            // The cast throws a ClassCastException if another type is passed under BR.value.
            setClickHandler((OrderSubmitActivity.OrderClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable OrderSubmitActivity.OrderClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.value);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // No observable fields exist, so this always reports no change.
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means bits a setter sets after this point cause another pass
            // instead of being lost.
            mDirtyFlags = 0;
        }
        // Setting the handler alone never reaches this branch; that is fine because the listeners
        // do not capture the handler.
        if ((dirtyFlags & 2) != 0) {
            this.mboundView1.setOnClickListener(mCallback15);
            this.submitButton.setOnClickListener(mCallback14);
        }
    }

    @Override
    public final void onPositionClick(int sourceId , View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                OrderSubmitActivity.OrderClickHandler clickHandler = mClickHandler;

                // The handler is copied to a local so the null check and the call see the same
                // object even if setClickHandler runs on another thread; with no handler the click
                // is ignored.
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    if (clickHandler != null) {
                        // read clickHandler
                        clickHandler.openCouponChooser();
                    }
                }
                break;
            }
            case 2: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull1 = false;
                // clickHandler
                OrderSubmitActivity.OrderClickHandler clickHandler1 = mClickHandler;

                // Same pattern for the submit button: without a handler, submit() is not called.
                clickHandlerJavaLangObjectNull1 = (clickHandler1) != (null);
                if (clickHandlerJavaLangObjectNull1) {

                    if (clickHandler1 != null) {
                        // read clickHandler
                        clickHandler1.submit();
                    }
                }
                break;
            }
        }
    }

}
