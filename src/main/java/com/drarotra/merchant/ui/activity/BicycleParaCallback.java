/*
 * Builds the merchant goods tabs from the bicycle-type list returned by the server. On success it
 * fills the activity's bicycleTypes, fragments and pageTitles lists and its tab layout in step,
 * then asks the activity to set up its pager. On error it only shows the message.
 */
package com.drarotra.merchant.ui.activity;

import com.drarotra.core.vo.ResultCallback;
import com.drarotra.merchant.domain.response.BicycleParaResponse;
import com.drarotra.merchant.ui.fragment.MerchantFragment;

import java.util.ArrayList;
import java.util.List;

class BicycleParaCallback implements ResultCallback<BicycleParaResponse> {

  final MerchantIndexActivity activity;

  BicycleParaCallback(MerchantIndexActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(BicycleParaResponse response, String message) {
    activity.showToast(message);
  }

  @Override
  public void onSuccess(BicycleParaResponse response) {
    if (null == response) {
      return;
    }

    List<BicycleParaResponse.Params.BicycleType> bicycleTypeList = response.getList()
        .getBicycle_type();
    // An absent or empty type list leaves the activity's lists untouched, so no pager is set up.
    if (null == bicycleTypeList || bicycleTypeList.size() <= 0) {
      return;
    }

    activity.bicycleTypes = bicycleTypeList;
    activity.fragments = new ArrayList<>();
    activity.pageTitles = new ArrayList<>();

    // 0 is all goods
    activity.fragments.add(MerchantFragment.newInstance(0));
    activity.pageTitles.add("全部");
    activity.binding.tabLayout.addTab(activity.binding.tabLayout.newTab().setText("全部"));

    // Each type appends to all three lists in the same order, so fragments, pageTitles and tabs
    // stay aligned by index, shifted by one for the leading 全部 entry.
    for (BicycleParaResponse.Params.BicycleType bicycleType : bicycleTypeList) {
      activity.fragments.add(MerchantFragment.newInstance(bicycleType.getId()));
      activity.pageTitles.add(bicycleType.getName());
      activity.binding.tabLayout.addTab(
          activity.binding.tabLayout.newTab().setText(bicycleType.getName()));
    }

    activity.setupViewPager();
  }
}
