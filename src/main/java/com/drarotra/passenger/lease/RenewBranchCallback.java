/*
 * Fills in the default store on CarLeaseRenewPayActivity from the branch reply. Only the first
 * entry is used: its store_no goes into activity.channelCode and its name into mAddress. An empty
 * or missing list, or an error reply, leaves both unchanged.
 */
package com.drarotra.passenger.lease;

import com.drarotra.core.vo.ResultCallback;
import com.drarotra.lease.domain.response.BranchResponse;

class RenewBranchCallback implements ResultCallback<BranchResponse> {
    final CarLeaseRenewPayActivity activity;

    RenewBranchCallback(CarLeaseRenewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BranchResponse data) {
        if(data.getList() != null && data.getList().size() > 0) {
            BranchResponse.ListBean listBean = data.getList().get(0);
            activity.channelCode = listBean.getStore_no();
            activity.mAddress.setText(listBean.getStore_name());
        }
    }

    @Override
    public void onError(BranchResponse data, String message) {
    }
}
