/*
 * Holds a flat set of vehicle parameters as text, from dimensions and speed to battery and weight
 * details, and is Serializable so it can be passed or stored as a whole. Two constructors fill the
 * fields by position; the shorter one leaves the six factory, class and battery fields unset.
 * Every getter maps a null field to an empty string, so any field left out by a constructor or set
 * to null by a setter reads back as "". Setters store values as given.
 */
package com.drarotra.passenger.WDUnit.http.dto;

import java.io.Serializable;

public class OtherParamDTO implements Serializable {
    /**
     * All fields are Strings, so numeric values are kept as text exactly as supplied; no unit
     * conversion or range check happens in this class.
     */
    private String battery_kc_time, car_level, factory, battery_mc_time, battery_life;
    private String l, w, h, maxSpeed, qg, bqg, wb, fg;
    private String tr, bs, sn, vlc, gp, cs, sm, ai, battery_max_power;
    private String min_clearance, car_weight;

    /**
     * Takes all 24 values by position. Every parameter is a String, so swapping two arguments
     * still compiles but stores values in the wrong fields. The parameter order differs from the
     * field declaration order, so check callers against this list, not against the fields.
     */
    public OtherParamDTO(String l, String w, String h, String maxSpeed, String qg, String bqg,
                         String wb, String fg, String tr, String bs, String sn,
                         String vlc, String gp, String cs, String sm,
                         String ai, String factory, String car_level, String battery_life, String battery_kc_time,
                         String battery_mc_time, String battery_max_power, String min_clearance, String car_weight) {
        this.l = l;
        this.w = w;
        this.h = h;
        this.maxSpeed = maxSpeed;
        this.qg = qg;
        this.bqg = bqg;
        this.wb = wb;
        this.fg = fg;
        this.tr = tr;
        this.bs = bs;
        this.sn = sn;
        this.vlc = vlc;
        this.gp = gp;
        this.cs = cs;
        this.sm = sm;
        this.ai = ai;
        this.factory = factory;
        this.car_level = car_level;
        this.battery_life = battery_life;
        this.battery_kc_time = battery_kc_time;
        this.battery_mc_time = battery_mc_time;
        this.battery_max_power = battery_max_power;
        this.min_clearance = min_clearance;
        this.car_weight = car_weight;
    }

    /**
     * Takes 18 values and leaves factory, car_level, battery_life, battery_kc_time,
     * battery_mc_time and battery_max_power null, so their getters return "" until a setter fills
     * them. The first 16 parameters line up with the longer constructor, but here min_clearance
     * and car_weight come right after ai.
     */
    public OtherParamDTO(String l, String w, String h, String maxSpeed,
                         String qg, String bqg, String wb, String fg, String tr,
                         String bs, String sn, String vlc, String gp,
                         String cs, String sm, String ai, String min_clearance, String car_weight) {
        this.l = l;
        this.w = w;
        this.h = h;
        this.maxSpeed = maxSpeed;
        this.qg = qg;
        this.bqg = bqg;
        this.wb = wb;
        this.fg = fg;
        this.tr = tr;
        this.bs = bs;
        this.sn = sn;
        this.vlc = vlc;
        this.gp = gp;
        this.cs = cs;
        this.sm = sm;
        this.ai = ai;
        this.min_clearance = min_clearance;
        this.car_weight = car_weight;
    }

    /**
     * Returns "" rather than null, and every getter in this class follows the same rule, so
     * callers never need a null check on these values.
     */
    public String getAi() {
        if (ai == null) {
            return "";
        }
        return ai;
    }

    public String getBattery_kc_time() {
        if (battery_kc_time == null) {
            return "";
        }
        return battery_kc_time;
    }

    public String getBattery_life() {
        if (battery_life == null) {
            return "";
        }
        return battery_life;
    }

    /**
     * An empty result means either the value was never set, as with the 18-argument constructor,
     * or it was set to null; the getter cannot tell the two cases apart.
     */
    public String getBattery_max_power() {
        if (battery_max_power == null) {
            return "";
        }
        return battery_max_power;
    }

