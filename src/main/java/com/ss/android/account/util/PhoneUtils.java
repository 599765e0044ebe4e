package com.ss.android.account.util;

import android.text.TextUtils;

/**
 * Checks of mainland China mobile numbers typed on the login screen.
 */
public class PhoneUtils {
    /**
     * 11 digits, spaces and dashes ignored.
     */
    public static boolean isValidFormat(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        String digits = strip(phone);
        return digits.length() == 11 && digits.matches("\\d{11}");
    }

    /**
     * A mobile number starts with 1 and a second digit of 3 to 9.
     */
    public static boolean isValidNumber(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        return strip(phone).matches("1[3-9]\\d{9}");
    }

    static String strip(String phone) {
        return phone.replace(" ", "").replace("-", "");
    }
}
