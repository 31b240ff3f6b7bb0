/*
 * Holds a bicycle parameter reply as plain get/set storage: status, info, and a Params object
 * grouping three lists that share one nested BicycleType record. There is no logic and no parcel
 * support.
 */
package com.drarotra.merchant.domain.response;

import java.util.List;

public class BicycleParaResponse {

    private String info;
    private int status;
    /**
     * Named list, but it holds a single Params object rather than a java.util.List; getList
     * returns that object.
     */
    private Params list;

    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }

    public Params getList() {
        return list;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setList(Params list) {
        this.list = list;
    }

    /**
     * Groups three lists with the same element type; any of them is null until set.
     */
    public static class Params {
        private List<BicycleType> bicycle_type;
        private List<BicycleType> distribution;
        private List<BicycleType> bicycle_color;

        public List<BicycleType> getBicycle_color() {
            return bicycle_color;
        }

        public List<BicycleType> getBicycle_type() {
            return bicycle_type;
        }

        public List<BicycleType> getDistribution() {
            return distribution;
        }

        public void setBicycle_color(List<BicycleType> bicycle_color) {
            this.bicycle_color = bicycle_color;
        }

        public void setBicycle_type(List<BicycleType> bicycle_type) {
            this.bicycle_type = bicycle_type;
        }

        public void setDistribution(List<BicycleType> distribution) {
            this.distribution = distribution;
        }

        /**
         * Same fields as BicycleDetailResponse.Detail.BicycleType plus an int type. The two
         * classes are unrelated types, so one cannot be assigned to the other.
         */
        public static class BicycleType {

            private int id;
            private String name;
            private int type;
            private int is_driver_license;
            private int is_license_tag;
            private int is_insurance;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }

            public int getIs_driver_license() {
                return is_driver_license;
            }

            public int getIs_license_tag() {
                return is_license_tag;
            }

            public int getIs_insurance() {
                return is_insurance;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setIs_driver_license(int is_driver_license) {
                this.is_driver_license = is_driver_license;
            }

            public void setIs_license_tag(int is_license_tag) {
                this.is_license_tag = is_license_tag;
            }

            public void setIs_insurance(int is_insurance) {
                this.is_insurance = is_insurance;
            }
        }
    }
}
