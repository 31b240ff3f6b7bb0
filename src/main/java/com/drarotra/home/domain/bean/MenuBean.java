package com.drarotra.home.domain.bean;

/**
 * One entry of the Mine tab's menu: its name, which is also its click key, and its icon.
 */
public class MenuBean {
    private final String name;
    private final int source;

    public MenuBean(String name, int source) {
        this.name = name;
        this.source = source;
    }

    public String getName() {
        return name;
    }

    public int getSource() {
        return source;
    }
}
