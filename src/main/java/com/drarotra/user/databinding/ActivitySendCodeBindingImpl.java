/*
 * Connects the phone entry layout's three clickable texts to a SendCodeHandler through the data
 * binding dirty-flag cycle. The constructor collects five views, clears their binding tags and
 * invalidates. setPresenter or setVariable sets bit 0x1 and asks for a rebind. executeBindings
 * takes and clears the flags under the lock and, when the bit was set, gives each text a listener
 * for the current presenter, or none.
 */
package com.drarotra.user.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarotra.user.BR;
import com.drarotra.user.R;
import com.drarotra.user.ui.activity.SendCodeActivity;

public class ActivitySendCodeBindingImpl extends ActivitySendCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // phone_input is the only view found by id, at slot 4; slots 0 to 3 are the root and the
        // three tagged texts.
        sViewsWithIds.put(R.id.phone_input, 4);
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

    public ActivitySendCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySendCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the one bit that exists, so the
                // pending rebind covers the presenter.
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
    public void setPresenter(@Nullable SendCodeActivity.SendCodeHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are bound, so field changes never dirty the binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means that a setPresenter during this pass
            // leaves the bit set for another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final SendCodeActivity.SendCodeHandler presenter = mPresenter;
        if ((dirtyFlags & 0x1L) != 0) {
            // Slot 1 calls requestCode, slot 2 calls openUserAgreement and slot 3 calls
            // openPrivacyPolicy; with no presenter, all three lose their listeners.
            this.mboundView1.setOnClickListener(presenter == null ? null : v -> presenter.requestCode());
            this.mboundView2.setOnClickListener(presenter == null ? null : v -> presenter.openUserAgreement());
            this.mboundView3.setOnClickListener(presenter == null ? null : v -> presenter.openPrivacyPolicy());
        }
    }
    // dirty flag: 0x1L presenter
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((SendCodeActivity.SendCodeHandler) variable);
        }
        else {
            // Any other variable id is ignored and reported with false.
            variableSet = false;
        }
            return variableSet;
    }

}
