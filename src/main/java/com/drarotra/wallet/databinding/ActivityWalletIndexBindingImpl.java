/*
 * Concrete binding for the wallet index screen that turns taps on three action views into calls on
 * a WalletClickHandler. The constructor maps six slots, builds one ClickListener per action with
 * ids 1 to 3 that point back at this binding, and invalidates everything. executeBindings attaches
 * those listeners when the full-invalidate bit is set. onItemClick reads the handler at tap time,
 * so the handler can be set or replaced later without reattaching listeners.
 */
package com.drarotra.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarotra.wallet.BR;
import com.drarotra.wallet.R;
import com.drarotra.wallet.binding.callback.ClickListener;
import com.drarotra.wallet.ui.activity.WalletIndexActivity;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityWalletIndexBindingImpl extends ActivityWalletIndexBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 marks the handler as changed and bit 0x2 marks a full invalidate. Only 0x2 causes
     * work in executeBindings, and the initial -1 includes it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RTextView firstAction;
    @NonNull
    private final RConstraintLayout secondAction;
    @NonNull
    private final RTextView thirdAction;
    @Nullable
    private final android.view.View.OnClickListener thirdActionListener;
    @Nullable
    private final android.view.View.OnClickListener firstActionListener;
    @Nullable
    private final android.view.View.OnClickListener secondActionListener;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Money and deposit views are found by id in slots 4 and 5. Slots 1 to 3 are the action
        // views and slot 0 is the root, giving the count of 6.
        sViewsWithIds.put(R.id.money, 4);
        sViewsWithIds.put(R.id.deposit_car_money, 5);
    }

    public ActivityWalletIndexBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityWalletIndexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 5 becomes
        // depositCarMoney and slot 4 becomes money. Swapping them would show each amount in the
        // other view.
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (SmartRefreshLayout) bindings[0]
        );
        this.firstAction = (RTextView) bindings[1];
        this.firstAction.setTag(null);
        this.secondAction = (RConstraintLayout) bindings[2];
        this.secondAction.setTag(null);
        this.thirdAction = (RTextView) bindings[3];
        this.thirdAction.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.thirdActionListener = new ClickListener(this, 3);
        this.firstActionListener = new ClickListener(this, 1);
        this.secondActionListener = new ClickListener(this, 2);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the presenter id is accepted, and its value is stored as the WalletClickHandler;
        // any other id makes this return false.
        if (BR.presenter == variableId) {
            setCallback((WalletIndexActivity.WalletClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x2 alone, which executeBindings takes as the signal to
            // attach the three click listeners.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // sourceId is the number the ClickListener was created with
    @Override
    public final void onItemClick(int sourceId, View view) {
        // Example: a tap on secondAction arrives with sourceId 2 and calls toRecharge. An id
        // outside 1 to 3 matches no case and does nothing.
        switch (sourceId) {
            case 1: {
                // Copied to a local so that the null check and the call use the same handler even
                // if setCallback replaces it in between.
                WalletIndexActivity.WalletClickHandler callback = mCallback;
                if (callback != null) {
                    callback.toCashPledge();
                }
                break;
            }
            case 2: {
                WalletIndexActivity.WalletClickHandler callback = mCallback;
                if (callback != null) {
                    callback.toRecharge();
                }
                break;
            }
            case 3: {
                WalletIndexActivity.WalletClickHandler callback = mCallback;
                if (callback != null) {
                    callback.toChargeRecord();
                }
                break;
            }
        }
    }

    @Override
    public void setCallback(@Nullable WalletIndexActivity.WalletClickHandler Callback) {
        this.mCallback = Callback;
        synchronized (this) {
            // Sets the handler bit. executeBindings clears it without doing anything for it,
            // because the listeners read mCallback at tap time rather than capturing it.
            mDirtyFlags |= 0x1L;
        }
        // Fires a change under the presenter id, the same id that setVariable maps to this setter.
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // listeners are attached once, after invalidateAll
        if ((dirtyFlags & 0x2L) != 0) {
            this.firstAction.setOnClickListener(firstActionListener);
            this.secondAction.setOnClickListener(secondActionListener);
            this.thirdAction.setOnClickListener(thirdActionListener);
        }
    }
}
