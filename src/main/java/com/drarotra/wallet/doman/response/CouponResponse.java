package com.drarotra.wallet.doman.response;

import com.drarotra.wallet.doman.bean.CouponBean;

import java.util.List;

/**
 * Answer of the coupon lists: the status envelope and one page of coupons.
 */
public class CouponResponse {
    private String info;
    private int status;
    private List<CouponBean> list;

    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }

    /**
     * May be null when the answer has no list.
     */
    public List<CouponBean> getList() {
        return list;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setList(List<CouponBean> list) {
        this.list = list;
    }
}
