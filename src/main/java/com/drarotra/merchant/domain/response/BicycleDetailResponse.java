/*
 * Holds a bicycle detail reply as plain get/set objects: a top-level status and info pair, a Data
 * code/message pair, and a Detail record with nested Business, MainPic and BicycleType types.
 * Detail and MainPic implement Parcelable, so a Detail can be flattened into a Parcel and rebuilt
 * through its CREATOR. Detail's Parcel constructor reads fields in exactly the sequence
 * writeToParcel writes them, and the two picture lists go through MainPic.CREATOR. Business and
 * the three BicycleType lists are not part of that parcel format, so a rebuilt Detail has them
 * null. Business and BicycleType are plain holders with no parcel support.
 */
package com.drarotra.merchant.domain.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Top-level reply holder; unlike its nested Detail it is not Parcelable, so only the Detail part
 * can be passed through a Parcel.
 */
public class BicycleDetailResponse {

    private Data data;
    private Detail detail;
    private String info;
    /**
     * Primitive int, so an instance whose status was never set reports 0 rather than null; the
     * same holds for every int field in this file.
     */
    private int status;

    public Data getData() {
        return data;
    }

    public Detail getDetail() {
        return detail;
    }

    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }

    public void setData(Data data) {
        this.data = data;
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
     * Code/message pair kept apart from the outer status and info; an unset code reads as 0 and an
     * unset message as null.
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
     * Its one constructor is protected and takes a Parcel, so outside this package and subclasses
     * an instance comes from CREATOR rather than new; the setters then change fields afterwards.
     */
    public static class Detail implements Parcelable {

        private int id;
        private int driver_id;
        private String brand;
        private String model;
        /**
         * price and fee are doubles while origin_price is an int, and the parcel code uses
         * readDouble/writeDouble and readInt/writeInt to match; changing a field's type means
         * changing both calls, or every later field is misread.
         */
        private double price;
        private double fee;
        private String battery_capacity;
        private String battery_type;
        private String voltage;
        private String endurance;
        private String max_speed;
        private int is_fold;
        private int is_pedal;
        private int status;
        private String name;
        private int origin_price;
        private String banner;
        private String intro;
        private int is_hot;
        private int store;
        private int stock;
        private String color_binary;
        private String color_pic;
        private String color_price;
        private String created_at;
        private int saled;
        private String purchase_instruction;
        private String authentication;
        /**
         * Not written to or read from the Parcel, so this is null on any Detail built by the
         * Parcel constructor.
         */
        private Business business;
        /**
         * These three lists use Detail.BicycleType, which is not Parcelable, and none of them is
         * written to the Parcel; after a round trip all three are null.
         */
        private List<BicycleType> bicycle_type;
        private List<BicycleType> distribution_type;
        private List<BicycleType> color_name;
        /**
         * The two picture lists are the only lists that survive parcelling, as typed lists of
         * MainPic.
         */
        private List<MainPic> main_pic;
        private List<MainPic> detail_pic;

        /**
         * A Parcel holds no field names, so values must be read in the same order and with the
         * same types writeToParcel wrote them. One read out of step shifts every later field:
         * reading fee before price swaps the two doubles, and a readInt where a readDouble belongs
         * misaligns everything after it.
         */
        protected Detail(Parcel in) {
            id = in.readInt();
            driver_id = in.readInt();
            // readString gives back null when writeString was given null, so a String field that
            // was null stays null.
            brand = in.readString();
            model = in.readString();
            price = in.readDouble();
            fee = in.readDouble();
            battery_capacity = in.readString();
            battery_type = in.readString();
            voltage = in.readString();
            endurance = in.readString();
            max_speed = in.readString();
            is_fold = in.readInt();
            is_pedal = in.readInt();
            status = in.readInt();
            name = in.readString();
            origin_price = in.readInt();
            banner = in.readString();
            intro = in.readString();
            is_hot = in.readInt();
            store = in.readInt();
            stock = in.readInt();
            color_binary = in.readString();
            color_pic = in.readString();
            color_price = in.readString();
            created_at = in.readString();
            saled = in.readInt();
            purchase_instruction = in.readString();
            authentication = in.readString();
            // createTypedArrayList returns null when writeTypedList was handed a null list;
            // otherwise it builds a new ArrayList, creating each element with MainPic.CREATOR.
            main_pic = in.createTypedArrayList(MainPic.CREATOR);
            // Last value read, matching the last value written; a field appended to writeToParcel
            // must also be read after this line.
            detail_pic = in.createTypedArrayList(MainPic.CREATOR);
        }

        /**
         * Android's Parcel looks up a public static final field named CREATOR to rebuild a Detail;
         * newArray only sizes the array, leaving every slot null.
         */
        public static final Creator<Detail> CREATOR = new Creator<Detail>() {
            @Override
            public Detail createFromParcel(Parcel in) {
                return new Detail(in);
            }

            @Override
            public Detail[] newArray(int size) {
                return new Detail[size];
            }
        };

        public String getAuthentication() {
            return authentication;
        }

        public String getBanner() {
            return banner;
        }

        public String getBattery_capacity() {
            return battery_capacity;
        }

        public String getBattery_type() {
            return battery_type;
        }

        public List<BicycleType> getBicycle_type() {
            return bicycle_type;
        }

        public String getBrand() {
            return brand;
        }

        public Business getBusiness() {
            return business;
        }

        public String getColor_binary() {
            return color_binary;
        }

        public List<BicycleType> getColor_name() {
            return color_name;
        }

        public String getColor_pic() {
            return color_pic;
        }

        public String getColor_price() {
            return color_price;
        }

        public String getCreated_at() {
            return created_at;
        }

        public List<MainPic> getDetail_pic() {
            return detail_pic;
        }

        public List<BicycleType> getDistribution_type() {
            return distribution_type;
        }

        public int getDriver_id() {
            return driver_id;
        }

        public String getEndurance() {
            return endurance;
        }

        public double getFee() {
            return fee;
        }

        public int getId() {
            return id;
        }

        public String getIntro() {
            return intro;
        }

        public int getIs_fold() {
            return is_fold;
        }

        public int getIs_hot() {
            return is_hot;
        }

        public int getIs_pedal() {
            return is_pedal;
        }

        public List<MainPic> getMain_pic() {
            return main_pic;
        }

        public String getMax_speed() {
            return max_speed;
        }

        public String getModel() {
            return model;
        }

        public String getName() {
            return name;
        }

        public int getOrigin_price() {
            return origin_price;
        }

        public double getPrice() {
            return price;
        }

        public String getPurchase_instruction() {
            return purchase_instruction;
        }

        public int getSaled() {
            return saled;
        }

        public int getStatus() {
            return status;
        }

        public int getStock() {
            return stock;
        }

        public int getStore() {
            return store;
        }

        public String getVoltage() {
            return voltage;
        }

        public void setAuthentication(String authentication) {
            this.authentication = authentication;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setBattery_capacity(String battery_capacity) {
            this.battery_capacity = battery_capacity;
        }

        public void setBattery_type(String battery_type) {
            this.battery_type = battery_type;
        }

        public void setBicycle_type(List<BicycleType> bicycle_type) {
            this.bicycle_type = bicycle_type;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setBusiness(Business business) {
            this.business = business;
        }

        public void setColor_binary(String color_binary) {
            this.color_binary = color_binary;
        }

        public void setColor_name(List<BicycleType> color_name) {
            this.color_name = color_name;
        }

        public void setColor_pic(String color_pic) {
            this.color_pic = color_pic;
        }

        public void setColor_price(String color_price) {
            this.color_price = color_price;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setDetail_pic(List<MainPic> detail_pic) {
            this.detail_pic = detail_pic;
        }

        public void setDistribution_type(List<BicycleType> distribution_type) {
            this.distribution_type = distribution_type;
        }

        public void setDriver_id(int driver_id) {
            this.driver_id = driver_id;
        }

        public void setEndurance(String endurance) {
            this.endurance = endurance;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setIs_fold(int is_fold) {
            this.is_fold = is_fold;
        }

        public void setIs_hot(int is_hot) {
            this.is_hot = is_hot;
        }

        public void setIs_pedal(int is_pedal) {
            this.is_pedal = is_pedal;
        }

        public void setMain_pic(List<MainPic> main_pic) {
            this.main_pic = main_pic;
        }

        public void setMax_speed(String max_speed) {
            this.max_speed = max_speed;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrigin_price(int origin_price) {
            this.origin_price = origin_price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setPurchase_instruction(String purchase_instruction) {
            this.purchase_instruction = purchase_instruction;
        }

        public void setSaled(int saled) {
            this.saled = saled;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setStore(int store) {
            this.store = store;
        }

        public void setVoltage(String voltage) {
            this.voltage = voltage;
        }

        @Override
        public int describeContents() {
            // 0 means no file descriptors are among the flattened values; none of the written
            // fields is one.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(driver_id);
            dest.writeString(brand);
            dest.writeString(model);
            dest.writeDouble(price);
            dest.writeDouble(fee);
            dest.writeString(battery_capacity);
            dest.writeString(battery_type);
            dest.writeString(voltage);
            dest.writeString(endurance);
            dest.writeString(max_speed);
            dest.writeInt(is_fold);
            dest.writeInt(is_pedal);
            dest.writeInt(status);
            dest.writeString(name);
            dest.writeInt(origin_price);
            dest.writeString(banner);
            dest.writeString(intro);
            dest.writeInt(is_hot);
            dest.writeInt(store);
            dest.writeInt(stock);
            dest.writeString(color_binary);
            dest.writeString(color_pic);
            dest.writeString(color_price);
            dest.writeString(created_at);
            dest.writeInt(saled);
            dest.writeString(purchase_instruction);
            dest.writeString(authentication);
            // writeTypedList writes the list length, or -1 for a null list, then each MainPic
            // through its own writeToParcel.
            dest.writeTypedList(main_pic);
            dest.writeTypedList(detail_pic);
        }

        /**
         * Plain holder with no parcel support; differs from BicycleResponse.ListBean.Business,
         * having money and open_id but no true_name.
         */
        public static class Business {

            private int id;
            private int driver_id;
            private String address;
            private String address_detail;
            private String business_license;
            private String created_at;
            private String credit_code;
            /**
             * deposit and money are kept as strings, so any arithmetic on them needs the caller to
             * parse them first.
             */
            private String deposit;
            private String id_card;
            private String id_card_front;
            private String id_card_reverse;
            private String mobile;
            private String money;
            private String shop_name;
            private int status;
            private String store_photos;
            private String open_id;

            public int getId() {
                return id;
            }

            public int getDriver_id() {
                return driver_id;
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

            public String getMoney() {
                return money;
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

            public void setMoney(String money) {
                this.money = money;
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

            public String getOpen_id() {
                return open_id;
            }

            public void setOpen_id(String open_id) {
                this.open_id = open_id;
            }
        }

        /**
         * Parcelable pair of strings, either of which may be null; its only constructor is
         * protected and reads from a Parcel.
         */
        public static class MainPic implements Parcelable {

            private String path;
            private String url;

            /**
             * Reads path then url, the same order writeToParcel writes them; swapping either side
             * alone exchanges the two values.
             */
            protected MainPic(Parcel in) {
                path = in.readString();
                url = in.readString();
            }

            /**
             * Used by Detail's createTypedArrayList to rebuild each element of main_pic and
             * detail_pic.
             */
            public static final Creator<MainPic> CREATOR = new Creator<MainPic>() {
                @Override
                public MainPic createFromParcel(Parcel in) {
                    return new MainPic(in);
                }

                @Override
                public MainPic[] newArray(int size) {
                    return new MainPic[size];
                }
            };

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

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(path);
                dest.writeString(url);
            }
        }

        /**
         * Not Parcelable, and a separate class from BicycleParaResponse.Params.BicycleType, which
         * has an extra int type field; moving values between the two means copying field by field.
         */
        public static class BicycleType {

            private int id;
            private String name;
            /**
             * The three is_ values are ints, not booleans, and read as 0 when never set.
             */
            private int is_driver_license;
            private int is_license_tag;
            private int is_insurance;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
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
