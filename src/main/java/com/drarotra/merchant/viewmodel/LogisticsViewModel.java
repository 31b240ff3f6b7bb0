/*
 * Lets a screen fetch logistics data for an order number; the string goes straight to a repository
 * this instance owns, and the returned LiveData comes back as is.
 */
package com.drarotra.merchant.viewmodel;

import androidx.lifecycle.LiveData;

import com.drarotra.core.viewmodel.BaseViewModel;
import com.drarotra.core.vo.Resource;
import com.drarotra.merchant.repository.MerchantRepository;
import com.drarotra.merchant.domain.response.LogisticsResponse;

public class LogisticsViewModel extends BaseViewModel {

    private MerchantRepository repository = new MerchantRepository();
    public LiveData<Resource<LogisticsResponse>> getLogistics(String orderNo){
        return repository.getLogistics(orderNo);
    }

}
