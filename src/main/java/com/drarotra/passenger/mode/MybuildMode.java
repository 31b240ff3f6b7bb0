package com.drarotra.passenger.mode;

/**
 * One station the user applied to build or invests in: name, address, picture, review status
 * (1 done, 2 under review, else refused) and when it was applied for.
 */
public class MybuildMode {

    private String name;
    private String address;
    private String imgurl;
    private int status;
    private String time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
