/*
 * Backs an order detail screen with two pass-through calls to a repository it owns: one fetches an
 * order's details by its number, the other confirms the order and also needs the session id.
 */
package com.drarotra.merchant.viewmodel;

import androidx.lifecycle.LiveData;

import com.drarotra.core.viewmodel.BaseViewModel;
import com.drarotra.core.vo.Resource;
import com.drarotra.merchant.repository.MerchantRepository;
import com.drarotra.merchant.domain.response.ConfirmOrderResponse;
import com.drarotra.merchant.domain.response.OrderDetailResponse;

public class OrderDetailViewModel extends BaseViewModel {
    private MerchantRepository repository = new MerchantRepository();


    public LiveData<Resource<ConfirmOrderResponse>> confirmOrder(String sessionId, String orderNo){
        return repository.confirmOrder(sessionId,orderNo);
    }
    public LiveData<Resource<OrderDetailResponse>> getOrderDetail(String orderNo){
        return repository.getOrderDetail(orderNo);
    }
}
