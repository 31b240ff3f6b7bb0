/*
 * Wraps a String in an object whose field can be reassigned.
 */
package com.drarotra.core.model;

public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
