package com.drarotra.passenger.mode;

/**
 * One activity of the activities tab: its id, banner image and state (1 = running, else ended).
 */
public class ActImgMode {
    private int id;
    private String imgurl;
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
}
