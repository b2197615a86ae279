package com.example.commonmodule.helper;

/**
 * Format checks on user input.
 */
public class RegexUtils {

    /**
     * True for a well-formed mail address; null or empty text is not one. Same rule as
     * AccountValidator.isValidMailbox.
     */
    public static boolean isEmail(String text) {
        return AccountValidator.isValidMailbox(text);
    }
}
