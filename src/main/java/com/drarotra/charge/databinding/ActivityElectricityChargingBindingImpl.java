/*
 * Connects the charging-progress layout to a ChargingActivity.RefreshHandler. Eleven view slots
 * are collected, and only the rounded text view in slot 1 gets a PositionClickListener. Each click
 * on it calls refresh() on whichever handler is set at that moment. The other nine views,
 * including the LottieAnimationView and the DonutProgress, are handed to the superclass with
 * nothing bound to them here.
 */
package com.drarotra.charge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.drarotra.charge.BR;
import com.drarotra.charge.R;
import com.drarotra.charge.listener.PositionClickListener;
import com.drarotra.charge.ui.activity.ChargingActivity;
import com.drarotra.source.widget.DonutProgress;
import com.ruffian.library.widget.RTextView;

public class ActivityElectricityChargingBindingImpl extends ActivityElectricityChargingBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 records a new handler and bit 2 a full invalidation; -1 keeps every bit set until
     * invalidateAll stores 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RTextView mboundView1;
    @Nullable
    private final View.OnClickListener mCallback3;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 10 belong to views referenced by id; slots 0 and 1 (the root and the rounded
        // text view) have no entry here.
        sViewsWithIds.put(R.id.lottie, 2);
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.progress_num, 4);
        sViewsWithIds.put(R.id.charging_electricity, 5);
        sViewsWithIds.put(R.id.charging_voltage, 6);
        sViewsWithIds.put(R.id.charging_amount, 7);
        sViewsWithIds.put(R.id.order_no, 8);
        sViewsWithIds.put(R.id.charging_time, 9);
        sViewsWithIds.put(R.id.charging_face, 10);
    }

    public ActivityElectricityChargingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityElectricityChargingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices follow the superclass constructor's parameter order, not the id order
        // above. With seven TextView casts, swapping two would still compile but bind the wrong
        // views.
        super(bindingComponent, root, 0
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[6]
                , (LottieAnimationView) bindings[2]
                , (TextView) bindings[8]
                , (DonutProgress) bindings[3]
                , (TextView) bindings[4]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new PositionClickListener(this, 1);
        // Schedules the first executeBindings, which is the only place the click listener is
        // attached.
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
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.value == variableId) {
            // Passing anything other than a RefreshHandler under BR.value fails the cast with a
            // ClassCastException.
            setClickHandler((ChargingActivity.RefreshHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable ChargingActivity.RefreshHandler ClickHandler) {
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
                // Nothing observable is bound, so field changes never trigger a rebind.
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 2 attaches the listener; a handler change alone needs no rebind because the
        // click path reads mClickHandler directly.
        if ((dirtyFlags & 2) != 0) {
            this.mboundView1.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void onPositionClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        ChargingActivity.RefreshHandler clickHandler = mClickHandler;


        // sourceId is not checked because position 1 is the only listener. The local copy keeps a
        // concurrent null assignment from landing between the check and the call, and a null
        // handler makes the click a no-op.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {



            if (clickHandler != null) {
                // read clickHandler
                clickHandler.refresh();
            }
        }
    }

}
