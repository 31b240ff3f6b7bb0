package com.drarotra.passenger.mode;

/**
 * One colour of the glasses filter: id and name.
 */
public class ColorMode {

    private int id;
    private String color_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getColor_name() {
        return color_name;
    }

    public void setColor_name(String color_name) {
        this.color_name = color_name;
    }
}
