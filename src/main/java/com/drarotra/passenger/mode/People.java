/*
 * Describes a user: id, tid, another name, user name, icon URL, session id and a user type, each
 * behind a getter and setter.
 */
package com.drarotra.passenger.mode;

/**
 * 用户
 */

public class People extends Mode{
    /**
     * user_id and session_id start as empty strings, while tid, other_name, user_name and IconUrl
     * start null, so their getters differ when nothing was set.
     */
    private String user_id= "";
    private String tid;  //环信ID
    private String other_name;
    private String user_name=null;
    private String IconUrl=null;
    private String session_id="";
    /**
     * An int that reads 0 until setUsertype is called.
     */
    private  int usertype;

    public int getUsertype() {
        return usertype;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String iconUrl) {
        // There is no this prefix, but the assignment still reaches the field because the
        // parameter is spelled iconUrl.
        IconUrl = iconUrl;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getOther_name() {
        return other_name;
    }

    public void setOther_name(String other_name) {
        this.other_name = other_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
