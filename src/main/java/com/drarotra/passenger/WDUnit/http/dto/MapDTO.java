/*
 * A key/value pair of strings, set through the constructor or the setters.
 */
package com.drarotra.passenger.WDUnit.http.dto;

public class MapDTO {
    private String key;
    private String value;

    /**
     * Accepts nulls, which the getters later report as empty strings. There is no no-argument
     * constructor.
     */
    public MapDTO(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key == null ? "" : key;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
