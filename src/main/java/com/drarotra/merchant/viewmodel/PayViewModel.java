/*
 * Starts a payment for an order through either an Alipay or a WeChat call, passing the session,
 * pay way, amount and order number to a repository this instance owns.
 */
package com.drarotra.merchant.viewmodel;

import androidx.lifecycle.LiveData;

import com.drarotra.core.viewmodel.BaseViewModel;
import com.drarotra.core.vo.Resource;
import com.drarotra.merchant.repository.MerchantRepository;
import com.drarotra.merchant.domain.response.RechargeAliResponse;
import com.drarotra.merchant.domain.response.RechargeWetchResponse;

public class PayViewModel extends BaseViewModel {



    private MerchantRepository repository = new MerchantRepository();
    /**
     * The order number is an int here, while the order view models pass order numbers as strings;
     * all values go through without checks.
     */
    public LiveData<Resource<RechargeAliResponse>> rechargeAli(String sessionId, String pay_way,
                                                               int money, int orderNo){

        return repository.rechargeAlipay(sessionId,pay_way,money,orderNo);
    }

    public LiveData<Resource<RechargeWetchResponse>>  rechargeWechat(String sessionId,String pay_way, int money,
                                         int orderNo){
        return repository.rechargeWechat(sessionId,pay_way,money,orderNo);
    }
}
