/*
 * Holds one goods entry as four String fields and one int. The String getters return "" in place
 * of null, and the quantity getter returns 0 until set. The class does not extend CodeDTO and does
 * not implement Serializable.
 */
package com.drarotra.passenger.WDUnit.http.dto;

public class GoodsListDTO {

    private String code;
    private String image;
    /**
     * jifen is a String here, while GetMyScoresDTO holds jifen as an int, so the two cannot be
     * compared without a conversion.
     */
    private String jifen;
    private int quantity;
    private String title;



    public String getCode() {
        return code == null ? "": code;
    }

    public String getImage() {
        return image == null ? "": image;
    }

    public String getJifen() {
        return jifen == null ? "": jifen;
    }

    /**
     * quantity is a primitive int, so an unset quantity reads 0.
     */
    public int getQuantity() {
        return quantity;
    }

    public String getTitle() {
        return title == null ? "": title;
    }



    public void setCode(String code) {
        this.code = code;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setJifen(String jifen) {
        this.jifen = jifen;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
