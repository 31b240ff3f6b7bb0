/*
 * Gives a screen one call that sends a bicycle detail request, keyed by an integer id, to a
 * repository the view model creates for itself.
 */
package com.drarotra.merchant.viewmodel;

import androidx.lifecycle.LiveData;

import com.drarotra.core.viewmodel.BaseViewModel;
import com.drarotra.core.vo.Resource;
import com.drarotra.merchant.repository.MerchantRepository;
import com.drarotra.merchant.domain.response.BicycleDetailResponse;

public class GoodsDetailViewModel extends BaseViewModel {
    /**
     * Each instance builds its own repository when it is constructed.
     */
    private MerchantRepository repository = new MerchantRepository();

    public LiveData<Resource<BicycleDetailResponse>> getBicycleDetail(int infoId) {
        return repository.getBicycleDetail(infoId);
    }

}
