/*
 * Maps the merchant module's nine layout resource ids to their data binding classes for the
 * androidx data binding library. A layout id is first turned into a local index from 1 to 9
 * through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked against the expected
 * "layout/<name>_0" string before the matching binding class is built. getLayoutId does the
 * reverse lookup from tag string to resource id, and convertBrIdToString turns binding variable
 * ids into names. collectDependencies lists the mappers of three more modules that the library
 * also consults.
 */
package com.drarotra.merchant;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarotra.merchant.databinding.MerchantActivityGoodsDetailBindingImpl;
import com.drarotra.merchant.databinding.MerchantActivityIndexBindingImpl;
import com.drarotra.merchant.databinding.MerchantActivityLogisticsBindingImpl;
import com.drarotra.merchant.databinding.MerchantActivityOrderDetailBindingImpl;
import com.drarotra.merchant.databinding.MerchantActivityOrderSubmitBindingImpl;
import com.drarotra.merchant.databinding.MerchantActivityOrdersBindingImpl;
import com.drarotra.merchant.databinding.MerchantActivityPayBindingImpl;
import com.drarotra.merchant.databinding.MerchantFragmentMerchantBindingImpl;
import com.drarotra.merchant.databinding.MerchantFragmentOrderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 always
   * means the layout is not one of this module's.
   */
  private static final int LAYOUT_MERCHANTACTIVITYGOODSDETAIL = 1;

  private static final int LAYOUT_MERCHANTACTIVITYINDEX = 2;

  private static final int LAYOUT_MERCHANTACTIVITYLOGISTICS = 3;

  private static final int LAYOUT_MERCHANTACTIVITYORDERDETAIL = 4;

  private static final int LAYOUT_MERCHANTACTIVITYORDERSUBMIT = 5;

  private static final int LAYOUT_MERCHANTACTIVITYORDERS = 6;

  private static final int LAYOUT_MERCHANTACTIVITYPAY = 7;

  private static final int LAYOUT_MERCHANTFRAGMENTMERCHANT = 8;

  private static final int LAYOUT_MERCHANTFRAGMENTORDER = 9;

  /**
   * Keyed by R.layout id and valued by local index, sized for the nine layouts; it must list the
   * same layouts as InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merchant_activity_goods_detail, LAYOUT_MERCHANTACTIVITYGOODSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merchant_activity_index, LAYOUT_MERCHANTACTIVITYINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merchant_activity_logistics, LAYOUT_MERCHANTACTIVITYLOGISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merchant_activity_order_detail, LAYOUT_MERCHANTACTIVITYORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merchant_activity_order_submit, LAYOUT_MERCHANTACTIVITYORDERSUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merchant_activity_orders, LAYOUT_MERCHANTACTIVITYORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merchant_activity_pay, LAYOUT_MERCHANTACTIVITYPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merchant_fragment_merchant, LAYOUT_MERCHANTFRAGMENTMERCHANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merchant_fragment_order, LAYOUT_MERCHANTFRAGMENTORDER);
  }
  /**
   * Returns null for a layout outside this module. Throws RuntimeException if the view has no tag,
   * and IllegalArgumentException if the tag differs from the layout's expected tag. Example:
   * merchant_activity_pay maps to 7, so a view tagged "layout/merchant_activity_pay_0" yields
   * MerchantActivityPayBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked only after the layout is known to belong here, so a foreign layout with
      // no tag still gets null rather than an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own "_0" tag, so a view inflated from a different layout is
      // rejected even if the id matched.
      switch(localizedLayoutId) {
        case  LAYOUT_MERCHANTACTIVITYGOODSDETAIL: {
          if ("layout/merchant_activity_goods_detail_0".equals(tag)) {
            return new MerchantActivityGoodsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for merchant_activity_goods_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_MERCHANTACTIVITYINDEX: {
          if ("layout/merchant_activity_index_0".equals(tag)) {
            return new MerchantActivityIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for merchant_activity_index is invalid. Received: " + tag);
        }
        case  LAYOUT_MERCHANTACTIVITYLOGISTICS: {
          if ("layout/merchant_activity_logistics_0".equals(tag)) {
            return new MerchantActivityLogisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for merchant_activity_logistics is invalid. Received: " + tag);
        }
        case  LAYOUT_MERCHANTACTIVITYORDERDETAIL: {
          if ("layout/merchant_activity_order_detail_0".equals(tag)) {
            return new MerchantActivityOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for merchant_activity_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_MERCHANTACTIVITYORDERSUBMIT: {
          if ("layout/merchant_activity_order_submit_0".equals(tag)) {
            return new MerchantActivityOrderSubmitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for merchant_activity_order_submit is invalid. Received: " + tag);
        }
        case  LAYOUT_MERCHANTACTIVITYORDERS: {
          if ("layout/merchant_activity_orders_0".equals(tag)) {
            return new MerchantActivityOrdersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for merchant_activity_orders is invalid. Received: " + tag);
        }
        case  LAYOUT_MERCHANTACTIVITYPAY: {
          if ("layout/merchant_activity_pay_0".equals(tag)) {
            return new MerchantActivityPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for merchant_activity_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_MERCHANTFRAGMENTMERCHANT: {
          if ("layout/merchant_fragment_merchant_0".equals(tag)) {
            return new MerchantFragmentMerchantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for merchant_fragment_merchant is invalid. Received: " + tag);
        }
        case  LAYOUT_MERCHANTFRAGMENTORDER: {
          if ("layout/merchant_fragment_order_0".equals(tag)) {
            return new MerchantFragmentOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for merchant_fragment_order is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not handle the layout.
    return null;
  }

  /**
   * Multi-root overload. None of this module's layouts has a case in the switch, so it returns
   * null in every case except a known layout whose first view has no tag, which throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Example: "layout/merchant_activity_index_0" gives R.layout.merchant_activity_index, while a
   * null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key, so the check avoids an unboxing
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives "_all" for 0 and "presenter" for 1; any other id returns null, because SparseArray.get
   * returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list of three mapper instances on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drarotra.core.DataBinderMapperImpl());
    result.add(new com.drarotra.source.DataBinderMapperImpl());
    return result;
  }

  /**
   * Id 1 must stay equal to BindingIds.presenterId so the name and id agree. Being a nested class,
   * it is initialised only when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "presenter");
    }
  }

  /**
   * Inverse of INTERNAL_LAYOUT_ID_LOOKUP, from tag string to R.layout id, and built only on the
   * first getLayoutId call. Both tables must change together when a layout is added.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/merchant_activity_goods_detail_0", R.layout.merchant_activity_goods_detail);
      sKeys.put("layout/merchant_activity_index_0", R.layout.merchant_activity_index);
      sKeys.put("layout/merchant_activity_logistics_0", R.layout.merchant_activity_logistics);
      sKeys.put("layout/merchant_activity_order_detail_0", R.layout.merchant_activity_order_detail);
      sKeys.put("layout/merchant_activity_order_submit_0", R.layout.merchant_activity_order_submit);
      sKeys.put("layout/merchant_activity_orders_0", R.layout.merchant_activity_orders);
      sKeys.put("layout/merchant_activity_pay_0", R.layout.merchant_activity_pay);
      sKeys.put("layout/merchant_fragment_merchant_0", R.layout.merchant_fragment_merchant);
      sKeys.put("layout/merchant_fragment_order_0", R.layout.merchant_fragment_order);
    }
  }
}
