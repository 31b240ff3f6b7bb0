/*
 * Connects six clickable views of a layout to a MineFragment.MineActions presenter. The
 * constructor splits the root into a nine-slot view array, keeps the clickable views, and builds
 * one PositionClickListener per view, each carrying a fixed number. invalidateAll then sets bit
 * 0x2, so the first executeBindings pass attaches those listeners. A tap comes back through
 * onItemClick with that number and is routed to a presenter method. The presenter is read only at
 * tap time, so swapping it never requires reattaching listeners. dirtyFlags is shared between the
 * setters and executeBindings and is only touched while holding this object's lock.
 */
package com.drarotra.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotra.home.BindingIds;
import com.drarotra.home.R;

public class HomeFragmentMineBindingImpl extends HomeFragmentMineBinding implements com.drarotra.home.click.PositionClickListener.PositionClickCallback {
    
    /**
     * Stays null because the layout has no included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that are looked up by resource id are placed in these slots of the bindings array:
        // the Lottie view in slot 7 and the recycler in slot 8. The private constructor reads them
        // back from exactly those indices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lottie, 7);
        sViewsWithIds.put(R.id.recycler, 8);
    }
    
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView headerImage;
    @NonNull
    private final com.ruffian.library.widget.RConstraintLayout menuFirst;
    @NonNull
    private final com.ruffian.library.widget.RConstraintLayout menuSecond;
    @NonNull
    private final com.ruffian.library.widget.RConstraintLayout menuThird;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener menuThirdListener;
    @Nullable
    private final android.view.View.OnClickListener menuFirstListener;
    @Nullable
    private final android.view.View.OnClickListener menuSecondListener;
    @Nullable
    private final android.view.View.OnClickListener titleListener;
    @Nullable
    private final android.view.View.OnClickListener headerListener;
    @Nullable
    private final android.view.View.OnClickListener avatarListener;

    /**
     * The count 9 sizes the bindings array at slots 0 to 8, which covers every index the private
     * constructor reads.
     */
    public HomeFragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HomeFragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives slot 1 as avatarView, 7 as the Lottie view, 2 as nameView and 8
        // as the recycler. The 0 is the number of observed fields, which matches onFieldChange
        // watching nothing.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RImageView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        // avatarView and nameView are base-class fields assigned by super, so their tags can only
        // be cleared after super returns.
        this.avatarView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerImage = (android.widget.ImageView) bindings[3];
        this.headerImage.setTag(null);
        this.menuFirst = (com.ruffian.library.widget.RConstraintLayout) bindings[4];
        this.menuFirst.setTag(null);
        this.menuSecond = (com.ruffian.library.widget.RConstraintLayout) bindings[5];
        this.menuSecond.setTag(null);
        this.menuThird = (com.ruffian.library.widget.RConstraintLayout) bindings[6];
        this.menuThird.setTag(null);
        this.nameView.setTag(null);
        // Ties the root view to this binding so the binding can be found again from the root.
        setRootTag(root);
        // listeners
        menuThirdListener = new com.drarotra.home.click.PositionClickListener(this, 6);
        // Each number is the sourceId that onItemClick switches on, and it equals the view's slot
        // in bindings: 6 menuThird, 4 menuFirst, 5 menuSecond, 2 nameView, 3 headerImage, 1
        // avatarView.
        menuFirstListener = new com.drarotra.home.click.PositionClickListener(this, 4);
        menuSecondListener = new com.drarotra.home.click.PositionClickListener(this, 5);
        titleListener = new com.drarotra.home.click.PositionClickListener(this, 2);
        headerListener = new com.drarotra.home.click.PositionClickListener(this, 3);
        avatarListener = new com.drarotra.home.click.PositionClickListener(this, 1);
        // This call must come after the listener fields are assigned, because the pass it requests
        // attaches them. It replaces the all-ones field initializer with exactly 0x2.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                // Any set bit counts as pending, whether 0x1 from setPresenter or 0x2 from
                // invalidateAll, until executeBindings zeroes the field.
                if (dirtyFlags != 0) {
                    return true;
                }
            }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the presenter id is accepted; any other id returns false and changes nothing. A
        // value of another type makes the cast throw ClassCastException.
        if (BindingIds.presenter == variableId) {
            setPresenter((com.drarotra.home.ui.fragment.MineFragment.MineActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.drarotra.home.ui.fragment.MineFragment.MineActions Presenter) {
        // executeBindings never reads bit 0x1, so the visible effect of this setter is only which
        // presenter later taps reach. A null presenter makes every tap a no-op.
        this.mPresenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.presenter);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is dropped. No step reads
                // that bit, so the listeners still attach.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter that runs during this pass
        // marks bits for the next pass instead of losing them. The views themselves are updated
        // outside the lock.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 0x2 attaches listeners, so a later setPresenter call on its own leaves the
        // views as they are.
        if ((dirtyFlags & 0x2L) != 0) {
            this.avatarView.setOnClickListener(avatarListener);
            this.headerImage.setOnClickListener(headerListener);
            this.menuFirst.setOnClickListener(menuFirstListener);
            this.menuSecond.setOnClickListener(menuSecondListener);
            this.menuThird.setOnClickListener(menuThirdListener);
            this.nameView.setOnClickListener(titleListener);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.drarotra.home.ui.fragment.MineFragment.MineActions presenter = mPresenter;



        // sourceId is the number the tapped view's listener was built with. For example, tapping
        // menuSecond yields 5 and calls openOrder, while avatarView (1) and nameView (2) both call
        // openUserPage. A number without a case does nothing. The presenter was copied to a local
        // once, so a concurrent setPresenter cannot swap it between the null check and the call.
        switch(sourceId) {
            case 6: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // presenter != null
                if (presenterJavaLangObjectNull) {



                    presenter.openExam();
                }
                break;
            }
            case 4: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // presenter != null
                if (presenterJavaLangObjectNull) {



                    presenter.openWallet();
                }
                break;
            }
            case 5: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // presenter != null
                if (presenterJavaLangObjectNull) {



                    presenter.openOrder();
                }
                break;
            }
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // presenter != null
                if (presenterJavaLangObjectNull) {



                    presenter.openUserPage();
                }
                break;
            }
            case 3: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // presenter != null
                if (presenterJavaLangObjectNull) {



                    presenter.openScore();
                }
                break;
            }
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // presenter != null
                if (presenterJavaLangObjectNull) {



                    presenter.openUserPage();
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
