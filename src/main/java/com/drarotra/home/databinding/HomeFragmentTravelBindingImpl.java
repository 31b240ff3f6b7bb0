/*
 * Connects nine clickable views of a layout to a TravelFragment.TravelActions presenter, and
 * exposes a tab layout, refresh layout, banner and recycler through the base class. The
 * constructor takes a fourteen-slot view array and keeps eight category containers plus an
 * entrance image. It gives each of them a PositionClickListener with its own number, and
 * invalidateAll then flags bit 0x2 so the first executeBindings pass attaches every listener. Each
 * tap returns to onItemClick, which maps the number to one presenter method, reading the presenter
 * at that moment. dirtyFlags is guarded by this object's lock and is shared by the setters,
 * hasPendingBindings and executeBindings.
 */
package com.drarotra.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotra.home.BindingIds;
import com.drarotra.home.R;

public class HomeFragmentTravelBindingImpl extends HomeFragmentTravelBinding implements com.drarotra.home.click.PositionClickListener.PositionClickCallback {
    
    /**
     * Stays null because there are no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These four views are looked up by resource id and stored in slots 10 to 13, above the
        // slots 0 to 9 used for the root, the eight categories and the entrance image. None of
        // them gets a click listener.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tablayout, 10);
        sViewsWithIds.put(R.id.refresh, 11);
        sViewsWithIds.put(R.id.banner, 12);
        sViewsWithIds.put(R.id.recycler, 13);
    }
    
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout categoryOne;
    @NonNull
    private final android.widget.LinearLayout categoryTwo;
    @NonNull
    private final android.widget.LinearLayout categoryThree;
    @NonNull
    private final android.widget.LinearLayout categoryFour;
    @NonNull
    private final android.widget.LinearLayout categoryFive;
    @NonNull
    private final android.widget.LinearLayout categorySix;
    @NonNull
    private final android.widget.LinearLayout categorySeven;
    @NonNull
    private final android.widget.LinearLayout categoryEight;
    @NonNull
    private final android.widget.ImageView entranceImage;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener categorySevenListener;
    @Nullable
    private final android.view.View.OnClickListener categoryEightListener;
    @Nullable
    private final android.view.View.OnClickListener categoryFiveListener;
    @Nullable
    private final android.view.View.OnClickListener categorySixListener;
    @Nullable
    private final android.view.View.OnClickListener categoryThreeListener;
    @Nullable
    private final android.view.View.OnClickListener categoryFourListener;
    @Nullable
    private final android.view.View.OnClickListener categoryOneListener;
    @Nullable
    private final android.view.View.OnClickListener categoryTwoListener;
    @Nullable
    private final android.view.View.OnClickListener entranceListener;

    /**
     * The size 14 covers slots 0 to 13. Slot 13 is the highest index read, so a smaller size would
     * leave that read out of range.
     */
    public HomeFragmentTravelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private HomeFragmentTravelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order (bannerView, recyclerView, refreshLayout,
        // tabLayout), not slot order, hence 12, 13, 11, 10. Reordering either side hands a view to
        // the wrong field, or fails the cast.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[11]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            );
        // Slots 1 to 8 hold the category containers in order and slot 9 the entrance image. Each
        // tag is cleared once the view has been captured into a field.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.categoryOne = (android.widget.LinearLayout) bindings[1];
        this.categoryOne.setTag(null);
        this.categoryTwo = (android.widget.LinearLayout) bindings[2];
        this.categoryTwo.setTag(null);
        this.categoryThree = (android.widget.LinearLayout) bindings[3];
        this.categoryThree.setTag(null);
        this.categoryFour = (android.widget.LinearLayout) bindings[4];
        this.categoryFour.setTag(null);
        this.categoryFive = (android.widget.LinearLayout) bindings[5];
        this.categoryFive.setTag(null);
        this.categorySix = (android.widget.LinearLayout) bindings[6];
        this.categorySix.setTag(null);
        this.categorySeven = (android.widget.LinearLayout) bindings[7];
        this.categorySeven.setTag(null);
        this.categoryEight = (android.widget.LinearLayout) bindings[8];
        this.categoryEight.setTag(null);
        this.entranceImage = (android.widget.ImageView) bindings[9];
        this.entranceImage.setTag(null);
        // Ties the root view to this binding so the binding can be found again from the root.
        setRootTag(root);
        // listeners
        categorySevenListener = new com.drarotra.home.click.PositionClickListener(this, 7);
        // The number given to each listener becomes onItemClick's sourceId and matches that view's
        // slot: categoryOne to categoryEight use 1 to 8 and entranceImage uses 9. Because the
        // listeners hold this binding, they route through onItemClick rather than straight to a
        // presenter.
        categoryEightListener = new com.drarotra.home.click.PositionClickListener(this, 8);
        categoryFiveListener = new com.drarotra.home.click.PositionClickListener(this, 5);
        categorySixListener = new com.drarotra.home.click.PositionClickListener(this, 6);
        categoryThreeListener = new com.drarotra.home.click.PositionClickListener(this, 3);
        categoryFourListener = new com.drarotra.home.click.PositionClickListener(this, 4);
        categoryOneListener = new com.drarotra.home.click.PositionClickListener(this, 1);
        categoryTwoListener = new com.drarotra.home.click.PositionClickListener(this, 2);
        entranceListener = new com.drarotra.home.click.PositionClickListener(this, 9);
        // This must run last, after every listener field is set, since the rebind it requests
        // attaches them. It overwrites the all-ones initial flags with exactly 0x2.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                // Returns true from any setter or invalidateAll call until the next
                // executeBindings pass clears every bit.
                if (dirtyFlags != 0) {
                    return true;
                }
            }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BindingIds.presenter is handled. Other ids report false, and a wrongly typed value
        // fails the cast with ClassCastException.
        if (BindingIds.presenter == variableId) {
            setPresenter((com.drarotra.home.ui.fragment.TravelFragment.TravelActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.drarotra.home.ui.fragment.TravelFragment.TravelActions Presenter) {
        // Bit 0x1 is never examined by executeBindings, so a new presenter takes effect only
        // through onItemClick reading the field on the next tap.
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
                // Plain assignment also discards a pending 0x1 bit. That loses nothing, because
                // only 0x2 is acted on.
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
        // Taking a snapshot and zeroing the flags under the lock lets flags set during the pass
        // survive for the next one, while the listener calls run without holding the lock.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The listeners are attached only when bit 0x2 is set, that is, after construction or a
        // later invalidateAll. Presenter changes alone never reach this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.categoryOne.setOnClickListener(categoryOneListener);
            this.categoryTwo.setOnClickListener(categoryTwoListener);
            this.categoryThree.setOnClickListener(categoryThreeListener);
            this.categoryFour.setOnClickListener(categoryFourListener);
            this.categoryFive.setOnClickListener(categoryFiveListener);
            this.categorySix.setOnClickListener(categorySixListener);
            this.categorySeven.setOnClickListener(categorySevenListener);
            this.categoryEight.setOnClickListener(categoryEightListener);
            this.entranceImage.setOnClickListener(entranceListener);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mPresenter != null
        boolean mPresenterJavaLangObjectNull = false;
        // mPresenter
        com.drarotra.home.ui.fragment.TravelFragment.TravelActions mPresenter = this.mPresenter;



        // The presenter is copied to a local once before this switch, so one tap uses a single
        // presenter even if setPresenter runs concurrently. If it is null, every case skips the
        // call.
        switch(sourceId) {
            case 7: {
                // mPresenter != null
                mPresenterJavaLangObjectNull = (mPresenter) != (null);
                // mPresenter != null
                if (mPresenterJavaLangObjectNull) {



                    // Reached from categorySeven, whose listener carries 7.
                    mPresenter.callService();
                }
                break;
            }
            case 8: {
                // mPresenter != null
                mPresenterJavaLangObjectNull = (mPresenter) != (null);
                // mPresenter != null
                if (mPresenterJavaLangObjectNull) {



                    // Reached from categoryEight, number 8.
                    mPresenter.openScoreShop();
                }
                break;
            }
            case 5: {
                // mPresenter != null
                mPresenterJavaLangObjectNull = (mPresenter) != (null);
                // mPresenter != null
                if (mPresenterJavaLangObjectNull) {



                    // Reached from categoryFive, number 5.
                    mPresenter.openHomeBug();
                }
                break;
            }
            case 6: {
                // mPresenter != null
                mPresenterJavaLangObjectNull = (mPresenter) != (null);
                // mPresenter != null
                if (mPresenterJavaLangObjectNull) {



                    // Reached from categorySix, number 6.
                    mPresenter.openBuildStation();
                }
                break;
            }
            case 3: {
                // mPresenter != null
                mPresenterJavaLangObjectNull = (mPresenter) != (null);
                // mPresenter != null
                if (mPresenterJavaLangObjectNull) {



                    // Reached from categoryThree, number 3.
                    mPresenter.openNearCharge();
                }
                break;
            }
            case 4: {
                // mPresenter != null
                mPresenterJavaLangObjectNull = (mPresenter) != (null);
                // mPresenter != null
                if (mPresenterJavaLangObjectNull) {



                    // Reached from categoryFour, number 4.
                    mPresenter.openCarPark();
                }
                break;
            }
            case 1: {
                // mPresenter != null
                mPresenterJavaLangObjectNull = (mPresenter) != (null);
                // mPresenter != null
                if (mPresenterJavaLangObjectNull) {



                    // Reached from categoryOne, number 1. For example, a tap on slot 1's container
                    // arrives here and opens the station map.
                    mPresenter.openStationMap();
                }
                break;
            }
            case 2: {
                // mPresenter != null
                mPresenterJavaLangObjectNull = (mPresenter) != (null);
                // mPresenter != null
                if (mPresenterJavaLangObjectNull) {



                    // Reached from categoryTwo, number 2.
                    mPresenter.openStationList();
                }
                break;
            }
            case 9: {
                // mPresenter != null
                mPresenterJavaLangObjectNull = (mPresenter) != (null);
                // mPresenter != null
                if (mPresenterJavaLangObjectNull) {



                    // Reached from entranceImage, number 9. An id outside 1 to 9 matches no case
                    // and the tap is ignored.
                    mPresenter.openChargeGuide();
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
