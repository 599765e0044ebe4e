package com.ss.android.account.v2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the phone login screen from screens outside the game login flow.
 */
public class AccountV2Manager {
    private static final AccountV2Manager INSTANCE = new AccountV2Manager();

    public static AccountV2Manager getInstance() {
        return INSTANCE;
    }

    public void startLogin(Context context) {
        Intent intent = AccountManagerProvider.getAccountManager().createLoginIntent(context, "mobile");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
