/*
 * Holds a user id and a group name, both set once through the constructor.
 */
package com.drarotra.passenger.netty.bean;

public class UploadClient {
    private String user_id;
    private String group;

    public UploadClient(String user_id, String group) {
        this.user_id = user_id;
        this.group = group;
    }
}
