/*
 * Carries one goods record entirely as String fields, including values such as quantity, ship_fee
 * and created_at that a caller may need to parse. Every getter maps a null field to "", so reads
 * never return null, and setters store their argument unchanged.
 */
package com.drarotra.passenger.WDUnit.http.dto;

/**
 * Does not implement Serializable, unlike LeaseCarDetails, so it cannot go through Java object
 * serialization as it stands.
 */
public class MyGoodsDTO {
    private String code;
    private String consignee_address;
    private String consignee_city;
    private String consignee_mobile;
    private String consignee_name;
    private String consignee_province;
    private String created_at;
    private String creator_id;
    private String creator_name;
    private String id;
    private String image;
    private String jifen;
    private String quantity;
    private String ship_fee;
    private String status;
    private String status_desc;
    private String title;

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getConsignee_address() {
        return consignee_address == null ? "" : consignee_address;
    }

    public String getConsignee_city() {
        return consignee_city == null ? "" : consignee_city;
    }

    public String getConsignee_mobile() {
        return consignee_mobile == null ? "" : consignee_mobile;
    }

    public String getConsignee_name() {
        return consignee_name == null ? "" : consignee_name;
    }

    public String getConsignee_province() {
        return consignee_province == null ? "" : consignee_province;
    }

    public String getCreated_at() {
        // Returns the raw text; no date parsing or format check happens here.
        return created_at == null ? "" : created_at;
    }

    public String getCreator_id() {
        return creator_id == null ? "" : creator_id;
    }

    public String getCreator_name() {
        return creator_name == null ? "" : creator_name;
    }

    public String getId() {
        // The id is a String here, whereas LeaseCarDetails uses an int id. An unset id reads as
        // "".
        return id == null ? "" : id;
    }

    public String getImage() {
        return image == null ? "" : image;
    }

    public String getJifen() {
        return jifen == null ? "" : jifen;
    }

    /**
     * quantity is text, so numeric use needs parsing. Integer.parseInt on the "" fallback throws
     * NumberFormatException, so check for an empty value before converting.
     */
    public String getQuantity() {
        return quantity == null ? "" : quantity;
    }

    /**
     * Double.parseDouble("") also throws NumberFormatException, so an unset ship_fee must be
     * handled before it is turned into a number.
     */
    public String getShip_fee() {
        return ship_fee == null ? "" : ship_fee;
    }

    public String getStatus() {
        // status and status_desc are independent fields; nothing here keeps them consistent.
        return status == null ? "" : status;
    }

    public String getStatus_desc() {
        return status_desc == null ? "" : status_desc;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setConsignee_address(String consignee_address) {
        this.consignee_address = consignee_address;
    }

    public void setConsignee_city(String consignee_city) {
        this.consignee_city = consignee_city;
    }

    public void setConsignee_mobile(String consignee_mobile) {
        this.consignee_mobile = consignee_mobile;
    }

    public void setConsignee_name(String consignee_name) {
        this.consignee_name = consignee_name;
    }

    public void setConsignee_province(String consignee_province) {
        this.consignee_province = consignee_province;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public void setCreator_name(String creator_name) {
        this.creator_name = creator_name;
    }

    public void setId(String id) {
        // Stores null as given. The getter, not the setter, applies the empty-string default, so
        // the field itself can still be null.
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setJifen(String jifen) {
        this.jifen = jifen;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setShip_fee(String ship_fee) {
        this.ship_fee = ship_fee;
    }

    /**
     * Changing status does not update status_desc, so set both together when they must agree.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
