/*
 * Binds the close-account layout. The constructor finds the views through mapBindings and makes
 * one PositionClickListener with id 1 for the RTextView. onItemClick passes that click on to the
 * presenter's onCallClick. invalidateAll marks the listener for binding, and executeBindings
 * attaches it when it sees that flag.
 */
package com.drarotra.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarotra.home.BindingIds;
import com.drarotra.home.R;
import com.drarotra.home.click.PositionClickListener;
import com.drarotra.home.ui.activity.CloseAccountActivity;
import com.ruffian.library.widget.RTextView;

public class HomeActivityCloseAccountBindingImpl extends HomeActivityCloseAccountBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tip_info is found by its id and goes into slot 2, which the constructor passes up as
        // tipInfo.
        sViewsWithIds.put(R.id.tip_info, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RTextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public HomeActivityCloseAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 the clickable RTextView and 2 tipInfo.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomeActivityCloseAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags were needed only to locate views during mapBindings, so they are cleared here.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the listener bit; the presenter needs no view update because
                // onItemClick reads mPresenter on each click.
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
    public void setPresenter(@Nullable CloseAccountActivity.CallHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // The 0x1 bit is recorded, but executeBindings tests only 0x2, so a new presenter
            // starts a rebind pass that changes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.presenter);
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
            // Flags are copied and cleared under the lock, so bits set during binding are kept and
            // start another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        CloseAccountActivity.CallHandler presenter = mPresenter;
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        // If no presenter is set, the click is ignored.
        if (presenterJavaLangObjectNull) {
            presenter.onCallClick();
        }
    }
    // dirty flags: 0x1L presenter changed, 0x2L listeners to bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Returns true only for BindingIds.presenter; a value of the wrong type for that id throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.presenter == variableId) {
            setPresenter((CloseAccountActivity.CallHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
