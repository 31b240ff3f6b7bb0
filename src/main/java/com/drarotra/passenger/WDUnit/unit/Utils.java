package com.drarotra.passenger.WDUnit.unit;

import java.util.List;

/**
 * Text helpers for the screens.
 */
public class Utils {

    /**
     * Joins the items with "、" for one line of text; an empty or missing list gives "".
     */
    public static String joint2(List<String> items) {
        StringBuilder text = new StringBuilder();
        if (items != null) {
            for (String item : items) {
                if (text.length() > 0) {
                    text.append("、");
                }
                text.append(item);
            }
        }
        return text.toString();
    }
}
