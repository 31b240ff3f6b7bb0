/*
 * Binds the exam fragment's three buttons to one shared click handler that forwards to the
 * FragmentActions presenter. There is no id lookup table, so all four slots come from tagged
 * views: the root and the three buttons. The constructor creates ClickListener objects numbered 1
 * to 3 and requests a full bind, and executeBindings attaches them when bit 0x2 is set. Setting
 * the presenter only flags bit 0x1, because each click reads the presenter field at the moment it
 * fires.
 */
package com.drarotra.exam.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarotra.exam.BR;
import com.drarotra.exam.listener.ClickListener;
import com.drarotra.exam.ui.fragment.ExamFragment;

public class FragmentExamBindingImpl extends FragmentExamBinding implements ClickListener.ItemClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        // No views are found by id; every slot is filled from view tags.
        sViewIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.ruffian.library.widget.RLinearLayout firstButton;
    @NonNull
    private final com.ruffian.library.widget.RLinearLayout secondButton;
    @NonNull
    private final com.ruffian.library.widget.RLinearLayout thirdButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener thirdClickListener;
    @Nullable
    private final android.view.View.OnClickListener firstClickListener;
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;

    public FragmentExamBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root and 1 to 3 are the buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewIds));
    }
    private FragmentExamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstButton = (com.ruffian.library.widget.RLinearLayout) bindings[1];
        this.firstButton.setTag(null);
        this.secondButton = (com.ruffian.library.widget.RLinearLayout) bindings[2];
        this.secondButton.setTag(null);
        this.thirdButton = (com.ruffian.library.widget.RLinearLayout) bindings[3];
        this.thirdButton.setTag(null);
        // setRootTag ties the root view back to this binding after the tags used for lookup are
        // cleared.
        setRootTag(root);
        // listeners
        thirdClickListener = new ClickListener(this, 3);
        firstClickListener = new ClickListener(this, 1);
        secondClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-bind bit, then requests a rebind.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.presenter is handled; other ids return false, and a value that is not a
        // FragmentActions fails the cast.
        if (BR.presenter == variableId) {
            setPresenter((ExamFragment.FragmentActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ExamFragment.FragmentActions presenter) {
        // The field is written before the flag, so clicks pick up the new presenter at once.
        this.presenter = presenter;
        synchronized(this) {
            // Bit 0x1 is recorded, but executeBindings has no step for it.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so flags raised during the bind are kept for the next
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the full-bind bit wires listeners; a presenter-only change leaves them as they are.
        if ((dirtyFlags & 0x2L) != 0) {
            this.firstButton.setOnClickListener(firstClickListener);
            this.secondButton.setOnClickListener(secondClickListener);
            this.thirdButton.setOnClickListener(thirdClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {

        // Each case reads presenter into a local and skips the call when it is null. For example,
        // tapping the second button fires ClickListener 2, which reaches case 2 and calls
        // presenter.startExam().
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // presenter
                com.drarotra.exam.ui.fragment.ExamFragment.FragmentActions presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {





                    presenter.openWrongMode();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // presenter
                com.drarotra.exam.ui.fragment.ExamFragment.FragmentActions presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {





                    presenter.openBrowseMode();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter
                com.drarotra.exam.ui.fragment.ExamFragment.FragmentActions presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {





                    presenter.startExam();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
