package com.drarotra.lease.domain.response;

import java.util.List;

/**
 * Response body for the lease branches (pickup stores) near a location, nearest first.
 */
public class BranchResponse {

    // 状态信息
    private String info;
    // 状态码
    private int status;
    private List<ListBean> list;

    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String store_no;
        private String store_name;

        public String getStore_no() {
            return store_no;
        }

        public String getStore_name() {
            return store_name;
        }
    }
}
