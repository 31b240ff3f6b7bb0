/*
 * Binds the agreement layout, whose two RTextViews act as agree and disagree buttons. The
 * constructor finds the views through mapBindings and creates PositionClickListeners with ids 1
 * and 2. executeBindings attaches them when the listener flag is set. onItemClick switches on the
 * id to call onAgree or onDisagree on the current presenter. setPresenter only stores the
 * presenter, because clicks read it when they happen.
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
import com.drarotra.home.ui.activity.ProtocolActivity;
import com.ruffian.library.widget.RTextView;

public class HomeActivityProtocolBindingImpl extends HomeActivityProtocolBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // protocol_content is found by its id and goes into slot 3, which becomes the content
        // field.
        sViewsWithIds.put(R.id.protocol_content, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RTextView mboundView1;
    @NonNull
    private final RTextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public HomeActivityProtocolBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root LinearLayout, 1 and 2 the two buttons, and 3 content.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeActivityProtocolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // The id given here picks the branch in onItemClick: listener 1 goes on mboundView1 and
        // listener 2 on mboundView2.
        mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the listener bit is set, so the first executeBindings attaches both click
                // listeners.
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
    public void setPresenter(@Nullable ProtocolActivity.AgreementHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // executeBindings never tests 0x1, so changing the presenter causes a rebind pass with
            // no view changes.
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
            // Copied and reset under the lock; bits set after this stay for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Example: tapping mboundView2 makes its listener call onItemClick(2, view), which takes
        // the disagree branch; any id other than 1 or 2 does nothing.
        switch(sourceId) {
            case 1: {
                ProtocolActivity.AgreementHandler presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                // With no presenter the agree tap is dropped.
                if (presenterJavaLangObjectNull) {
                    presenter.onAgree();
                }
                break;
            }
            case 2: {
                ProtocolActivity.AgreementHandler presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onDisagree();
                }
                break;
            }
        }
    }
    // dirty flags: 0x1L presenter changed, 0x2L listeners to bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Returns false for any id other than BindingIds.presenter and leaves the value unused.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.presenter == variableId) {
            setPresenter((ProtocolActivity.AgreementHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
