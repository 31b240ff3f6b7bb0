package com.drarotra.passenger.model;

/**
 * Two strings; posted when a comment is long-pressed, as (content id, comment id), so the
 * community screen can offer to delete that comment.
 */
public class StringPair {

    private String first;
    private String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
