/*
 * Holds the full view of one order: top-level status and info, then a Detail that groups four
 * parts. These are the Order itself, the Product with its title and picture list, an Address with
 * addressee, phone and region, and a Business with shop name and contact fields. Every class is a
 * plain mutable holder with getters and setters and no validation. Nested names such as Order and
 * Product repeat across the response classes in this package, so imports must name the intended
 * outer class; each is a distinct type with its own set of fields.
 */
package com.drarotra.merchant.domain.response;

import java.util.List;

public class OrderDetailResponse {

    private String info;
    private int status;

    /**
     * Null until setDetail is called. Each of its four parts can also be null on its own, so every
     * getter result in the chain needs its own check.
     */
    private Detail detail;

    public Detail getDetail() {
        return detail;
    }

    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Only a container: it does no cross-checking between order, product, address and business.
     * None of these nested types is Parcelable, so unlike CreateOrderResponse.Order they cannot be
     * placed into an Intent or Bundle as Parcelables.
     */
    public static class Detail {

        private Order order;

        private Product product;

        private Address address;

        private Business business;

        public Address getAddress() {
            return address;
        }

        public Business getBusiness() {
            return business;
        }

        public Order getOrder() {
            return order;
        }

        public Product getProduct() {
            return product;
        }

        public void setAddress(Address address) {
            this.address = address;
        }

        public void setBusiness(Business business) {
            this.business = business;
        }

        public void setOrder(Order order) {
            this.order = order;
        }

        public void setProduct(Product product) {
            this.product = product;
        }

        /**
         * Numeric fields here are typed: total_price, logistics_fee and unit_price are double and
         * num is an int, whereas CreateOrderResponse.Order holds the same names as Strings.
         * Timestamps such as created_at and payed_at stay as raw strings and are never parsed.
         */
        public static class Order {
            private String order_no;
            private String payed_at;
            private String buyer_msg;
            private String distribution_type;
            /**
             * Held independently of unit_price, num and logistics_fee; no getter derives any one
             * of them from the others. As a double it carries binary rounding, so 0.1 + 0.2 gives
             * 0.30000000000000004, and formatting for display is left to the caller.
             */
            private double total_price;
            private double logistics_fee;
            private int num;
            /**
             * pay_type and status are bare int codes that read as 0 when never set. No constants
             * or checks here restrict their range.
             */
            private int pay_type;
            private String created_at;
            private int status;
            private double unit_price;
            private String color_name;

            public String getBuyer_msg() {
                return buyer_msg;
            }

            public String getColor_name() {
                return color_name;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getDistribution_type() {
                return distribution_type;
            }

            public double getLogistics_fee() {
                return logistics_fee;
            }

            public int getNum() {
                return num;
            }

            public String getOrder_no() {
                return order_no;
            }

            public int getPay_type() {
                return pay_type;
            }

            public String getPayed_at() {
                return payed_at;
            }

            public int getStatus() {
                return status;
            }

            public double getTotal_price() {
                return total_price;
            }

            public double getUnit_price() {
                return unit_price;
            }

            public void setBuyer_msg(String buyer_msg) {
                this.buyer_msg = buyer_msg;
            }

            public void setColor_name(String color_name) {
                this.color_name = color_name;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setDistribution_type(String distribution_type) {
                this.distribution_type = distribution_type;
            }

            public void setLogistics_fee(double logistics_fee) {
                this.logistics_fee = logistics_fee;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public void setPay_type(int pay_type) {
                this.pay_type = pay_type;
            }

            public void setPayed_at(String payed_at) {
                this.payed_at = payed_at;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTotal_price(double total_price) {
                this.total_price = total_price;
            }

            public void setUnit_price(double unit_price) {
                this.unit_price = unit_price;
            }
        }

        public static class Product {
            private String title;

            /**
             * Each MainPic carries a path and a url string, and neither is derived from the other
             * here. The list is null when never set and may also be empty, so taking the first
             * picture needs both checks.
             */
            private List<MainPic> main_pic;

            public List<MainPic> getMain_pic() {
                return main_pic;
            }

            public String getTitle() {
                return title;
            }

            public void setMain_pic(List<MainPic> main_pic) {
                this.main_pic = main_pic;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public static class MainPic {
                private String path;
                private String url;

                public String getPath() {
                    return path;
                }

                public String getUrl() {
                    return url;
                }

                public void setPath(String path) {
                    this.path = path;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        /**
         * is_default is an int flag rather than a boolean and reads as 0 when unset. region and
         * address are separate strings, never joined into one line here.
         */
        public static class Address {
            private String add_time;
            private int is_default;
            private int user_id;
            private String region;
            private String address;
            private int id;
            private String phone;
            private String addressee;

            public String getAdd_time() {
                return add_time;
            }

            public String getAddress() {
                return address;
            }

            public String getAddressee() {
                return addressee;
            }

            public int getId() {
                return id;
            }

            public int getIs_default() {
                return is_default;
            }

            public String getPhone() {
                return phone;
            }

            public String getRegion() {
                return region;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setAddressee(String addressee) {
                this.addressee = addressee;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIs_default(int is_default) {
                this.is_default = is_default;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }
        }

        /**
         * Like Address, this keeps address and address_detail as two separate strings. mobile is a
         * String, so leading zeros or a plus sign are kept as given.
         */
        public static class Business {
            private String address_detail;
            private String mobile;
            private String true_name;
            private String shop_name;
            private String address;

            public String getAddress() {
                return address;
            }

            public String getAddress_detail() {
                return address_detail;
            }

            public String getMobile() {
                return mobile;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getTrue_name() {
                return true_name;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setAddress_detail(String address_detail) {
                this.address_detail = address_detail;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public void setTrue_name(String true_name) {
                this.true_name = true_name;
            }
        }
    }
}
