/*
 * Exposes the charging requests: start and stop charge, order detail, charge wallet and machine
 * info. Each is forwarded to a ChargeRepository created in the constructor and returned as
 * LiveData of Resource.
 */
package com.drarotra.charge.viewmodel;

import androidx.lifecycle.LiveData;

import com.drarotra.charge.domain.response.ChargeOrderDetailResponse;
import com.drarotra.charge.domain.response.ChargeWalletResponse;
import com.drarotra.charge.domain.response.MachineInfoResponse;
import com.drarotra.charge.repository.ChargeRepository;
import com.drarotra.core.http.BaseResponse;
import com.drarotra.core.viewmodel.BaseViewModel;
import com.drarotra.core.vo.Resource;

public class RechargeViewModel extends BaseViewModel {

    /**
     * Public and not final, so code outside the view model can read or replace the repository.
     */
    public ChargeRepository repository;

    public RechargeViewModel() {
        repository = new ChargeRepository();
    }

    /**
     * Arguments arrive as orderNo, type, token but reach the repository as token, type, orderNo,
     * and stopCharge and machineInfo reorder them the same way.
     */
    public LiveData<Resource<BaseResponse>> startCharge(String orderNo, int type, String token) {
        return repository.beginCharge(token, type, orderNo);
    }

    public LiveData<Resource<BaseResponse>> stopCharge(String orderNo, int type, String token) {
        return repository.endCharge(token, type, orderNo);
    }

    public LiveData<Resource<ChargeOrderDetailResponse>> chargeOrderDetail(String token, String orderNo) {
        return repository.getOrderDetail(token, orderNo);
    }

    public LiveData<Resource<ChargeWalletResponse>> chargeWallet(String pcode) {
        return repository.getChargeWallet(pcode);
    }

    public LiveData<Resource<MachineInfoResponse>> machineInfo(String orderNo, int type, String token) {
        return repository.getMachineInfo(token, type, orderNo);
    }
}
