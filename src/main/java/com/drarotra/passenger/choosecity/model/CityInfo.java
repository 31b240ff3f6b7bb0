/*
 * Mutable holder for one city's name, code, pinyin, province and initial, filled through setters
 * and read through getters; nothing is validated, and each field stays null until it is set.
 */
package com.drarotra.passenger.choosecity.model;

/**城市信息封装类
 */
public class CityInfo {
    private String name;
    private String code;
    private String pinyin;
    private String province;
    /**
     * Stored as given and not derived from pinyin here, so callers must set it themselves.
     */
    private String initial;

    public String getProvince() {
        return province;
    }

    public String getCode() {
        return code;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getName() {
        return name;
    }

    public String getInitial() {
        return initial;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }
}
