package com.ss.android.account.v2;

import android.content.Context;
import android.content.Intent;

import com.ss.android.account.activity.AuthorizeActivity;
import com.ss.android.account.v2.config.LoginConfigProvider;
import com.ss.android.game.account.ui.GameLoginActivity;

/**
 * The account service registered at app start: it holds the login dialog settings and builds
 * the intents of the login screens.
 */
public class AccountManager implements AccountService {
    private LoginConfigProvider loginDialogConfig;

    public void setLoginDialogConfig(LoginConfigProvider config) {
        this.loginDialogConfig = config;
    }

    public LoginConfigProvider getLoginDialogConfig() {
        return loginDialogConfig;
    }

    @Override
    public Intent createLoginIntent(Context context, String platform) {
        if ("weixin".equals(platform) || "qzone_sns".equals(platform)) {
            Intent intent = new Intent(context, AuthorizeActivity.class);
            intent.putExtra("platform", platform);
            return intent;
        }
        Intent intent = new Intent(context, GameLoginActivity.class);
        intent.putExtra("extraEntry", 0);
        return intent;
    }
}
