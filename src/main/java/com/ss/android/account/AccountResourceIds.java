package com.ss.android.account;

/**
 * Resource ids the account screens share with the app.
 */
public class AccountResourceIds {
    public static class AccountColorRes {
        public static final int status_bar_plain = R.color.account_status_bar_plain;
        public static final int status_bar_red_packet = R.color.account_status_bar_red_packet;
    }
}
