/*
 * Loads pages of bicycles for a screen by passing page, type and size to the list call of a
 * repository it owns.
 */
package com.drarotra.merchant.viewmodel;

import androidx.lifecycle.LiveData;

import com.drarotra.core.viewmodel.BaseViewModel;
import com.drarotra.core.vo.Resource;
import com.drarotra.merchant.repository.MerchantRepository;
import com.drarotra.merchant.domain.response.BicycleResponse;

public class MerchantViewModel extends BaseViewModel {


    private MerchantRepository repository = new MerchantRepository();
    /**
     * Arguments pass through in the same order, with no range checks.
     */
    public LiveData<Resource<BicycleResponse>> getBicycles(int page, int type, int size){
        return repository.getBicycleList(page,type,size);
    }
}
