package com.drarotra.core.model;

/**
 * Wraps an int value in an object.
 */
public class CountHolder {
    /**
     * Public and mutable, so holders can update the count in place.
     */
    public int value;

    public CountHolder(int value) {
        this.value = value;
    }
}
