/*
 * Holds one leasing product's details as plain mutable fields, each with a getter and setter and
 * no other logic. Setters store exactly what they are given, including null. Most String getters
 * and all List getters turn a null field into an empty string or a new empty list, so callers of
 * those can read them without null checks. The numeric fields are primitives, so one that was
 * never set reads as 0 or 0.0 rather than null.
 */
package com.drarotra.passenger.WDUnit.http.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable with no explicit serialVersionUID, so the JVM derives one from the shape
 * of the class. Adding, removing or retyping a field changes that value, and instances serialized
 * before such a change then fail to deserialize with InvalidClassException. The List fields
 * serialize only if the list object and its elements are serializable.
 */
public class LeaseCarDetails implements Serializable {
    private double battery_kc_time;
    private double battery_life;
    private double battery_mc_time;
    /**
     * The four List fields hold the list object the setter received, not a copy, so changes made
     * through the caller's reference show up here, and changes made here show up for the caller.
     */
    private List<String> colors;
    private String description;
    private String down_payment;
    private String economic_type;
    private String factory;
    private double factory_gone;
    /**
     * A primitive int, so an instance never given an id reports 0, which cannot be told apart from
     * a real id of 0.
     */
    private int id;
    private List<String> insurance_addition;
    private List<String> insurance_commercial;
    private double insurance_forced;
    private String insurance_paid_desc;
    private String kc_remark;
    private int lease_type;
    private String lease_type_desc;
    private String license_start_time;
    private String main_img;
    private double market_price;
    private String power_type;
    private double price;
    private String price_format_key;
    private String price_format_value;
    private String pro_no;
    private List<String> prod_imgs;
    private int prod_type;
    private String prod_type_desc;
    private String remark;
    private String seats_num;
    private String store_name;
    private String store_no;
    private String syllable;
    private String title;
    private double trunk_volume;
    private String user_id;
    private String user_name;
    private double ya_price;

    public double getBattery_kc_time() {
        return battery_kc_time;
    }

    public double getBattery_life() {
        return battery_life;
    }

    public double getBattery_mc_time() {
        return battery_mc_time;
    }

    public List<String> getColors() {
        // Returns a new empty ArrayList when colors is null but does not store it. Items added to
        // that returned list are therefore lost, and each call hands back a different instance.
        // Call setColors to attach a list that persists.
        return colors == null ? new ArrayList<>() : colors;
    }

    public String getDescription() {
        // Because null is reported as "", an unset description and one explicitly set to "" look
        // identical to callers.
        return description == null ? "" : description;
    }

    /**
     * No fallback here, so down_payment comes back as null when unset. The same holds for
     * kc_remark, price_format_key and price_format_value, so check them before calling String
     * methods on them.
     */
    public String getDown_payment() {
        return down_payment;
    }

    public String getEconomic_type() {
        return economic_type == null ? "" : economic_type;
    }

    public String getFactory() {
        return factory == null ? "" : factory;
    }

    public double getFactory_gone() {
        return factory_gone;
    }

    public int getId() {
        return id;
    }

    public List<String> getInsurance_addition() {
        // Same rule as getColors: a null field yields a fresh, unstored empty list on every call.
        return insurance_addition == null ? new ArrayList<>() : insurance_addition;
    }

    public List<String> getInsurance_commercial() {
        return insurance_commercial == null ? new ArrayList<>() : insurance_commercial;
    }

    public double getInsurance_forced() {
        return insurance_forced;
    }

    public String getInsurance_paid_desc() {
        return insurance_paid_desc == null ? "" : insurance_paid_desc;
    }

    public String getKc_remark() {
        // Returns null when unset, like getDown_payment.
        return kc_remark;
    }

    public int getLease_type() {
        return lease_type;
    }

    public String getLease_type_desc() {
        return lease_type_desc == null ? "" : lease_type_desc;
    }

    public String getLicense_start_time() {
        return license_start_time == null ? "" : license_start_time;
    }

    public String getMain_img() {
        return main_img == null ? "" : main_img;
    }

    public double getMarket_price() {
        return market_price;
    }

    public String getPower_type() {
        return power_type == null ? "" : power_type;
    }

    public double getPrice() {
        // price and the other double amounts are binary floating point, so decimal values are held
        // only approximately. For example, 0.1 + 0.2 evaluates to 0.30000000000000004, so format
        // or round before showing totals.
        return price;
    }

