package com.ss.android.account.v2.config;

import org.json.JSONArray;

/**
 * Settings of the login dialog that the app supplies to the account manager.
 */
public interface LoginConfigProvider {
    boolean isDialogEnabled();

    String getDialogTitle();

    String getLoginConfigText();

    JSONArray getThirdPartyLoginConfig();
}
