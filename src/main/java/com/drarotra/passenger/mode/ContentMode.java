package com.drarotra.passenger.mode;

/**
 * One rating tag of a finished ride ("车内整洁", "驾驶平稳" ...): its id within the shown list, its
 * text, and whether it starts checked.
 */
public class ContentMode {
    private int id;
    private String content;
    private boolean checked;

    public ContentMode(int id, String content, boolean checked) {
        this.id = id;
        this.content = content;
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
