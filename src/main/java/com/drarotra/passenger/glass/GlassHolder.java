package com.drarotra.passenger.glass;

import java.util.ArrayList;

/**
 * Keeps the try-on pictures of the glasses being tried between the camera screen and the screen
 * that shows the photo.
 */
public class GlassHolder {

    private static ArrayList<String> glassNames = new ArrayList<>();

    public static void setGlassNames(ArrayList<String> names) {
        glassNames = names == null ? new ArrayList<String>() : names;
    }

    public static ArrayList<String> getGlassNames() {
        return glassNames;
    }
}
