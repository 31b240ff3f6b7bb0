package com.drarotra.passenger.model;

/**
 * Event carrying a name; posted after a WeChat payment ("8" = freight order paid).
 */
public class NameHolder {

    private String name;

    public NameHolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