    public String getPrice_format_key() {
        // Returns null when unset. price_format_key and price_format_value are separate fields,
        // and nothing here keeps them paired.
        return price_format_key;
    }

    public String getPrice_format_value() {
        return price_format_value;
    }

    public String getPro_no() {
        return pro_no == null ? "" : pro_no;
    }

    public List<String> getProd_imgs() {
        // Returns a fresh empty list on each call when prod_imgs is null; use setProd_imgs to keep
        // images.
        return prod_imgs == null ? new ArrayList<>() : prod_imgs;
    }

    public int getProd_type() {
        return prod_type;
    }

    public String getProd_type_desc() {
        return prod_type_desc == null ? "" : prod_type_desc;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getSeats_num() {
        return seats_num == null ? "" : seats_num;
    }

    public String getStore_name() {
        return store_name == null ? "" : store_name;
    }

    public String getStore_no() {
        return store_no == null ? "" : store_no;
    }

    public String getSyllable() {
        return syllable == null ? "" : syllable;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public double getTrunk_volume() {
        return trunk_volume;
    }

    public String getUser_id() {
        return user_id == null ? "" : user_id;
    }

    public String getUser_name() {
        return user_name == null ? "" : user_name;
    }

    public double getYa_price() {
        return ya_price;
    }

    /**
     * The setters assign without any validation: negative, NaN or infinite doubles and null
     * references are all stored as given.
     */
    public void setBattery_kc_time(double battery_kc_time) {
        this.battery_kc_time = battery_kc_time;
    }

    public void setBattery_life(double battery_life) {
        this.battery_life = battery_life;
    }

    public void setBattery_mc_time(double battery_mc_time) {
        this.battery_mc_time = battery_mc_time;
    }

    public void setColors(List<String> colors) {
        // Passing null is allowed and makes getColors fall back to a new empty list again.
        this.colors = colors;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDown_payment(String down_payment) {
        this.down_payment = down_payment;
    }

    public void setEconomic_type(String economic_type) {
        this.economic_type = economic_type;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public void setFactory_gone(double factory_gone) {
        this.factory_gone = factory_gone;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInsurance_addition(List<String> insurance_addition) {
        this.insurance_addition = insurance_addition;
    }

    public void setInsurance_commercial(List<String> insurance_commercial) {
        this.insurance_commercial = insurance_commercial;
    }

    public void setInsurance_forced(double insurance_forced) {
        this.insurance_forced = insurance_forced;
    }

    public void setInsurance_paid_desc(String insurance_paid_desc) {
        this.insurance_paid_desc = insurance_paid_desc;
    }

    public void setKc_remark(String kc_remark) {
        this.kc_remark = kc_remark;
    }

    public void setLease_type(int lease_type) {
        // lease_type and lease_type_desc are set independently, so changing the number leaves the
        // description as it was.
        this.lease_type = lease_type;
    }

    public void setLease_type_desc(String lease_type_desc) {
        this.lease_type_desc = lease_type_desc;
    }

    public void setLicense_start_time(String license_start_time) {
        this.license_start_time = license_start_time;
    }

    public void setMain_img(String main_img) {
        this.main_img = main_img;
    }

    public void setMarket_price(double market_price) {
        this.market_price = market_price;
    }

    public void setPower_type(String power_type) {
        this.power_type = power_type;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPrice_format_key(String price_format_key) {
        this.price_format_key = price_format_key;
    }

    public void setPrice_format_value(String price_format_value) {
        this.price_format_value = price_format_value;
    }

    public void setPro_no(String pro_no) {
        this.pro_no = pro_no;
    }

    public void setProd_imgs(List<String> prod_imgs) {
        this.prod_imgs = prod_imgs;
    }

    public void setProd_type(int prod_type) {
        this.prod_type = prod_type;
    }

    public void setProd_type_desc(String prod_type_desc) {
        this.prod_type_desc = prod_type_desc;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSeats_num(String seats_num) {
        this.seats_num = seats_num;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setStore_no(String store_no) {
        this.store_no = store_no;
    }

    public void setSyllable(String syllable) {
        this.syllable = syllable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrunk_volume(double trunk_volume) {
        this.trunk_volume = trunk_volume;
    }

    public void setUser_id(String user_id) {
        // Stores null as given; getUser_id only turns it into "" when the value is read.
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setYa_price(double ya_price) {
        this.ya_price = ya_price;
    }
}
