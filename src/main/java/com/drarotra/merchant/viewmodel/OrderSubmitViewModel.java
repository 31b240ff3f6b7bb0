/*
 * Supports submitting an order. It fetches the default address for a session and creates an order,
 * each time passing the arguments to a repository this instance owns and returning that
 * repository's LiveData.
 */
package com.drarotra.merchant.viewmodel;

import androidx.lifecycle.LiveData;

import com.drarotra.core.viewmodel.BaseViewModel;
import com.drarotra.core.vo.Resource;
import com.drarotra.merchant.repository.MerchantRepository;
import com.drarotra.merchant.domain.response.CreateOrderResponse;
import com.drarotra.merchant.domain.response.DefaultAddressResponse;

public class OrderSubmitViewModel extends BaseViewModel {
    private MerchantRepository repository = new MerchantRepository();

    public LiveData<Resource<DefaultAddressResponse>> getDefaultAddress(String sessionId) {
        return repository.getDefaultAddress(sessionId);
    }
    /**
     * All seven values reach the repository unchanged and in the same order, so no amount or id is
     * checked here.
     */
    public LiveData<Resource<CreateOrderResponse>> createOrder(String sessionId, int needNum, String priceAllDetal, String couponActivityId,
                                                               String personId, int usedBalance, int usedCouponPrice){
        return repository.createOrder(sessionId,needNum,priceAllDetal,couponActivityId,personId,usedBalance,usedCouponPrice);
    }
}
