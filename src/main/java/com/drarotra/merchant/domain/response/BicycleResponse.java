/*
 * Holds a bicycle list reply: status, info, a Data code/message pair and a list of ListBean
 * summaries, each with its own Business holder. Every type here is plain get/set storage with no
 * parcel support, so a summary cannot be written to a Parcel as it is. Several classes share
 * simple names with types in BicycleDetailResponse, but they are separate classes with different
 * fields, so imports must name the right outer class.
 */
package com.drarotra.merchant.domain.response;

import java.util.List;

public class BicycleResponse {

    private Data data;
    private String info;
    private int status;
    /**
     * Null until set, which is a different case from an empty list for code that iterates the
     * summaries.
     */
    private List<ListBean> list;

    public Data getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Same two fields as BicycleDetailResponse.Data, but a distinct class, so an instance of one
     * is not an instance of the other.
     */
    public static class Data{

        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * Summary record: it has title where Detail has name, and main_pic here is a list of plain
     * strings rather than MainPic objects, so values taken from Detail must be converted by hand.
     */
    public static class ListBean {

        private Business business;
        private String endurance;
        private int id;
        private String max_speed;
        /**
         * Held as a double, the same as Detail's price, so no conversion is needed between the
         * two.
         */
        private double price;
        private String title;
        /**
         * Bare strings with no separate path and url, unlike Detail's MainPic; may be null if
         * never set.
         */
        private List<String> main_pic;

        public Business getBusiness() {
            return business;
        }

        public String getEndurance() {
            return endurance;
        }

        public int getId() {
            return id;
        }

        public List<String> getMain_pic() {
            return main_pic;
        }

        public String getMax_speed() {
            return max_speed;
        }

        public double getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public void setBusiness(Business business) {
            this.business = business;
        }

        public void setEndurance(String endurance) {
            this.endurance = endurance;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMain_pic(List<String> main_pic) {
            this.main_pic = main_pic;
        }

        public void setMax_speed(String max_speed) {
            this.max_speed = max_speed;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Carries true_name but lacks money and open_id, unlike Detail.Business; copying between
         * the two loses whichever fields the target does not have.
         */
        public static class Business {

            private int id;
            private int driver_id;
            private String true_name;
            private String address;
            private String address_detail;
            private String business_license;
            private String created_at;
            private String credit_code;
            private String deposit;
            private String id_card;
            private String id_card_front;
            private String id_card_reverse;
            private String mobile;
            private String shop_name;
            /**
             * Primitive int, so it reads 0 when never set, while the String fields read null.
             */
            private int status;
            private String store_photos;

            public int getId() {
                return id;
            }

            public int getDriver_id() {
                return driver_id;
            }

            public String getTrue_name() {
                return true_name;
            }

            public String getAddress() {
                return address;
            }

            public String getAddress_detail() {
                return address_detail;
            }

            public String getBusiness_license() {
                return business_license;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getCredit_code() {
                return credit_code;
            }

            public String getDeposit() {
                return deposit;
            }

            public String getId_card() {
                return id_card;
            }

            public String getId_card_front() {
                return id_card_front;
            }

            public String getId_card_reverse() {
                return id_card_reverse;
            }

            public String getMobile() {
                return mobile;
            }

            public String getShop_name() {
                return shop_name;
            }

            public int getStatus() {
                return status;
            }

            public String getStore_photos() {
                return store_photos;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setDriver_id(int driver_id) {
                this.driver_id = driver_id;
            }

            public void setTrue_name(String true_name) {
                this.true_name = true_name;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setAddress_detail(String address_detail) {
                this.address_detail = address_detail;
            }

            public void setBusiness_license(String business_license) {
                this.business_license = business_license;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setCredit_code(String credit_code) {
                this.credit_code = credit_code;
            }

            public void setDeposit(String deposit) {
                this.deposit = deposit;
            }

            public void setId_card(String id_card) {
                this.id_card = id_card;
            }

            public void setId_card_front(String id_card_front) {
                this.id_card_front = id_card_front;
            }

            public void setId_card_reverse(String id_card_reverse) {
                this.id_card_reverse = id_card_reverse;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStore_photos(String store_photos) {
                this.store_photos = store_photos;
            }
        }
    }
}
