/*
 * Maps the layout resource ids of the order module to their data binding classes, so the data
 * binding runtime can build a binding for an inflated view. A layout id is first turned into a
 * small local constant through layoutIds. The view's tag is then checked against the expected tag
 * string before the matching binding class is built. Reverse lookups turn a tag string into a
 * layout id and a binding variable id into its name, and collectDependencies lists the library's
 * mapper and those of other modules.
 */
package com.drarotra.order;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarotra.order.databinding.ItemOrderBatteryChargeBindingImpl;
import com.drarotra.order.databinding.OrderActivityBatteryChargeBindingImpl;
import com.drarotra.order.databinding.OrderActivityOrderDetailBindingImpl;
import com.drarotra.order.databinding.OrderActivityOrderGuideBindingImpl;
import com.drarotra.order.databinding.OrderActivityOrdersBindingImpl;
import com.drarotra.order.databinding.OrderActivityTravelDetailBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout does not belong to this module.
   */
  private static final int LAYOUT_ITEMORDERBATTERYCHARGE = 1;

  private static final int LAYOUT_ORDERACTIVITYBATTERYCHARGE = 2;

  private static final int LAYOUT_ORDERACTIVITYORDERDETAIL = 3;

  private static final int LAYOUT_ORDERACTIVITYORDERGUIDE = 4;

  private static final int LAYOUT_ORDERACTIVITYORDERS = 5;

  private static final int LAYOUT_ORDERACTIVITYTRAVELDETAIL = 6;

  private static final SparseIntArray layoutIds = new SparseIntArray(6);

  static {
    layoutIds.put(R.layout.item_order_battery_charge, LAYOUT_ITEMORDERBATTERYCHARGE);
    layoutIds.put(R.layout.order_activity_battery_charge, LAYOUT_ORDERACTIVITYBATTERYCHARGE);
    layoutIds.put(R.layout.order_activity_order_detail, LAYOUT_ORDERACTIVITYORDERDETAIL);
    layoutIds.put(R.layout.order_activity_order_guide, LAYOUT_ORDERACTIVITYORDERGUIDE);
    layoutIds.put(R.layout.order_activity_orders, LAYOUT_ORDERACTIVITYORDERS);
    layoutIds.put(R.layout.order_activity_travel_detail, LAYOUT_ORDERACTIVITYTRAVELDETAIL);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drarotra.core.DataBinderMapperImpl());
    result.add(new com.drarotra.source.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout id from another module yields 0 here, which skips the tag check and the switch and
    // reaches the final return of null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag can't be matched to a layout, so this throws rather than returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMORDERBATTERYCHARGE: {
          // The tag must equal the layout's path with the _0 suffix; any other tag for a known
          // layout throws an exception that names the tag received.
          if ("layout/item_order_battery_charge_0".equals(tag)) {
            return new ItemOrderBatteryChargeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_order_battery_charge is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERACTIVITYBATTERYCHARGE: {
          if ("layout/order_activity_battery_charge_0".equals(tag)) {
            return new OrderActivityBatteryChargeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for order_activity_battery_charge is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERACTIVITYORDERDETAIL: {
          if ("layout/order_activity_order_detail_0".equals(tag)) {
            return new OrderActivityOrderDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for order_activity_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERACTIVITYORDERGUIDE: {
          if ("layout/order_activity_order_guide_0".equals(tag)) {
            return new OrderActivityOrderGuideBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for order_activity_order_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERACTIVITYORDERS: {
          if ("layout/order_activity_orders_0".equals(tag)) {
            return new OrderActivityOrdersBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for order_activity_orders is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERACTIVITYTRAVELDETAIL: {
          if ("layout/order_activity_travel_detail_0".equals(tag)) {
            return new OrderActivityTravelDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for order_activity_travel_detail is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * This overload reads only the first view's tag, and its switch has no cases, so once the tag
   * check passes it always returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value returned for a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for an id not in the table; 0 maps to _all and 1 to presenter.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "presenter");
    }
  }

  /**
   * Keys are the same tag strings checked in getDataBinder, so adding a layout means updating
   * layoutIds, this table and the switch together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/item_order_battery_charge_0", com.drarotra.order.R.layout.item_order_battery_charge);
      sKeys.put("layout/order_activity_battery_charge_0", com.drarotra.order.R.layout.order_activity_battery_charge);
      sKeys.put("layout/order_activity_order_detail_0", com.drarotra.order.R.layout.order_activity_order_detail);
      sKeys.put("layout/order_activity_order_guide_0", com.drarotra.order.R.layout.order_activity_order_guide);
      sKeys.put("layout/order_activity_orders_0", com.drarotra.order.R.layout.order_activity_orders);
      sKeys.put("layout/order_activity_travel_detail_0", com.drarotra.order.R.layout.order_activity_travel_detail);
    }
  }
}
