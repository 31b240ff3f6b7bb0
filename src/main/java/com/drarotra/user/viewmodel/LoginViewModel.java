/*
 * Passes login and send-code requests straight to a UserRepository and returns its LiveData
 * unchanged. Each activity observes these results with its own callback.
 */
package com.drarotra.user.viewmodel;

import androidx.lifecycle.LiveData;

import com.drarotra.core.http.BaseResponse;
import com.drarotra.core.viewmodel.BaseViewModel;
import com.drarotra.core.vo.Resource;
import com.drarotra.user.domain.response.LoginResponse;
import com.drarotra.user.repository.UserRepository;

public class LoginViewModel extends BaseViewModel {

    private UserRepository repository;

    public LoginViewModel() {
        // Each view model builds its own repository instance.
        repository = new UserRepository();
    }

    public LiveData<Resource<LoginResponse>> login(String phone, String code) {
        return repository.login(phone, code);
    }

    public LiveData<Resource<BaseResponse>> sendCode(String phone) {
        return repository.sendCode(phone);
    }
}
