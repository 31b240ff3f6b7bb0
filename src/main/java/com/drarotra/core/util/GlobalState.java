/*
 * Holds one text and one count in static fields shared by all callers in the process; until set,
 * text is null and count is 0. No synchronization guards them.
 */
package com.drarotra.core.util;

public class GlobalState {
    private static String text;
    private static int count;

    public static String getText() {
        return text;
    }

    public static int getCount() {
        return count;
    }

    public static void setText(String text) {
        GlobalState.text = text;
    }

    public static void setCount(int count) {
        GlobalState.count = count;
    }
}
