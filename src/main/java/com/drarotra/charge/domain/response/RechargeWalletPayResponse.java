package com.drarotra.charge.domain.response;

/**
 * The answer of a wallet payment of a charging order: only whether it went through.
 */
public class RechargeWalletPayResponse {

    /**
     * status : 1
     * info : 支付成功
     */

    private int status;
    private String info;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
