/*
 * Holds the detail record of one car as plain fields, with one getter and one setter per field and
 * no other logic. Each getter for a String, List, Map or object field returns a default in place
 * of null: an empty string, a new empty ArrayList or HashMap, or a fresh StoreInfoDTO. Callers
 * therefore never get null from those getters. The int and float getters return the stored
 * primitive, which stays 0 until set. Setters store exactly what they are given, null included,
 * and the defaults are produced only when a value is read.
 */
package com.drarotra.passenger.WDUnit.http.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements Serializable without declaring a serialVersionUID, so Java computes one from the
 * class shape; adding, removing or retyping a field changes that value, and objects serialized
 * before the change can no longer be read back.
 */
public class EleCarDetailsDTO implements Serializable {

    private String battery_guarantee_year;
    private String battery_kc_time;
    private String battery_life;
    private String battery_mc_time;
    /**
     * buy_type and buy_type_str are separate fields set by separate setters; nothing in this class
     * keeps one in step with the other.
     */
    private int buy_type;
    private String buy_type_str;
    private String check_phone;
    private String check_remark;
    private String check_username;
    private String checkup_end_time;
    /**
     * The five color lists are set independently and no code here checks that their sizes match,
     * so an index that is valid in one list may be out of range in another.
     */
    private List<String> color;
    private List<String> color_name;
    private List<String> color_pic;
    private List<String> color_price;
    private List<String> color_stock;
    private String description;
    private List<String> detail_pic;
    private String economic_type;
    private String factory;
    private String factory_gone;
    private String factory_time;
    private List<RecommendCar> fav;
    private List<String> insurance_addition;
    private int insurance_paid;
    private List<String> insurance_remark;
    private String jqx_end_time;
    private String license_start_time;
    private String max_speed;
    /**
     * original_price and price are floats, which hold about seven significant digits; storing
     * 123456.78f, for example, keeps 123456.78125.
     */
    private float original_price;
    /**
     * Values are typed as Object, so each value read from para or used_para must be type-checked
     * and cast by the caller.
     */
    private Map<String, Object> para;
    private List<String> pic;
    private String power_type;
    private float price;
    private List<String> pro_no;
    private int prod_type;
    private String remark;
    /**
     * Elements are boxed Integers, so unboxing an element that is null throws
     * NullPointerException.
     */
    private List<Integer> sale_type;
    private String seats_num;
    private String service_auth;
    private String service_express;
    private String service_phone;
    private String service_remark;
    private StoreInfoDTO store_msg;
    private String title;
    private String trunk_volume;
    private Map<String, Object> used_para;



    /**
     * Returns "" when the field is unset, so through this getter an unset value cannot be told
     * apart from one set to ""; every String getter in this class behaves the same way.
     */
    public String getBattery_guarantee_year() {
        return battery_guarantee_year == null ? "": battery_guarantee_year;
    }

    public String getBattery_kc_time() {
        return battery_kc_time == null ? "": battery_kc_time;
    }

    public String getBattery_life() {
        return battery_life == null ? "": battery_life;
    }

    public String getBattery_mc_time() {
        return battery_mc_time == null ? "": battery_mc_time;
    }

    /**
     * A primitive int reads 0 both when never set and when set to 0; the same holds for
     * getInsurance_paid and getProd_type.
     */
    public int getBuy_type() {
        return buy_type;
    }

    public String getBuy_type_str() {
        return buy_type_str == null ? "": buy_type_str;
    }

    public String getCheck_phone() {
        return check_phone == null ? "": check_phone;
    }

    public String getCheck_remark() {
        return check_remark == null ? "": check_remark;
    }

    public String getCheck_username() {
        return check_username == null ? "": check_username;
    }

    public String getCheckup_end_time() {
        return checkup_end_time == null ? "": checkup_end_time;
    }

