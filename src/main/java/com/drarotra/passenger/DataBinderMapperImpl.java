/*
 * A data binding mapper for this module: it turns the home_activity_main layout id and its root
 * view's tag into HomeActivityMainBindingImpl, maps tags and binding-variable ids back to layout
 * ids and names, and lists the mappers of the other modules to consult for layouts it does not
 * handle.
 */
package com.drarotra.passenger;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarotra.passenger.databinding.HomeActivityMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local index is kept above 0, because SparseIntArray.get returns 0 for absent keys and that
   * 0 means the layout is not handled here.
   */
  private static final int LAYOUT_HOMEACTIVITYMAIN = 1;

  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.home_activity_main, LAYOUT_HOMEACTIVITYMAIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_HOMEACTIVITYMAIN: {
          // The root's tag must name this exact layout variant; any other tag on a known layout
          // throws instead of returning null.
          if ("layout/home_activity_main_0".equals(tag)) {
            return new HomeActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_activity_main is invalid. Received: " + tag);
        }
      }
    }
    // null means this mapper has no binding for the layout id.
    return null;
  }

  /**
   * No multi-root layouts are handled here, so after the tag check this always returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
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
    if (tag == null) {
      return 0;
    }
    // Reverse lookup from tag to layout id; a null or unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 11 matches the eleven mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drarotra.charge.DataBinderMapperImpl());
    result.add(new com.drarotra.core.DataBinderMapperImpl());
    result.add(new com.drarotra.exam.DataBinderMapperImpl());
    result.add(new com.drarotra.home.DataBinderMapperImpl());
    result.add(new com.drarotra.lease.DataBinderMapperImpl());
    result.add(new com.drarotra.merchant.DataBinderMapperImpl());
    result.add(new com.drarotra.order.DataBinderMapperImpl());
    result.add(new com.drarotra.source.DataBinderMapperImpl());
    result.add(new com.drarotra.user.DataBinderMapperImpl());
    result.add(new com.drarotra.wallet.DataBinderMapperImpl());
    return result;
  }

  /**
   * These nested holder classes fill their tables only when first used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Binding-variable id 0 maps to "_all" and 1 to "presenter"; other ids return null from
      // convertBrIdToString.
      sKeys.put(0, "_all");
      sKeys.put(1, "presenter");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/home_activity_main_0", R.layout.home_activity_main);
    }
  }
}
