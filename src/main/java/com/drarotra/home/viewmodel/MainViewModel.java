package com.drarotra.home.viewmodel;

import androidx.lifecycle.LiveData;

import com.drarotra.core.viewmodel.BaseViewModel;
import com.drarotra.core.vo.Resource;
import com.drarotra.home.domain.response.ChargeMoneyResponse;
import com.drarotra.home.domain.response.VersionResponse;
import com.drarotra.home.repository.HomeRepository;

/**
 * The main screen's checks: the app version, and whether the user may scan a pile to charge.
 */
public class MainViewModel extends BaseViewModel {

    private final HomeRepository repository = new HomeRepository();

    public LiveData<Resource<VersionResponse>> getVersion(String sessionId) {
        return repository.checkVersion(sessionId);
    }

    public LiveData<Resource<ChargeMoneyResponse>> getChargeMoney(String sessionId) {
        return repository.isScan(sessionId);
    }
}
