/*
 * Maps this module's layout resources to their binding classes so an inflated view can be wrapped
 * in the right binding. A layout id is first turned into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked against the expected string
 * before the matching BindingImpl is built. getLayoutId does the reverse, from tag string to
 * layout id, and convertBrIdToString names variable ids. collectDependencies lists the mappers of
 * the modules this one builds on.
 */
package com.drarotra.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarotra.home.databinding.HomeActivityCloseAccountBindingImpl;
import com.drarotra.home.databinding.HomeActivityProtocolBindingImpl;
import com.drarotra.home.databinding.HomeActivitySplashBindingImpl;
import com.drarotra.home.databinding.HomeFragmentMineBindingImpl;
import com.drarotra.home.databinding.HomeFragmentTravelBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout this module does not own.
   */
  private static final int LAYOUT_HOMEACTIVITYCLOSEACCOUNT = 1;

  private static final int LAYOUT_HOMEACTIVITYPROTOCOL = 2;

  private static final int LAYOUT_HOMEACTIVITYSPLASH = 3;

  private static final int LAYOUT_HOMEFRAGMENTMINE = 4;

  private static final int LAYOUT_HOMEFRAGMENTTRAVEL = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_activity_close_account, LAYOUT_HOMEACTIVITYCLOSEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_activity_protocol, LAYOUT_HOMEACTIVITYPROTOCOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_activity_splash, LAYOUT_HOMEACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_mine, LAYOUT_HOMEFRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_travel, LAYOUT_HOMEFRAGMENTTRAVEL);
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
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id from another module is not in the lookup, so this yields 0, the switch
    // is skipped and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a layout this module owns, a view without a tag is rejected with an exception rather
      // than getting null back.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_HOMEACTIVITYCLOSEACCOUNT: {
          // Only the exact tag string is accepted; any other tag on a known layout throws
          // IllegalArgumentException instead of falling through.
          if ("layout/home_activity_close_account_0".equals(tag)) {
            return new HomeActivityCloseAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_activity_close_account is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEACTIVITYPROTOCOL: {
          if ("layout/home_activity_protocol_0".equals(tag)) {
            return new HomeActivityProtocolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_activity_protocol is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEACTIVITYSPLASH: {
          if ("layout/home_activity_splash_0".equals(tag)) {
            return new HomeActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENTMINE: {
          if ("layout/home_fragment_mine_0".equals(tag)) {
            return new HomeFragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENTTRAVEL: {
          if ("layout/home_fragment_travel_0".equals(tag)) {
            return new HomeFragmentTravelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_travel is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this only checks the first view's tag and then still returns null, so
    // none of these layouts is bound from several root views.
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
    if (tag == null) {
      return 0;
    }
    // An unknown tag yields 0, the same value that means no layout.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids other than 0 and 1; id 1 matches BindingIds.presenter.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is the data binding name that covers a change to every property.
      sKeys.put(0, "_all");
      sKeys.put(1, "presenter");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/home_activity_close_account_0", R.layout.home_activity_close_account);
      sKeys.put("layout/home_activity_protocol_0", R.layout.home_activity_protocol);
      sKeys.put("layout/home_activity_splash_0", R.layout.home_activity_splash);
      sKeys.put("layout/home_fragment_mine_0", R.layout.home_fragment_mine);
      sKeys.put("layout/home_fragment_travel_0", R.layout.home_fragment_travel);
    }
  }
}
