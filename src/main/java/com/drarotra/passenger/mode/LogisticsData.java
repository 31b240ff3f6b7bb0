package com.drarotra.passenger.mode;

/**
 * One step of a parcel's trace: its message, its time, and its place in the list (0 is the
 * newest step).
 */
public class LogisticsData {

    private String message;
    private String add_time;
    private int type;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
