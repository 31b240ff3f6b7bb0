/*
 * Serves bicycle parameter lookups to a screen by passing the integer id straight to its own
 * repository and returning that repository's LiveData unchanged.
 */
package com.drarotra.merchant.viewmodel;

import androidx.lifecycle.LiveData;

import com.drarotra.core.viewmodel.BaseViewModel;
import com.drarotra.core.vo.Resource;
import com.drarotra.merchant.repository.MerchantRepository;
import com.drarotra.merchant.domain.response.BicycleParaResponse;

public class IndexViewModel extends BaseViewModel {

    private MerchantRepository repository = new MerchantRepository();
    public LiveData<Resource<BicycleParaResponse>> getBicycleParams(int infoId){
        return repository.getBicycleParams(infoId);
    }
}
