package com.drarotra.lease.domain.response;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Response body for a car's rent plans (activities): each plan has a name, a monthly price and a
 * number of months.
 */
public class ActivityResponse {

    // 状态信息
    private String info;
    // 状态码
    private int status;
    private List<ActivityBean> activity;

    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }

    public List<ActivityBean> getActivity() {
        return activity;
    }

    /**
     * One rent plan; the picker shows its name.
     */
    public static class ActivityBean implements IPickerViewData {
        private int id;
        private String activity_name;
        private double activity_price;
        private int activity_month;

        public int getId() {
            return id;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public double getActivity_price() {
            return activity_price;
        }

        public int getActivity_month() {
            return activity_month;
        }

        @Override
        public String getPickerViewText() {
            return activity_name;
        }
    }
}
