/*
 * A view model that hands order-detail and order-list requests straight to its own OrderRepository
 * and returns the repository's LiveData unchanged, so observers get whatever Resource states the
 * repository emits.
 */
package com.drarotra.order.viewmodel;

import androidx.lifecycle.LiveData;

import com.drarotra.core.viewmodel.BaseViewModel;
import com.drarotra.core.vo.Resource;
import com.drarotra.order.domain.response.OrderDetailResponse;
import com.drarotra.order.domain.response.OrdersResponse;
import com.drarotra.order.repository.OrderRepository;

public class OrderViewModel extends BaseViewModel {

    private OrderRepository repository;

    public OrderViewModel() {
        this.repository = new OrderRepository();
    }

    public LiveData<Resource<OrderDetailResponse>> getOrderDetail(String userId, String orderId) {
        return repository.getOrderDetail(userId, orderId);
    }

    /**
     * type is forwarded as given.
     */
    public LiveData<Resource<OrdersResponse>> getOrders(String userId, int type) {
        return repository.getOrders(userId, type);
    }
}
