package com.drarotra.passenger.model;

/**
 * One piece of text sent on the event bus by the e-bike shop's brand filter. A type of its own, so
 * that core.model.TextHolder events (the located city) do not reach the brand filter's subscriber.
 */
public class TextHolder {
    private final String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
