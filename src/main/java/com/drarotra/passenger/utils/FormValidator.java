package com.drarotra.passenger.utils;

/**
 * Checks the form fields of the invoice application.
 */
public final class FormValidator {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    private FormValidator() {
    }

    /**
     * An 18-character resident ID number: 17 digits and a check character (a digit or X) that
     * matches them.
     */
    public static boolean isIdCardNumber(String number) {
        if (number == null || !number.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(number.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }
}
