/*
 * Applies a bicycle page result to MerchantFragment. Both indicators are closed first. A success
 * then replaces or extends the grid according to the fragment's loadMode, and a failure shows the
 * message.
 */
package com.drarotra.merchant.ui.fragment;

import com.drarotra.core.vo.ResultCallback;
import com.drarotra.merchant.domain.response.BicycleResponse;

class MerchantListCallback implements ResultCallback<BicycleResponse> {

    final MerchantFragment fragment;

    MerchantListCallback(MerchantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(BicycleResponse data, String msg) {
        fragment.finishLoading();
        fragment.showToast(msg);
    }

    @Override
    public void onSuccess(BicycleResponse data) {
        fragment.finishLoading();
        // A loadMode other than 0 or 1 leaves the grid unchanged.
        switch (fragment.loadMode) {
            case 0:
                fragment.adapter.setNewData(data.getList());
                break;
            case 1:
                fragment.adapter.addData(data.getList());
                break;
        }

    }
}