    /**
     * When the field is unset, this returns a new empty ArrayList built on each call and not
     * stored, so items added to it are lost: after getColor().add("x"), getColor().size() is still
     * 0. When the field is set, it returns the stored list itself, so changes made through that
     * list do change this object. Every List getter in this class works this way.
     */
    public List<String> getColor() {
        return color == null ? new ArrayList<>(): color;
    }

    public List<String> getColor_name() {
        return color_name == null ? new ArrayList<>(): color_name;
    }

    public List<String> getColor_pic() {
        return color_pic == null ? new ArrayList<>(): color_pic;
    }

    public List<String> getColor_price() {
        return color_price == null ? new ArrayList<>(): color_price;
    }

    public List<String> getColor_stock() {
        return color_stock == null ? new ArrayList<>(): color_stock;
    }

    public String getDescription() {
        return description == null ? "": description;
    }

    public List<String> getDetail_pic() {
        return detail_pic == null ? new ArrayList<>(): detail_pic;
    }

    public String getEconomic_type() {
        return economic_type == null ? "": economic_type;
    }

    public String getFactory() {
        return factory == null ? "": factory;
    }

    public String getFactory_gone() {
        return factory_gone == null ? "": factory_gone;
    }

    public String getFactory_time() {
        return factory_time == null ? "": factory_time;
    }

    /**
     * Follows the same rule as the other list getters: a new empty list when unset, otherwise the
     * stored list.
     */
    public List<RecommendCar> getFav() {
        return fav == null ? new ArrayList<>(): fav;
    }

    public List<String> getInsurance_addition() {
        return insurance_addition == null ? new ArrayList<>(): insurance_addition;
    }

    public int getInsurance_paid() {
        return insurance_paid;
    }

    public List<String> getInsurance_remark() {
        return insurance_remark == null ? new ArrayList<>(): insurance_remark;
    }

    public String getJqx_end_time() {
        return jqx_end_time == null ? "": jqx_end_time;
    }

    public String getLicense_start_time() {
        return license_start_time == null ? "": license_start_time;
    }

    public String getMax_speed() {
        return max_speed == null ? "": max_speed;
    }

    /**
     * A float field that was never set reads 0.0f, which looks the same as a price explicitly set
     * to zero.
     */
    public float getOriginal_price() {
        return original_price;
    }

    /**
     * When the field is unset, returns a new HashMap that is not kept, so entries put into it
     * vanish on the next call; when set, returns the stored map itself.
     */
    public Map<String, Object> getPara() {
        return para == null ? new HashMap<>(): para;
    }

    public List<String> getPic() {
        return pic == null ? new ArrayList<>(): pic;
    }

    public String getPower_type() {
        return power_type == null ? "": power_type;
    }

    public float getPrice() {
        return price;
    }

    public List<String> getPro_no() {
        return pro_no == null ? new ArrayList<>(): pro_no;
    }

    public int getProd_type() {
        return prod_type;
    }

    public String getRemark() {
        return remark == null ? "": remark;
    }

    public List<Integer> getSale_type() {
        return sale_type == null ? new ArrayList<>(): sale_type;
    }

    public String getSeats_num() {
        return seats_num == null ? "": seats_num;
    }

    public String getService_auth() {
        return service_auth == null ? "": service_auth;
    }

    public String getService_express() {
        return service_express == null ? "": service_express;
    }

    public String getService_phone() {
        return service_phone == null ? "": service_phone;
    }

    public String getService_remark() {
        return service_remark == null ? "": service_remark;
    }

    /**
     * When the field is unset, each call builds a different StoreInfoDTO, so two calls do not
     * return the same object and edits to the returned default are not kept.
     */
    public StoreInfoDTO getStore_msg() {
        return store_msg == null ? new StoreInfoDTO(): store_msg;
    }

    public String getTitle() {
        return title == null ? "": title;
    }

    public String getTrunk_volume() {
        return trunk_volume == null ? "": trunk_volume;
    }

    public Map<String, Object> getUsed_para() {
        return used_para == null ? new HashMap<>(): used_para;
    }



