/*
 * Exposes the order submit requests: price calculation, the three payment routes, order detail and
 * wallet balance. Each method forwards its arguments unchanged to a ChargeRepository created with
 * the view model and returns the repository's LiveData of Resource, so callers observe the result
 * instead of receiving it directly.
 */
package com.drarotra.charge.viewmodel;

import androidx.lifecycle.LiveData;

import com.drarotra.charge.domain.response.CalculatePriceResponse;
import com.drarotra.charge.domain.response.ChargeOrderDetailResponse;
import com.drarotra.charge.domain.response.RechargeAliResponse;
import com.drarotra.charge.domain.response.RechargeWalletPayResponse;
import com.drarotra.charge.domain.response.RechargeWetchResponse;
import com.drarotra.charge.domain.response.WalletResponse;
import com.drarotra.charge.repository.ChargeRepository;
import com.drarotra.core.viewmodel.BaseViewModel;
import com.drarotra.core.vo.Resource;

public class OrderSubmitViewModel extends BaseViewModel {

    /**
     * Private and assigned only in the constructor, so each view model instance works through
     * exactly one repository.
     */
    private ChargeRepository repository;

    public OrderSubmitViewModel() {
        repository = new ChargeRepository();
    }

    public LiveData<Resource<CalculatePriceResponse>> calculatePrice(String token, String orderNo,int strategy,int coupon_id) {
        return repository.calculatePrice(token, orderNo, strategy, coupon_id);
    }

    /**
     * The three pay methods take the same arguments in the same order and differ only in the
     * repository call they make: payAli, payWallet or payWechat.
     */
    public LiveData<Resource<RechargeAliResponse>> rechargeAli(String token, String orderNo, int strategy, int amount, int isBalance) {
        return repository.payAli(token, orderNo, strategy, amount, isBalance);
    }


    public LiveData<Resource<RechargeWalletPayResponse>> rechargeWallet(String token, String orderNo, int strategy, int amount, int isBalance) {
        return repository.payWallet(token, orderNo, strategy, amount, isBalance);
    }

    public LiveData<Resource<RechargeWetchResponse>> rechargeWechat(String token, String orderNo, int strategy, int amount, int isBalance) {
        return repository.payWechat(token, orderNo, strategy, amount, isBalance);
    }

    public LiveData<Resource<ChargeOrderDetailResponse>> chargeOrderDetail(String token, String orderNo) {
        return repository.getOrderDetail(token, orderNo);
    }



    /**
     * Unlike the other calls, the wallet lookup takes only pcode and no token.
     */
    public LiveData<Resource<WalletResponse>> wallet(String pcode) {
        return repository.getWallet(pcode);
    }
}
