/*
 * Holds a status code, a status message and a list of integers read from a response, exposed only
 * through plain getters and setters that do no validation.
 */
package com.drarotra.lease.domain.response;

import java.util.List;

public class TimeIntervalResponse {

    /**
     * 返回时间段
     */

        // 状态信息
        private String info;
    // 状态码
        private int status;
    /**
     * Stays null until setTime_interval is called, and the getter returns the same list reference
     * that was set.
     */
    private List<Integer> time_interval;

    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }

    public List<Integer> getTime_interval() {
        return time_interval;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime_interval(List<Integer> time_interval) {
        this.time_interval = time_interval;
    }
}
