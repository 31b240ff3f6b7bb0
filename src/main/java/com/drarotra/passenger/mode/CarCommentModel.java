/*
 * Holds one product review as plain fields, each with a getter and a setter. Every field starts
 * null, so code reading the pictures must allow for a null comment_img as well as an empty list.
 */
package com.drarotra.passenger.mode;

import java.util.ArrayList;

/**
 * One review of a mall product: reviewer's avatar and name, the bought variant, text, stars, time
 * and pictures.
 */
public class CarCommentModel {

    private String head_img;
    private String user_name;
    private String pro_msg;
    private String comment;
    /**
     * star is kept as a String, so any numeric use such as drawing a star count needs it parsed
     * first.
     */
    private String star;
    private String add_time;
    private ArrayList<String> comment_img;

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPro_msg() {
        return pro_msg;
    }

    public void setPro_msg(String pro_msg) {
        this.pro_msg = pro_msg;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it also change this
     * review's pictures.
     */
    public ArrayList<String> getComment_img() {
        return comment_img;
    }

    public void setComment_img(ArrayList<String> comment_img) {
        this.comment_img = comment_img;
    }
}
