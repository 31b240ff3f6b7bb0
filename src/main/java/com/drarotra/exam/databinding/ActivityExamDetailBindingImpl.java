/*
 * Binds the exam detail screen. It finds the views, wires the close, previous, next and submit
 * views to one shared click handler, and forwards each click to the ExamNavigator presenter.
 * Construction maps the layout into a twelve-slot array, builds four ClickListener objects
 * numbered 4, 2, 3 and 1, and schedules a full bind. executeBindings attaches the listeners only
 * when the full-bind bit 0x2 is set. Clicks read the presenter field when they happen, so
 * replacing the presenter needs no rewiring. dirtyFlags is shared state guarded by
 * synchronized(this).
 */
package com.drarotra.exam.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarotra.exam.BR;
import com.drarotra.exam.R;
import com.drarotra.exam.listener.ClickListener;
import com.drarotra.exam.ui.activity.ExamDetailActivity;
import com.ruffian.library.widget.RTextView;

public class ActivityExamDetailBindingImpl extends ActivityExamDetailBinding implements ClickListener.ItemClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        // View ids found by lookup, each with the binding-array slot it lands in.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.title_layout, 5);
        sViewIds.put(R.id.title_text, 6);
        sViewIds.put(R.id.countdown, 7);
        sViewIds.put(R.id.view_pager, 8);
        sViewIds.put(R.id.question_progress, 9);
        sViewIds.put(R.id.correct_num, 10);
        sViewIds.put(R.id.wrong_num, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final RTextView prevButton;
    @NonNull
    private final RTextView nextButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener closeClickListener;
    @Nullable
    private final android.view.View.OnClickListener prevClickListener;
    @Nullable
    private final android.view.View.OnClickListener nextClickListener;
    @Nullable
    private final android.view.View.OnClickListener submitClickListener;

    public ActivityExamDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: 0 is the root, 1 to 4 are the tagged views, and 5 to 11 are those listed
        // in sViewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewIds));
    }
    private ActivityExamDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            , (android.widget.TextView) bindings[11]
            );
        // The tags that located these views are cleared after lookup; setRootTag then ties the
        // root to this binding.
        this.closeImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.prevButton = (com.ruffian.library.widget.RTextView) bindings[2];
        this.prevButton.setTag(null);
        this.nextButton = (com.ruffian.library.widget.RTextView) bindings[3];
        this.nextButton.setTag(null);
        this.submitExam.setTag(null);
        setRootTag(root);
        // listeners
        closeClickListener = new ClickListener(this, 4);
        prevClickListener = new ClickListener(this, 2);
        nextClickListener = new ClickListener(this, 3);
        submitClickListener = new ClickListener(this, 1);
        // Sets bit 0x2 and requests a rebind, so executeBindings attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending presenter bit is replaced by the
                // full-bind bit.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones starting value.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.presenter is accepted; an object of the wrong type throws ClassCastException at
        // the cast.
        if (BR.presenter == variableId) {
            setPresenter((ExamDetailActivity.ExamNavigator) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ExamDetailActivity.ExamNavigator presenter) {
        // The field is stored before the flag, so a click after this call sees the new presenter
        // even before any rebind.
        this.presenter = presenter;
        synchronized(this) {
            // Bit 0x1 marks the presenter change; executeBindings does not act on it, because
            // listeners read the field at click time.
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
        // Snapshot and clear under the lock, so a flag set during the bind is kept for the next
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Listeners are set only on a full bind; with just 0x1 pending, nothing is touched.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeImage.setOnClickListener(closeClickListener);
            this.prevButton.setOnClickListener(prevClickListener);
            this.nextButton.setOnClickListener(nextClickListener);
            this.submitExam.setOnClickListener(submitClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {

        // Each case copies presenter to a local before the null check, so a concurrent
        // setPresenter(null) cannot clear it between the check and the call. A null presenter
        // makes the click do nothing. For example, tapping next runs ClickListener 3, which
        // reaches case 3 and calls presenter.next().
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                // presenter
                com.drarotra.exam.ui.activity.ExamDetailActivity.ExamNavigator presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {





                    presenter.exit();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter
                com.drarotra.exam.ui.activity.ExamDetailActivity.ExamNavigator presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {





                    presenter.previous();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // presenter
                com.drarotra.exam.ui.activity.ExamDetailActivity.ExamNavigator presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {





                    presenter.next();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // presenter
                com.drarotra.exam.ui.activity.ExamDetailActivity.ExamNavigator presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {





                    presenter.showResult();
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
