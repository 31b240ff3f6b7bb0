/*
 * Holds a detail reply: an info string, an int status and one ListBean, rather than a list of
 * them, carrying a single item's data. That ListBean nests a BuyingServiceBean and a StoreBean,
 * and keeps prices, flags, text fields and several string lists. Every class here is a plain
 * holder: each getter returns the stored value or reference and each setter overwrites it with no
 * checks, so nulls and any numbers are accepted as given.
 */
package com.drarotra.passenger.bean;

import com.drarotra.passenger.model.BaseBean;

import java.util.List;

public class EleDetailBean extends BaseBean{

    private String info;
    private int status;
    /**
     * A single ListBean, not a list, despite the name; it stays null until setList is called, so
     * readers must check it before reaching into the nested data.
     */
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

    public void setInfo(String info) {
        this.info = info;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * All data for one item sits here as fields; nothing is derived or computed, so what each
     * getter returns is exactly what was last set, or the default of 0 or null.
     */
    public static class ListBean {
        private int id;
        private String name;
        private String main_pic;
        /**
         * price and origin_price are ints, so they hold only whole numbers within the int range,
         * unlike the String prices in EleHotBean.
         */
        private int price;
        private int origin_price;
        private String detail_pic;
        private int stock;
        /**
         * Nested holder for the buying service strings; null until setBuying_service is called.
         */
        private BuyingServiceBean buying_service;
        private int saled;
        private String purchase_instruction;
        private String created_at;
        /**
         * is_hot is an int while is_fold and is_pedal are Strings, so code testing these flags
         * must compare each one against values of its own type.
         */
        private int is_hot;
        private String brand;
        private String model;
        private String intro;
        private String max_speed;
        private String endurance;
        private String battery_capacity;
        private String battery_type;
        private String is_fold;
        private String is_pedal;
        /**
         * distribution_type is an int and defaults to 0 when never set, which cannot be told apart
         * from an explicit 0.
         */
        private int distribution_type;
        private String bicycle_type;
        private StoreBean store;
        /**
         * banner and each colour list are stored as given; getters hand back the same list object,
         * so a caller that modifies it modifies this bean.
         */
        private List<String> banner;
        /**
         * The four colour lists are independent fields; nothing here keeps their lengths equal, so
         * code reading them at one index must check each list's size.
         */
        private List<String> color_binary;
        private List<String> color_name;
        private List<String> color_price;
        private List<String> color_pic;

        /**
         * Int getters return 0 and String getters return null for any field never set.
         */
        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMain_pic() {
            return main_pic;
        }

        /**
         * Returns the whole-number price exactly as stored; no conversion or formatting happens
         * here.
         */
        public int getPrice() {
            return price;
        }

        public int getOrigin_price() {
            return origin_price;
        }

        public String getDetail_pic() {
            return detail_pic;
        }

        public int getStock() {
            return stock;
        }

        /**
         * Returns the nested object itself, so setters called on it change this bean's data.
         */
        public BuyingServiceBean getBuying_service() {
            return buying_service;
        }

        public int getSaled() {
            return saled;
        }

        public String getPurchase_instruction() {
            return purchase_instruction;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getIs_hot() {
            return is_hot;
        }

        public String getBrand() {
            return brand;
        }

        public String getModel() {
            return model;
        }

        public String getIntro() {
            return intro;
        }

        public String getMax_speed() {
            return max_speed;
        }

        public String getEndurance() {
            return endurance;
        }

        public String getBattery_capacity() {
            return battery_capacity;
        }

        public String getBattery_type() {
            return battery_type;
        }

        public String getIs_fold() {
            return is_fold;
        }

        public String getIs_pedal() {
            return is_pedal;
        }

        public int getDistribution_type() {
            return distribution_type;
        }

        public String getBicycle_type() {
            return bicycle_type;
        }

        public StoreBean getStore() {
            return store;
        }

        /**
         * Returns the stored list or null, never an empty list created here.
         */
        public List<String> getBanner() {
            return banner;
        }

        public List<String> getColor_binary() {
            return color_binary;
        }

        public List<String> getColor_name() {
            return color_name;
        }

        public List<String> getColor_price() {
            return color_price;
        }

        public List<String> getColor_pic() {
            return color_pic;
        }

        /**
         * Setters take any value, including negative ids or prices, with no range check.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }

        /**
         * Stores the int as given; a fractional amount would have to be rounded by the caller
         * before it gets here.
         */
        public void setPrice(int price) {
            this.price = price;
        }

        public void setOrigin_price(int origin_price) {
            this.origin_price = origin_price;
        }

        public void setDetail_pic(String detail_pic) {
            this.detail_pic = detail_pic;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        /**
         * Replaces the whole nested object rather than merging fields into the old one.
         */
        public void setBuying_service(BuyingServiceBean buying_service) {
            this.buying_service = buying_service;
        }

        public void setSaled(int saled) {
            this.saled = saled;
        }

        public void setPurchase_instruction(String purchase_instruction) {
            this.purchase_instruction = purchase_instruction;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setIs_hot(int is_hot) {
            this.is_hot = is_hot;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setMax_speed(String max_speed) {
            this.max_speed = max_speed;
        }

        public void setEndurance(String endurance) {
            this.endurance = endurance;
        }

        public void setBattery_capacity(String battery_capacity) {
            this.battery_capacity = battery_capacity;
        }

        public void setBattery_type(String battery_type) {
            this.battery_type = battery_type;
        }

        public void setIs_fold(String is_fold) {
            this.is_fold = is_fold;
        }

        public void setIs_pedal(String is_pedal) {
            this.is_pedal = is_pedal;
        }

        public void setDistribution_type(int distribution_type) {
            this.distribution_type = distribution_type;
        }

        public void setBicycle_type(String bicycle_type) {
            this.bicycle_type = bicycle_type;
        }

        public void setStore(StoreBean store) {
            this.store = store;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * through this bean.
         */
        public void setBanner(List<String> banner) {
            this.banner = banner;
        }

        public void setColor_binary(List<String> color_binary) {
            this.color_binary = color_binary;
        }

        public void setColor_name(List<String> color_name) {
            this.color_name = color_name;
        }

        public void setColor_price(List<String> color_price) {
            this.color_price = color_price;
        }

        public void setColor_pic(List<String> color_pic) {
            this.color_pic = color_pic;
        }

        /**
         * Six plain String fields describing buying services, each null until set.
         */
        public static class BuyingServiceBean {
            private String anywhere_buy;
            private String guarantee;
            private String insurance;
            private String quality;
            private String distribution;
            private String license;

            /**
             * Returns the stored String or null; nothing is parsed or trimmed.
             */
            public String getAnywhere_buy() {
                return anywhere_buy;
            }

            public String getGuarantee() {
                return guarantee;
            }

            public String getInsurance() {
                return insurance;
            }

            public String getQuality() {
                return quality;
            }

            public String getDistribution() {
                return distribution;
            }

            public String getLicense() {
                return license;
            }

            /**
             * Overwrites the value with no validation; null is accepted.
             */
            public void setAnywhere_buy(String anywhere_buy) {
                this.anywhere_buy = anywhere_buy;
            }

            public void setGuarantee(String guarantee) {
                this.guarantee = guarantee;
            }

            public void setInsurance(String insurance) {
                this.insurance = insurance;
            }

            public void setQuality(String quality) {
                this.quality = quality;
            }

            public void setDistribution(String distribution) {
                this.distribution = distribution;
            }

            public void setLicense(String license) {
                this.license = license;
            }
        }

        /**
         * Store data nested inside the item: int ids, types and flags, String text and times, and
         * several fields typed Object.
         */
        public static class StoreBean {
            private int id;
            private int store_type;
            private int is_bicycle;
            private int is_auto;
            private String store_name;
            private String store_img;
            private String introduce;
            private String tel;
            private String address;
            private String city;
            private String store_no;
            private int store_status;
            /**
             * Coordinates are Strings here, so they must be parsed before any numeric use, and a
             * null or non-numeric value fails at that parse, not in this class.
             */
            private String longitude;
            private String latitude;
            private int is_hot;
            private int mall_type;
            private String join_time;
            /**
             * Fields typed Object hold whatever value was set; callers must check the runtime type
             * before casting.
             */
            private Object join_fee;
            private String user_ids;
            private Object pay_type;
            private String company_name;
            private Object id_num;
            private Object company_license;
            private String add_time;
            private Object apply_time;
            private Object refund_time;

            /**
             * Returns 0 if the id was never set, the same as an explicit id of 0.
             */
            public int getId() {
                return id;
            }

            public int getStore_type() {
                return store_type;
            }

            public int getIs_bicycle() {
                return is_bicycle;
            }

            public int getIs_auto() {
                return is_auto;
            }

            public String getStore_name() {
                return store_name;
            }

            public String getStore_img() {
                return store_img;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getTel() {
                return tel;
            }

            public String getAddress() {
                return address;
            }

            public String getCity() {
                return city;
            }

            public String getStore_no() {
                return store_no;
            }

            public int getStore_status() {
                return store_status;
            }

            /**
             * Returns the raw coordinate text, unparsed.
             */
            public String getLongitude() {
                return longitude;
            }

            public String getLatitude() {
                return latitude;
            }

            public int getIs_hot() {
                return is_hot;
            }

            public int getMall_type() {
                return mall_type;
            }

            public String getJoin_time() {
                return join_time;
            }

            /**
             * The return type is Object, so the caller gets no compile-time type and must cast.
             */
            public Object getJoin_fee() {
                return join_fee;
            }

            public String getUser_ids() {
                return user_ids;
            }

            public Object getPay_type() {
                return pay_type;
            }

            public String getCompany_name() {
                return company_name;
            }

            public Object getId_num() {
                return id_num;
            }

            public Object getCompany_license() {
                return company_license;
            }

            public String getAdd_time() {
                return add_time;
            }

            public Object getApply_time() {
                return apply_time;
            }

            public Object getRefund_time() {
                return refund_time;
            }

            /**
             * Stores the id with no check for duplicates or range.
             */
            public void setId(int id) {
                this.id = id;
            }

            public void setStore_type(int store_type) {
                this.store_type = store_type;
            }

            public void setIs_bicycle(int is_bicycle) {
                this.is_bicycle = is_bicycle;
            }

            public void setIs_auto(int is_auto) {
                this.is_auto = is_auto;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public void setStore_img(String store_img) {
                this.store_img = store_img;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setStore_no(String store_no) {
                this.store_no = store_no;
            }

            public void setStore_status(int store_status) {
                this.store_status = store_status;
            }

            /**
             * Takes the coordinate as text; no check is made that it parses as a number.
             */
            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setIs_hot(int is_hot) {
                this.is_hot = is_hot;
            }

            public void setMall_type(int mall_type) {
                this.mall_type = mall_type;
            }

            public void setJoin_time(String join_time) {
                this.join_time = join_time;
            }

            /**
             * Accepts any object, including null.
             */
            public void setJoin_fee(Object join_fee) {
                this.join_fee = join_fee;
            }

            public void setUser_ids(String user_ids) {
                this.user_ids = user_ids;
            }

            public void setPay_type(Object pay_type) {
                this.pay_type = pay_type;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

            public void setId_num(Object id_num) {
                this.id_num = id_num;
            }

            public void setCompany_license(Object company_license) {
                this.company_license = company_license;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setApply_time(Object apply_time) {
                this.apply_time = apply_time;
            }

            public void setRefund_time(Object refund_time) {
                this.refund_time = refund_time;
            }
        }
    }
}
