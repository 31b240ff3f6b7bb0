/*
 * Maps the charge module's three layouts to their binding classes in two steps: a layout resource
 * id is turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP, and a switch on that
 * number checks the root view's tag before building the binding. A layout this module does not own
 * gets local number 0 and a null result, and collectDependencies names the core, source and
 * base-adapter mappers that can handle such layouts. getLayoutId maps a root tag back to its
 * layout id, and convertBrIdToString maps binding variable ids to their names.
 */
package com.drarotra.charge;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarotra.charge.databinding.ActivityChargeElectricityBindingImpl;
import com.drarotra.charge.databinding.ActivityElectricityChargingBindingImpl;
import com.drarotra.charge.databinding.OrderActivitySubmitBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the charge module's layout ids and root tags to its binding classes, and defers to the
 * dependency mappers for layouts it does not own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * only mean "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYCHARGEELECTRICITY = 1;

  private static final int LAYOUT_ACTIVITYELECTRICITYCHARGING = 2;

  private static final int LAYOUT_ORDERACTIVITYSUBMIT = 3;

  /**
   * Filled once, in the static block below, with the three layouts that the switch in
   * getDataBinder handles.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_charge_electricity, LAYOUT_ACTIVITYCHARGEELECTRICITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_electricity_charging, LAYOUT_ACTIVITYELECTRICITYCHARGING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_activity_submit, LAYOUT_ORDERACTIVITYSUBMIT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The library's base adapters and the core and source modules; each is a separate mapper for
    // the layouts that this one does not handle.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drarotra.core.DataBinderMapperImpl());
    result.add(new com.drarotra.source.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.order_activity_submit gives 3 and reaches its case, while a layout id
    // from another module gives 0 and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag throws here rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHARGEELECTRICITY: {
          // Only the "_0" tag is accepted, so a root with any other tag throws for this layout.
          if ("layout/activity_charge_electricity_0".equals(tag)) {
            return new ActivityChargeElectricityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_charge_electricity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYELECTRICITYCHARGING: {
          if ("layout/activity_electricity_charging_0".equals(tag)) {
            return new ActivityElectricityChargingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_electricity_charging is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERACTIVITYSUBMIT: {
          if ("layout/order_activity_submit_0".equals(tag)) {
            return new OrderActivitySubmitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_activity_submit is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This module has no multi-root layouts, so a known layout only has its first view's tag
    // checked and still returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // 0 is the data binding library's id for all properties, and 1 matches BR.value.
      sKeys.put(0, "_all");
      sKeys.put(1, "value");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are exactly the root tags that getDataBinder accepts, and the values are their
     * layout ids.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_charge_electricity_0", R.layout.activity_charge_electricity);
      sKeys.put("layout/activity_electricity_charging_0", R.layout.activity_electricity_charging);
      sKeys.put("layout/order_activity_submit_0", R.layout.order_activity_submit);
    }
  }
}
