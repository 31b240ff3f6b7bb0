/*
 * Drives an order list screen. It pages through a session's orders, filtered by status, and asks
 * for a refund, cancellation or confirmation of a single order by its number. Each call goes to a
 * repository owned by this instance and returns its LiveData unchanged.
 */
package com.drarotra.merchant.viewmodel;

import androidx.lifecycle.LiveData;

import com.drarotra.core.viewmodel.BaseViewModel;
import com.drarotra.core.vo.Resource;
import com.drarotra.merchant.repository.MerchantRepository;
import com.drarotra.merchant.domain.response.CancelOrderResponse;
import com.drarotra.merchant.domain.response.ConfirmOrderResponse;
import com.drarotra.merchant.domain.response.OrderListResponse;
import com.drarotra.merchant.domain.response.RefundResponse;

public class OrderViewModel extends BaseViewModel {
    private MerchantRepository repository = new MerchantRepository();

   /**
    * The repository call for this is named getRefund, but it takes the same session and order
    * number as the other order actions.
    */
   public LiveData<Resource<RefundResponse>> refundOrder(String sessionId, String orderNo){
        return repository.getRefund(sessionId,orderNo);
    }

   public LiveData<Resource<CancelOrderResponse>> cancelOrder(String sessionId, String orderNo){
        return repository.cancelOrder(sessionId,orderNo);
    }
   public LiveData<Resource<ConfirmOrderResponse>> confirmOrder(String sessionId, String orderNo){
        return repository.confirmOrder(sessionId,orderNo);
    }
    public LiveData<Resource<OrderListResponse>> getOrderList(String sessionId, int page, int pageSize, int status){
        return repository.getOrderList(sessionId,page,pageSize,status);
    }
}
