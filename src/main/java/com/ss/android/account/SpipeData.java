package com.ss.android.account;

import android.content.Context;

import com.ss.android.game.account.model.GameAccountManager;

/**
 * The passport session as older code asks for it; the login state is GameAccountManager's.
 */
public class SpipeData {
    private static volatile SpipeData instance;
    private final Context context;

    private SpipeData(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new SpipeData(context);
        }
    }

    public static SpipeData instance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public boolean isLogin() {
        return GameAccountManager.getInstance().isLoggedIn();
    }

    public long getUserId() {
        return GameAccountManager.getInstance().getUserId();
    }

    public String getSessionKey() {
        return GameAccountManager.getInstance().getLoginSession();
    }
}
