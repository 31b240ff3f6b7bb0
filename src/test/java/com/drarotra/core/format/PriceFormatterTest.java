/*
 * Checks that prices print with exactly two rounded decimals, no digit grouping and the yuan sign
 * prefix.
 */
package com.drarotra.core.format;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PriceFormatterTest {

    @Test
    public void pricesShowTwoDecimalsWithoutGrouping() {
        assertEquals("0.00", PriceFormatter.format(0));
        assertEquals("12.50", PriceFormatter.format(12.5));
        assertEquals("3.14", PriceFormatter.format(3.14159));
        // 1234567.891 gives 1234567.89, rounded and without group separators.
        assertEquals("1234567.89", PriceFormatter.format(1234567.891));
        assertEquals("¥12.50", PriceFormatter.pricePrefix() + PriceFormatter.format(12.5));
    }
}
