/*
 * A view model for a trip: starting it, changing its status, fetching the driver's location and
 * reloading the order all go through one OrderRepository, and each call returns that repository's
 * LiveData as is.
 */
package com.drarotra.order.viewmodel;

import androidx.lifecycle.LiveData;

import com.drarotra.core.http.BaseResponse;
import com.drarotra.core.viewmodel.BaseViewModel;
import com.drarotra.core.vo.Resource;
import com.drarotra.order.domain.response.DriverLocation;
import com.drarotra.order.domain.response.OrderDetailResponse;
import com.drarotra.order.repository.OrderRepository;

public class TravelViewModel extends BaseViewModel {

    private OrderRepository repository;

    /**
     * Each instance builds its own repository, so nothing is shared with OrderViewModel through
     * this field.
     */
    public TravelViewModel() {
        repository = new OrderRepository();
    }

    public LiveData<Resource<BaseResponse>> startTrip(String userId, String orderId) {
        return repository.cancelOrder(userId, orderId);
    }

    /**
     * status is forwarded as given; no range is checked here.
     */
    public LiveData<Resource<BaseResponse>> updateTripStatus(String userId, String orderId, int status) {
        return repository.scoreOrder(userId, orderId, status);
    }

    public LiveData<Resource<DriverLocation>> getDriverLocation(String userId, String orderId) {
        return repository.getDriverLocation(userId, orderId);
    }

    public LiveData<Resource<OrderDetailResponse>> getOrderDetail(String userId, String orderId) {
        return repository.getOrderDetail(userId, orderId);
    }

}
