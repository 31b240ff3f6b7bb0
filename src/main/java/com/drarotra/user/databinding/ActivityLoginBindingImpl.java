/*
 * Wires the code entry layout to a ResendCodeHandler through the data binding dirty-flag cycle.
 * The constructor gathers four views, clears their binding tags and invalidates. setPresenter and
 * setVariable set bit 0x1 and ask for a rebind. executeBindings then takes and clears the flags
 * under the object's lock and, if the bit was set, gives the view in loginButton a listener for
 * the current presenter, or none.
 */
package com.drarotra.user.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarotra.user.BR;
import com.drarotra.user.R;
import com.drarotra.user.ui.activity.LoginActivity;
import com.jkb.vcedittext.VerificationCodeEditText;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only phone_text and code_input are found by id, at slots 2 and 3; slot 0 (the root) and
        // slot 1 (loginButton) come from binding tags, which the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phone_text, 2);
        sViewsWithIds.put(R.id.code_input, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (VerificationCodeEditText) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.loginButton.setTag(null);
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
    public void setPresenter(@Nullable LoginActivity.ResendCodeHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are bound, so a field change never dirties this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means that a setPresenter during this pass sets
            // the bit again and gets its own rebind instead of being lost.
            mDirtyFlags = 0;
        }
        final LoginActivity.ResendCodeHandler presenter = mPresenter;
        if ((dirtyFlags & 0x1L) != 0) {
            // The lambda captures the local presenter; a null presenter removes the listener, so
            // clicks do nothing until one is set.
            this.loginButton.setOnClickListener(presenter == null ? null : v -> presenter.resendCode());
        }
    }
    // dirty flag: 0x1L presenter
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((LoginActivity.ResendCodeHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
