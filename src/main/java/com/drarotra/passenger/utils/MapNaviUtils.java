package com.drarotra.passenger.utils;

/**
 * Helpers of the map and form screens.
 */
public class MapNaviUtils {

    /** A mainland mobile number: eleven digits starting with 1. */
    public static boolean isPhoneValid(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
