/*
 * Input checks that show a toast naming the problem. A true result means a problem was found and
 * reported; false means the input passed.
 */
package com.example.commonmodule.helper;

import android.content.Context;

import com.example.commonmodule.R;

public class InputValidator {

    /**
     * 验证账号是否正确
     */
    public static boolean validateAccount(Context context, String account) {
        // Empty or invalid accounts toast and keep true; only an account that passes sets false.
        boolean valid = true;
        if (account == null || account.length() == 0) {
            ToastUtils.showToastRes(context, R.string.register_account_empty);
        } else if (!AccountValidator.isValidAccount(account)) {
            ToastUtils.showToastRes(context, R.string.register_account_id);
        } else {
            valid = false;
        }
        return valid;

    }

    /**
     * 验证邮箱是否正确
     */
    public static boolean validateMailbox(Context context, String email) {
        // A null or empty address returns false without a toast; only a non-empty address that
        // fails the check toasts and returns true.
        boolean valid = false;
        if (email == null || email.length() == 0) {
            valid = false;
        } else if (!AccountValidator.isValidMailbox(email)) {
            ToastUtils.showToastRes(context, R.string.register_mailbox_invalid);
            valid = true;
        }

        return valid;
    }
}
