/*
 * Forwards lease payment screen requests to a single LeaseRepository and returns the repository's
 * LiveData of Resource wrappers without transforming them. Each method passes its arguments
 * unchanged, so observers of the returned LiveData see whatever Resource states the repository
 * emits.
 */
package com.drarotra.lease.viewmodel;

import androidx.lifecycle.LiveData;

import com.drarotra.core.viewmodel.BaseViewModel;
import com.drarotra.core.vo.Resource;
import com.drarotra.lease.domain.response.ActivityResponse;
import com.drarotra.lease.domain.response.AddOrderResponse;
import com.drarotra.lease.domain.response.BranchResponse;
import com.drarotra.lease.domain.response.GoodsResponse;
import com.drarotra.lease.domain.response.PayOrderResponse;
import com.drarotra.lease.repository.LeaseRepository;

public class LeasePayViewModel extends BaseViewModel {
    /**
     * Created once in the constructor and shared by every method, so each view model instance
     * talks to its own repository.
     */
    private LeaseRepository repository;

    public LeasePayViewModel() {
        super();
        this.repository = new LeaseRepository();
    }


    public LiveData<Resource<GoodsResponse>> getGoods(String productId) {
        return repository.getGoodsDetail(productId);
    }

    public LiveData<Resource<ActivityResponse>> getActivities(int type) {
        return repository.getActivity(type);
    }

    /**
     * Coordinates, maxdistance and city go to the repository as given, with no range or null check
     * here.
     */
    public LiveData<Resource<BranchResponse>> getBranches(double latitude, double longitude, int maxdistance, String city){
        return repository.getBranches(latitude, longitude, maxdistance, city);
    }

    /**
     * Arguments keep the repository's parameter order, with the delivery address passed as an int
     * id.
     */
    public LiveData<Resource<AddOrderResponse>> addOrder(String product_id, String type, String remark, int quantity, int deliveryAddressId){
        return repository.addOrder(product_id, type, remark, quantity,deliveryAddressId);
    }

    public LiveData<Resource<PayOrderResponse>> payOrder(String orderId, String type, int payType){
        return repository.payOrder(orderId, type, payType);
    }
}
