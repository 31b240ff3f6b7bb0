/*
 * Connects the charging screen layout to a ChargeActivity.ChargeClickHandler. The constructor
 * collects seven view slots, wraps two click targets in PositionClickListener instances numbered 1
 * and 2, and calls invalidateAll so the first executeBindings attaches them. A click on the image
 * view reaches onPositionClick with 1 and calls close(); a click on the rounded text view arrives
 * with 2 and calls onPayClick(). mDirtyFlags, guarded by the instance lock, records pending work
 * between setter calls and executeBindings.
 */
package com.drarotra.charge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarotra.charge.BR;
import com.drarotra.charge.R;
import com.drarotra.charge.listener.PositionClickListener;
import com.drarotra.charge.ui.activity.ChargeActivity;
import com.ruffian.library.widget.RTextView;

public class ActivityChargeElectricityBindingImpl extends ActivityChargeElectricityBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a new handler and bit 2 a full invalidation. Starting at -1 sets every bit, so
     * hasPendingBindings is true even before invalidateAll replaces the value with 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final RTextView mboundView2;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback9;

    static {
        sIncludes = null;
        // Maps id-only views to slots 3 to 6 of the seven-element bindings array; slots 0 to 2
        // (the root, the image and the rounded text view) have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status, 3);
        sViewsWithIds.put(R.id.tv_gun_name, 4);
        sViewsWithIds.put(R.id.machine_id, 5);
        sViewsWithIds.put(R.id.tv_prince, 6);
    }

    public ActivityChargeElectricityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityChargeElectricityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is machineId, status, tvGunName, tvPrince, so slots 5, 3, 4 and 6
        // are passed in that order to match the id map.
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new PositionClickListener(this, 1);
        // Both listeners call back into this binding; only the number tells onPositionClick which
        // handler method to run, so these numbers must match its switch cases.
        mCallback9 = new PositionClickListener(this, 2);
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
            // Assigns instead of ORing, which drops a pending bit 1; nothing is lost because
            // executeBindings never reads bit 1.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than BR.value, so the variable is reported as not
        // belonging to this layout.
        if (BR.value == variableId) {
            setClickHandler((ChargeActivity.ChargeClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable ChargeActivity.ChargeClickHandler ClickHandler) {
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
                // No observable fields are tracked (the local field count passed up is 0), so a
                // field change never requests a rebind.
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means bits that a setter sets meanwhile survive
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidation; they never need re-attaching for a
        // new handler because they do not capture it.
        if ((dirtyFlags & 2) != 0) {
            this.mboundView1.setOnClickListener(mCallback7);
            this.mboundView2.setOnClickListener(mCallback9);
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
                ChargeActivity.ChargeClickHandler clickHandler = mClickHandler;

                // The handler is read into a local once, so a concurrent setClickHandler(null)
                // cannot clear it between the check and the call; with no handler the click is
                // ignored.
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    if (clickHandler != null) {
                        // read clickHandler
                        clickHandler.close();
                    }
                }
                break;
            }
            case 2: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull1 = false;
                // clickHandler
                ChargeActivity.ChargeClickHandler clickHandler1 = mClickHandler;

                clickHandlerJavaLangObjectNull1 = (clickHandler1) != (null);
                if (clickHandlerJavaLangObjectNull1) {

                    if (clickHandler1 != null) {
                        // read clickHandler
                        clickHandler1.onPayClick();
                    }
                }
                break;
            }
        }
    }

}
