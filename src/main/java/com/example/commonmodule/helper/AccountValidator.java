/*
 * Matches text against two fixed patterns, an account number and a mail address; null fails both.
 */
package com.example.commonmodule.helper;

import java.util.regex.Pattern;

/**
 * Accounts are mainland mobile numbers: 11 digits starting with 1.
 */
public class AccountValidator {

    /**
     * The second digit must be 3 to 9: "13812345678" passes, "12812345678" fails.
     */
    private static final Pattern ACCOUNT = Pattern.compile("^1[3-9]\\d{9}$");

    private static final Pattern MAILBOX = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isValidAccount(String account) {
        return account != null && ACCOUNT.matcher(account).matches();
    }

    public static boolean isValidMailbox(String mailbox) {
        return mailbox != null && MAILBOX.matcher(mailbox).matches();
    }
}
