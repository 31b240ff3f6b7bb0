/*
 * Lets androidx data binding create the binding object for each of the seven wallet layouts.
 * layoutIds first turns a layout resource id into a local constant. The root view's tag is then
 * checked against the expected "layout/<name>_0" string before the matching binding class is
 * built. collectDependencies lists three further mappers, while getLayoutId and
 * convertBrIdToString answer reverse lookups from the LayoutTagMap and BrIdHolder tables. All
 * tables are static and filled once in static initialisers.
 */
package com.drarotra.wallet;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarotra.wallet.databinding.ActivityCouponManageBindingImpl;
import com.drarotra.wallet.databinding.ActivityInvoiceSubmitBindingImpl;
import com.drarotra.wallet.databinding.ActivityOrderInvoiceBindingImpl;
import com.drarotra.wallet.databinding.ActivityRechargeRecordBindingImpl;
import com.drarotra.wallet.databinding.ActivitySelectCouponBindingImpl;
import com.drarotra.wallet.databinding.ActivityWalletIndexBindingImpl;
import com.drarotra.wallet.databinding.FragmentCouponBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 stands for
     * a layout this module does not register.
     */
    private static final int LAYOUT_ACTIVITYCOUPONMANAGE = 1;

    private static final int LAYOUT_ACTIVITYINVOICESUBMIT = 2;

    private static final int LAYOUT_ACTIVITYORDERINVOICE = 3;

    private static final int LAYOUT_ACTIVITYRECHARGERECORD = 4;

    private static final int LAYOUT_ACTIVITYSELECTCOUPON = 5;

    private static final int LAYOUT_ACTIVITYWALLETINDEX = 6;

    private static final int LAYOUT_FRAGMENTCOUPON = 7;

    /**
     * Sized for the seven wallet layouts registered just below.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(7);

    static {
        // Each wallet layout id maps to its own local constant from one to seven, so the switch in
        // getDataBinder can branch on them.
        layoutIds.put(R.layout.activity_coupon_manage, LAYOUT_ACTIVITYCOUPONMANAGE);
        layoutIds.put(R.layout.activity_invoice_submit, LAYOUT_ACTIVITYINVOICESUBMIT);
        layoutIds.put(R.layout.activity_order_invoice, LAYOUT_ACTIVITYORDERINVOICE);
        layoutIds.put(R.layout.activity_recharge_record, LAYOUT_ACTIVITYRECHARGERECORD);
        layoutIds.put(R.layout.activity_select_coupon, LAYOUT_ACTIVITYSELECTCOUPON);
        layoutIds.put(R.layout.activity_wallet_index, LAYOUT_ACTIVITYWALLETINDEX);
        layoutIds.put(R.layout.fragment_coupon, LAYOUT_FRAGMENTCOUPON);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Holds the androidx base-adapters mapper and the core and source module mappers; the
        // capacity of 3 matches the three entries added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.drarotra.core.DataBinderMapperImpl());
        result.add(new com.drarotra.source.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.fragment_coupon maps to 7 and reaches the LAYOUT_FRAGMENTCOUPON case.
        // A layout id from another module maps to 0 and falls through to null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                // A registered layout whose root has no tag is an error, not a null result.
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYCOUPONMANAGE: {
                    // The "_0" suffix is part of the tag the root must carry; any other tag for
                    // this layout throws below.
                    if ("layout/activity_coupon_manage_0".equals(tag)) {
                        return new ActivityCouponManageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_coupon_manage is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYINVOICESUBMIT: {
                    if ("layout/activity_invoice_submit_0".equals(tag)) {
                        return new ActivityInvoiceSubmitBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_invoice_submit is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYORDERINVOICE: {
                    if ("layout/activity_order_invoice_0".equals(tag)) {
                        return new ActivityOrderInvoiceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_order_invoice is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYRECHARGERECORD: {
                    if ("layout/activity_recharge_record_0".equals(tag)) {
                        return new ActivityRechargeRecordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_recharge_record is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSELECTCOUPON: {
                    if ("layout/activity_select_coupon_0".equals(tag)) {
                        return new ActivitySelectCouponBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_select_coupon is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYWALLETINDEX: {
                    if ("layout/activity_wallet_index_0".equals(tag)) {
                        return new ActivityWalletIndexBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_wallet_index is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCOUPON: {
                    if ("layout/fragment_coupon_0".equals(tag)) {
                        return new FragmentCouponBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_coupon is invalid. Received: " + tag);
                }
            }
        }
        // Null means the id is not one of the wallet layouts.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty view array returns null before any lookup, so views[0] below always
        // exists.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // No case exists here, so a registered wallet layout with a tagged first view still
            // returns null; only a missing tag throws.
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unregistered tag both give 0, the same value layoutIds uses for an
        // unknown layout.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagMap.tagLayouts.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get gives null for any id other than 0 and 1.
        return BrIdHolder.brNames.get(localId);
    }

    /**
     * Kept in a nested class so the name table is filled only when convertBrIdToString first
     * touches it.
     */
    private static class BrIdHolder {
        /**
         * Id 0 is "_all" and id 1 matches BR.presenter; the capacity of 2 fits both entries.
         */
        static final SparseArray<String> brNames = new SparseArray<String>(2);
        static {
            brNames.put(0, "_all");
            brNames.put(1, "presenter");
        }
    }

    private static class LayoutTagMap {

        /**
         * Inverse of the tag checks in getDataBinder: each expected tag string maps back to its
         * wallet layout id, with room for all seven entries.
         */
        static final HashMap<String, Integer> tagLayouts = new HashMap<String, Integer>(7);

        static {
            // Tags resolve to layout ids under the wallet module's R class; these are the same
            // wallet ids used above, so the lookup matches.
            tagLayouts.put("layout/activity_coupon_manage_0", com.drarotra.wallet.R.layout.activity_coupon_manage);
            tagLayouts.put("layout/activity_invoice_submit_0", com.drarotra.wallet.R.layout.activity_invoice_submit);
            tagLayouts.put("layout/activity_order_invoice_0", com.drarotra.wallet.R.layout.activity_order_invoice);
            tagLayouts.put("layout/activity_recharge_record_0", com.drarotra.wallet.R.layout.activity_recharge_record);
            tagLayouts.put("layout/activity_select_coupon_0", com.drarotra.wallet.R.layout.activity_select_coupon);
            tagLayouts.put("layout/activity_wallet_index_0", com.drarotra.wallet.R.layout.activity_wallet_index);
            tagLayouts.put("layout/fragment_coupon_0", com.drarotra.wallet.R.layout.fragment_coupon);
        }
    }
}
