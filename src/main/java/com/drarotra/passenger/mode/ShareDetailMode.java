/*
 * Holds one invitation entry as five Strings, each with a getter and a setter. type is a String,
 * so code branching on it compares text rather than numbers.
 */
package com.drarotra.passenger.mode;

/**
 * One successful invitation as ShareDetail lists it.
 */
public class ShareDetailMode {
    /**
     * All fields start null, so a missing mobile or imgurl reaches the list as null, not as an
     * empty string.
     */
    private String mobile;
    private String message;
    private String time;
    private String imgurl;
    private String type;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
