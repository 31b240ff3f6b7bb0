package com.drarotra.passenger.entity;

/**
 * One product parameter line of the detail screen: its text and its index, which picks the row colour.
 */
public class ParaInfo {

    private String paraName;
    private int type;

    public String getParaName() {
        return paraName;
    }

    public void setParaName(String paraName) {
        this.paraName = paraName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
