package com.drarotra.core.format;

import java.text.DecimalFormat;

/**
 * Formats amounts of money in yuan for display: two decimals, with the currency sign as a
 * separate prefix.
 */
public final class PriceFormatter {

    private PriceFormatter() {
    }

    public static String format(double price) {
        return new DecimalFormat("0.00").format(price);
    }

    public static String pricePrefix() {
        return "¥";
    }
}