    /**
     * Setters assign the given reference without copying it, so later changes to a list or map
     * passed in show up through the getters, and passing null makes the getter return its default
     * again.
     */
    public void setBattery_guarantee_year(String battery_guarantee_year) {
        this.battery_guarantee_year = battery_guarantee_year;
    }

    public void setBattery_kc_time(String battery_kc_time) {
        this.battery_kc_time = battery_kc_time;
    }

    public void setBattery_life(String battery_life) {
        this.battery_life = battery_life;
    }

    public void setBattery_mc_time(String battery_mc_time) {
        this.battery_mc_time = battery_mc_time;
    }

    public void setBuy_type(int buy_type) {
        this.buy_type = buy_type;
    }

    public void setBuy_type_str(String buy_type_str) {
        this.buy_type_str = buy_type_str;
    }

    public void setCheck_phone(String check_phone) {
        this.check_phone = check_phone;
    }

    public void setCheck_remark(String check_remark) {
        this.check_remark = check_remark;
    }

    public void setCheck_username(String check_username) {
        this.check_username = check_username;
    }

    public void setCheckup_end_time(String checkup_end_time) {
        this.checkup_end_time = checkup_end_time;
    }

    /**
     * The list is stored by reference; changing it afterwards changes what getColor returns.
     */
    public void setColor(List<String> color) {
        this.color = color;
    }

    public void setColor_name(List<String> color_name) {
        this.color_name = color_name;
    }

    public void setColor_pic(List<String> color_pic) {
        this.color_pic = color_pic;
    }

    public void setColor_price(List<String> color_price) {
        this.color_price = color_price;
    }

    public void setColor_stock(List<String> color_stock) {
        this.color_stock = color_stock;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetail_pic(List<String> detail_pic) {
        this.detail_pic = detail_pic;
    }

    public void setEconomic_type(String economic_type) {
        this.economic_type = economic_type;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public void setFactory_gone(String factory_gone) {
        this.factory_gone = factory_gone;
    }

    public void setFactory_time(String factory_time) {
        this.factory_time = factory_time;
    }

    public void setFav(List<RecommendCar> fav) {
        this.fav = fav;
    }

    public void setInsurance_addition(List<String> insurance_addition) {
        this.insurance_addition = insurance_addition;
    }

    public void setInsurance_paid(int insurance_paid) {
        this.insurance_paid = insurance_paid;
    }

    public void setInsurance_remark(List<String> insurance_remark) {
        this.insurance_remark = insurance_remark;
    }

    public void setJqx_end_time(String jqx_end_time) {
        this.jqx_end_time = jqx_end_time;
    }

    public void setLicense_start_time(String license_start_time) {
        this.license_start_time = license_start_time;
    }

    public void setMax_speed(String max_speed) {
        this.max_speed = max_speed;
    }

    public void setOriginal_price(float original_price) {
        this.original_price = original_price;
    }

    public void setPara(Map<String, Object> para) {
        this.para = para;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }

    public void setPower_type(String power_type) {
        this.power_type = power_type;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setPro_no(List<String> pro_no) {
        this.pro_no = pro_no;
    }

    public void setProd_type(int prod_type) {
        this.prod_type = prod_type;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSale_type(List<Integer> sale_type) {
        this.sale_type = sale_type;
    }

    public void setSeats_num(String seats_num) {
        this.seats_num = seats_num;
    }

    public void setService_auth(String service_auth) {
        this.service_auth = service_auth;
    }

    public void setService_express(String service_express) {
        this.service_express = service_express;
    }

    public void setService_phone(String service_phone) {
        this.service_phone = service_phone;
    }

    public void setService_remark(String service_remark) {
        this.service_remark = service_remark;
    }

    /**
     * Passing null here makes getStore_msg return a new StoreInfoDTO on every call.
     */
    public void setStore_msg(StoreInfoDTO store_msg) {
        this.store_msg = store_msg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrunk_volume(String trunk_volume) {
        this.trunk_volume = trunk_volume;
    }

    public void setUsed_para(Map<String, Object> used_para) {
        this.used_para = used_para;
    }

}
