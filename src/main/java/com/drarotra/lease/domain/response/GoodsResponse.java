/*
 * Holds the parsed reply for one lease car: a status code and message, plus list, which is a
 * single object wrapping the product rather than a collection. Callers reach the car through
 * getList().getProd(), and each level stays null unless it was set.
 */
package com.drarotra.lease.domain.response;

/**
 * Response body for one lease car (goods) by its product number.
 */
public class GoodsResponse {

    // 状态信息
    private String info;
    // 状态码
    private int status;
    private ListBean list;

    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private ProdBean prod;

        public ProdBean getProd() {
            return prod;
        }

        /**
         * Seat count, power type and battery life are strings, so callers must parse them before
         * doing arithmetic; id is the only numeric field.
         */
        public static class ProdBean {
            private int id;
            private String title;
            private String seats_num;
            private String power_type;
            private String battery_life;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getSeats_num() {
                return seats_num;
            }

            public String getPower_type() {
                return power_type;
            }

            public String getBattery_life() {
                return battery_life;
            }
        }
    }
}
