/*
 * Holds one snapshot of a charging gun's state, with each field set through its own setter and
 * read back through its getter, and no logic between them. AC phase currents and voltages are kept
 * as text, while DC current and voltage, energy and state of charge are doubles, so callers must
 * parse the phase values themselves. Unset int fields read as 0 and unset strings as null. A
 * freshly built instance therefore reports charge_status 0 and order_status 0 rather than an
 * unknown state.
 */
package com.drarotra.charge.domain.bean;

/**
 * 设备状态,对应mqtt_type=39
 */
public class MqttBean {
    /**
     * With no value set this reads 0, the idle state in the list beside it.
     */
    private int charge_status;//	枪充电状态	int	0:空闲中 1:充电中 2:已充满 3:充电中断
    /**
     * A double is used although the noted range is whole numbers 0 to 65535, so fractional values
     * are stored as given.
     */
    private double charging_face;//	充电度数	0～65535
    /**
     * The three phase currents and the three phase voltages below are stored as strings; nothing
     * here checks, trims or parses them.
     */
    private String aca_electricity;//	电枪1:A相电流(A)	对应mqtt_type=52
    private String acb_electricity;//	电枪1:B相电流(A)	对应mqtt_type=52
    private String acc_electricity;//	电枪1:C相电流(A)	对应mqtt_type=52
    private String aca_voltage;//	电枪1:A相电压	对应mqtt_type=53
    private String acb_voltage;//	电枪1:B相电压	对应mqtt_type=53
    private String acc_voltage;//	电枪1:C相电压	对应mqtt_type=53
    private double dc_electricity;//	充电1:直流电流
    private double dc_voltage;//	充电1:直流电压
    private int type;//	枪状态编码
    private String info;//	枪状态描述
    /**
     * Nothing here enforces the 20-character limit noted beside it, so a string of any length is
     * stored.
     */
    private String order_no;//	充电请求返回的订单号，最长20位
    private double total_chargeing_elequantity;//	总充电电量(kWh)
    /**
     * Charging time and end time are plain strings, so their format is whatever the setter was
     * given.
     */
    private String total_chargeing_date;//	充电时间
    private String end_charging_date;//	结束充电时间
    private double now_soc;//	电池当前容量
    private int charge_start_mode;//	充电启动方式	int	0为APP连接	1为卡刷卡
    /**
     * Because this is a primitive int, an unset value is 0, which the code list beside it reads as
     * charging ended; 255 is the value that means not charging.
     */
    private int order_status;//	当前订单状态	int	0	充电结束
//    1	充电中
//    2	充电中断
//    255	未充电
    private int surplus_charging_date;//	剩余时间,请参考该章节 停止充电状态表
    /**
     * A Java int tops out at 2147483647, below the noted maximum 0xffffffff (4294967295), so a
     * String holds the full range; before_charging_meter below is a second string field with no
     * noted range.
     */
    private String charging_meter;//	充电前电表读数	0x00-0xffffffff
    private String before_charging_meter;

    /**
     * Billing strategy code; it reads 0 when never set, and no values for it are listed here.
     */
    private int strategy;//	计费策略

    public String getAca_electricity() {
        return aca_electricity;
    }

    public String getAca_voltage() {
        return aca_voltage;
    }

    public String getAcb_electricity() {
        return acb_electricity;
    }

    public String getAcb_voltage() {
        return acb_voltage;
    }

    public String getAcc_electricity() {
        return acc_electricity;
    }

    public String getAcc_voltage() {
        return acc_voltage;
    }

    public String getBefore_charging_meter() {
        return before_charging_meter;
    }

    public int getCharge_start_mode() {
        return charge_start_mode;
    }

    public int getCharge_status() {
        return charge_status;
    }

    public double getCharging_face() {
        return charging_face;
    }

    public String getCharging_meter() {
        return charging_meter;
    }

    public double getDc_electricity() {
        return dc_electricity;
    }

    public double getDc_voltage() {
        return dc_voltage;
    }

    public String getEnd_charging_date() {
        return end_charging_date;
    }

    public String getInfo() {
        return info;
    }

    public double getNow_soc() {
        return now_soc;
    }

    public String getOrder_no() {
        return order_no;
    }

    public int getOrder_status() {
        return order_status;
    }

    public int getStrategy() {
        return strategy;
    }

    public int getSurplus_charging_date() {
        return surplus_charging_date;
    }

    public String getTotal_chargeing_date() {
        return total_chargeing_date;
    }

    public double getTotal_chargeing_elequantity() {
        return total_chargeing_elequantity;
    }

    public int getType() {
        return type;
    }

    /**
     * Each setter stores its argument as is, with no range, format or null check.
     */
    public void setAca_electricity(String aca_electricity) {
        this.aca_electricity = aca_electricity;
    }

    public void setAca_voltage(String aca_voltage) {
        this.aca_voltage = aca_voltage;
    }

    public void setAcb_electricity(String acb_electricity) {
        this.acb_electricity = acb_electricity;
    }

    public void setAcb_voltage(String acb_voltage) {
        this.acb_voltage = acb_voltage;
    }

    public void setAcc_electricity(String acc_electricity) {
        this.acc_electricity = acc_electricity;
    }

    public void setAcc_voltage(String acc_voltage) {
        this.acc_voltage = acc_voltage;
    }

    public void setBefore_charging_meter(String before_charging_meter) {
        this.before_charging_meter = before_charging_meter;
    }

    public void setCharge_start_mode(int charge_start_mode) {
        this.charge_start_mode = charge_start_mode;
    }

    public void setCharge_status(int charge_status) {
        this.charge_status = charge_status;
    }

    public void setCharging_face(double charging_face) {
        this.charging_face = charging_face;
    }

    public void setCharging_meter(String charging_meter) {
        this.charging_meter = charging_meter;
    }

    public void setDc_electricity(double dc_electricity) {
        this.dc_electricity = dc_electricity;
    }

    public void setDc_voltage(double dc_voltage) {
        this.dc_voltage = dc_voltage;
    }

    public void setEnd_charging_date(String end_charging_date) {
        this.end_charging_date = end_charging_date;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setNow_soc(double now_soc) {
        this.now_soc = now_soc;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }

    public void setSurplus_charging_date(int surplus_charging_date) {
        this.surplus_charging_date = surplus_charging_date;
    }

    public void setTotal_chargeing_date(String total_chargeing_date) {
        this.total_chargeing_date = total_chargeing_date;
    }

    public void setTotal_chargeing_elequantity(double total_chargeing_elequantity) {
        this.total_chargeing_elequantity = total_chargeing_elequantity;
    }

    public void setType(int type) {
        this.type = type;
    }
}
