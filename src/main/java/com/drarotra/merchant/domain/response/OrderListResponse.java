/*
 * Holds a list of orders: top-level status and info, a Data code and message pair, and a list of
 * OrderInfo entries. Each OrderInfo bundles a trimmed Order, the Product title and pictures, and
 * only shop_name from Business, which is fewer fields than the same-named classes in
 * OrderDetailResponse carry. Each Order also holds its own list of Express trace entries. All
 * classes are plain mutable holders; nothing here is computed, sorted or filtered.
 */
package com.drarotra.merchant.domain.response;

import java.util.List;

public class OrderListResponse {

    private String info;
    private int status;
    private Data data;

    /**
     * Null when never set, which is a different state from an empty list, so callers should treat
     * both as having no entries.
     */
    private List<OrderInfo> list;

    public Data getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public List<OrderInfo> getList() {
        return list;
    }

    public int getStatus() {
        return status;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setList(List<OrderInfo> list) {
        this.list = list;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Same code and message shape as CreateOrderResponse.Data, but a separate type, so the two
     * cannot be assigned to each other.
     */
    public static class Data {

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
     * Groups the three parts of one list entry. The product field is declared after the accessors,
     * which Java allows, so all three fields exist even though only two appear at the top.
     */
    public static class OrderInfo {

        private Business business;

        private Order order;

        public Business getBusiness() {
            return business;
        }

        public Order getOrder() {
            return order;
        }

        public Product getProduct() {
            return product;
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

        private Product product;

        public static class Business {
            private String shop_name;

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }
        }

        /**
         * A narrower Order than the one in OrderDetailResponse, with no buyer message, unit price,
         * logistics fee or pay type. Here num is an int and total_price a double, in contrast to
         * the String num in CreateOrderResponse.Order.
         */
        public static class Order {
            private String order_no;
            private String created_at;
            private String distribution_type;
            private String payed_at;
            private int num;
            private double total_price;
            private int status;
            private String color_name;
            /**
             * Holds Express entries, a class declared as a sibling of Order inside OrderInfo
             * rather than nested in Order. Null when never set.
             */
            private List<Express> express;

            public String getColor_name() {
                return color_name;
            }

            public void setColor_name(String color_name) {
                this.color_name = color_name;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getDistribution_type() {
                return distribution_type;
            }

            public List<Express> getExpress() {
                return express;
            }

            public void setExpress(List<Express> express) {
                this.express = express;
            }

            public int getNum() {
                return num;
            }

            public String getOrder_no() {
                return order_no;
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

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setDistribution_type(String distribution_type) {
                this.distribution_type = distribution_type;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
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
        }

        public static class Product {
            private String title;

            /**
             * Same shape as the MainPic list in OrderDetailResponse.Detail.Product, but a separate
             * type, so converting between them means copying path and url one at a time.
             */
            private List<MainPic> main_pic;

            public String getTitle() {
                return title;
            }

            public List<MainPic> getMain_pic() {
                return main_pic;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setMain_pic(List<MainPic> main_pic) {
                this.main_pic = main_pic;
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
         * Same three string fields as LogisticsResponse.Detail.Traces, yet a separate type, so
         * converting needs the same field-by-field copy.
         */
        public static class Express {
            private String accept_time;
            private String accept_station;
            private String remark;

            public String getAccept_station() {
                return accept_station;
            }

            public String getAccept_time() {
                return accept_time;
            }

            public String getRemark() {
                return remark;
            }

            public void setAccept_station(String accept_station) {
                this.accept_station = accept_station;
            }

            public void setAccept_time(String accept_time) {
                this.accept_time = accept_time;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
