/*
 * Holds one product under review together with what the user enters for it. The rating is the int
 * start, and the chosen images are ImageItem objects from the imagepicker library, not URL strings
 * like img.
 */
package com.drarotra.passenger.mode;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * One product of an order being reviewed: its title, picture and number, and what the user
 * gives it (text, stars, chosen images).
 */
public class EvaluateMode {

    private String title;
    private String img;
    private String pro_no;
    private String message;
    /**
     * start is 0 until set, so a product the user never rated reads as zero stars.
     */
    private int start;
    private ArrayList<ImageItem> selImageList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPro_no() {
        return pro_no;
    }

    public void setPro_no(String pro_no) {
        this.pro_no = pro_no;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    /**
     * Returns the stored list itself, which is null until set, so adding images through it changes
     * this product's selection.
     */
    public ArrayList<ImageItem> getSelImageList() {
        return selImageList;
    }

    public void setSelImageList(ArrayList<ImageItem> selImageList) {
        this.selImageList = selImageList;
    }
}
