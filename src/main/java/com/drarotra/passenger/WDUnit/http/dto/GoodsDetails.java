package com.drarotra.passenger.WDUnit.http.dto;

import java.io.Serializable;

/**
 * The gift of a gift-detail response. Serializable because it is passed whole as the "dto" extra
 * of GoodsConfirmActivity; jifen is text, as in GoodsListDTO.
 */
public class GoodsDetails implements Serializable {
    private String image;
    private String title;
    private String jifen;

    public String getImage() {
        return image == null ? "" : image;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getJifen() {
        return jifen == null ? "" : jifen;
    }
}
