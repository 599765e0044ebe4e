package com.ss.android.newmedia.settings;

import com.ss.android.game.account.model.GameAccountManager;

/**
 * The app's login state as the settings side reads it; the account is GameAccountManager's.
 */
public class LoginSettings {
    private static final LoginSettings INSTANCE = new LoginSettings();

    public static LoginSettings getInstance() {
        return INSTANCE;
    }

    private LoginSettings() {
    }

    public boolean isLoggedIn() {
        return GameAccountManager.getInstance().isLoggedIn();
    }

    public long getUserId() {
        return GameAccountManager.getInstance().getUserId();
    }
}
