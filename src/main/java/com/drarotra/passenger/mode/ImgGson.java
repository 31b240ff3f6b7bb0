package com.drarotra.passenger.mode;

/**
 * The activity card of the old home tab as the server answers it: picture and title.
 */
public class ImgGson {
    private String slide_src;
    private String title;

    public String getSlide_src() {
        return slide_src;
    }

    public String getTitle() {
        return title;
    }
}
