package com.ss.android.account;

import com.ss.android.AccountConfig;

/**
 * Holds the host app's depend for the passport SDK (host name, network api, context).
 */
public class AccountDependManager {
    private static volatile AccountConfig depend;

    public static void setDepend(AccountConfig config) {
        depend = config;
    }

    public static AccountConfig getDepend() {
        return depend;
    }
}
