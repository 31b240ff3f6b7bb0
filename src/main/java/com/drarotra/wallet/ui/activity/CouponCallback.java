/*
 * Handles a coupon-list result for SelectCouponActivity: both outcomes end the loading indicators
 * and an error shows its message as a toast. On success the coupon matching the activity's
 * couponId is marked checked before the list replaces the adapter data.
 */
package com.drarotra.wallet.ui.activity;

import com.drarotra.core.vo.ResultCallback;
import com.drarotra.wallet.doman.bean.CouponBean;
import com.drarotra.wallet.doman.response.CouponResponse;

import java.util.List;

class CouponCallback implements ResultCallback<CouponResponse> {
    final SelectCouponActivity activity;

    CouponCallback(SelectCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(CouponResponse data, String message) {
        this.activity.stopLoading();
        this.activity.showToast(message);
    }

    @Override
    public void onSuccess(CouponResponse data) {
        this.activity.stopLoading();
        List<CouponBean> list = data.getList();
        // A couponId of 0 means none was passed in, so every bean keeps its default unchecked
        // state; otherwise only the matching id is checked, e.g. couponId 5 over ids 3, 5, 9 gives
        // false, true, false.
        if (this.activity.couponId != 0 && list != null && list.size() > 0) {
            for (CouponBean couponBean : list) {
                couponBean.setChecked(couponBean.getId() == this.activity.couponId);
            }
        }
        activity.adapter.setNewData(list);
    }
}