    public String getBattery_mc_time() {
        if (battery_mc_time == null) {
            return "";
        }
        return battery_mc_time;
    }

    public String getBqg() {
        if (bqg == null) {
            return "";
        }
        return bqg;
    }

    public String getBs() {
        if (bs == null) {
            return "";
        }
        return bs;
    }

    public String getCar_level() {
        if (car_level == null) {
            return "";
        }
        return car_level;
    }

    public String getCar_weight() {
        if (car_weight == null) {
            return "";
        }
        return car_weight;
    }

    public String getCs() {
        if (cs == null) {
            return "";
        }
        return cs;
    }

    public String getFactory() {
        if (factory == null) {
            return "";
        }
        return factory;
    }

    public String getFg() {
        if (fg == null) {
            return "";
        }
        return fg;
    }

    public String getGp() {
        if (gp == null) {
            return "";
        }
        return gp;
    }

    public String getH() {
        if (h == null) {
            return "";
        }
        return h;
    }

    public String getL() {
        if (l == null) {
            return "";
        }
        return l;
    }

    public String getMaxSpeed() {
        if (maxSpeed == null) {
            return "";
        }
        return maxSpeed;
    }

    public String getMin_clearance() {
        if (min_clearance == null) {
            return "";
        }
        return min_clearance;
    }

    public String getQg() {
        if (qg == null) {
            return "";
        }
        return qg;
    }

    public String getSm() {
        if (sm == null) {
            return "";
        }
        return sm;
    }

    public String getSn() {
        if (sn == null) {
            return "";
        }
        return sn;
    }

    public String getTr() {
        if (tr == null) {
            return "";
        }
        return tr;
    }

    public String getVlc() {
        if (vlc == null) {
            return "";
        }
        return vlc;
    }

    public String getW() {
        if (w == null) {
            return "";
        }
        return w;
    }

    public String getWb() {
        if (wb == null) {
            return "";
        }
        return wb;
    }

    /**
     * Setters store the argument unchanged, null included; a null stored here reads back as an
     * empty string.
     */
    public void setAi(String ai) {
        this.ai = ai;
    }

    public void setBattery_kc_time(String battery_kc_time) {
        this.battery_kc_time = battery_kc_time;
    }

    public void setBattery_life(String battery_life) {
        this.battery_life = battery_life;
    }

    public void setBattery_max_power(String battery_max_power) {
        this.battery_max_power = battery_max_power;
    }

    public void setBattery_mc_time(String battery_mc_time) {
        this.battery_mc_time = battery_mc_time;
    }

    public void setBqg(String bqg) {
        this.bqg = bqg;
    }

    public void setBs(String bs) {
        this.bs = bs;
    }

    public void setCar_level(String car_level) {
        this.car_level = car_level;
    }

    public void setCar_weight(String car_weight) {
        this.car_weight = car_weight;
    }

    public void setCs(String cs) {
        this.cs = cs;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public void setFg(String fg) {
        this.fg = fg;
    }

    public void setGp(String gp) {
        this.gp = gp;
    }

    public void setH(String h) {
        this.h = h;
    }

    public void setL(String l) {
        this.l = l;
    }

    public void setMaxSpeed(String maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    /**
     * Both constructors also fill this field; setting it later replaces whatever the constructor
     * stored.
     */
    public void setMin_clearance(String min_clearance) {
        this.min_clearance = min_clearance;
    }

    public void setQg(String qg) {
        this.qg = qg;
    }

    public void setSm(String sm) {
        this.sm = sm;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTr(String tr) {
        this.tr = tr;
    }

    public void setVlc(String vlc) {
        this.vlc = vlc;
    }

    public void setW(String w) {
        this.w = w;
    }

    /**
     * Like the other setters, this does no check on content, so any text, including an empty
     * string, is kept as is.
     */
    public void setWb(String wb) {
        this.wb = wb;
    }
}
