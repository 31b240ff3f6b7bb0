/*
 * Holds one news item. intro can be set but has no getter, so it is never read back through this
 * class.
 */
package com.drarotra.passenger.mode;

/**
 * One news item of the old home tab; passed to the news page as the "news" extra.
 */
public class HomeNewsMode extends Mode {
    /**
     * id is an int and defaults to 0 when never set, which a caller can't tell apart from a real
     * id of 0.
     */
    private int id;
    private String title;
    private String author;
    private String time;
    private String imgur;
    private String intro;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImgur() {
        return imgur;
    }

    public void setImgur(String imgur) {
        this.imgur = imgur;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
