package com.ss.android.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.model.entity.GameUser;

/**
 * Shares the login state between the app's processes: the main process writes the logged-in user
 * id to the "account_sync" preferences on every change, the message process reads it.
 */
public class AccountSyncHelper {
    static final String PREFS = "account_sync";
    static final String KEY_USER_ID = "user_id";
    private static volatile long syncedUserId;
    private static volatile Context messageContext;

    public static void initInMainProcess(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        GameAccountManager.getInstance().addListener(new GameAccountManager.LoginStateListener() {
            @Override
            public void onLoggedIn() {
                prefs.edit().putLong(KEY_USER_ID, GameAccountManager.getInstance().getUserId()).apply();
            }

            @Override
            public void onUserChanged(GameUser user) {
                if (GameAccountManager.getInstance().isLoggedIn() && user != null) {
                    prefs.edit().putLong(KEY_USER_ID, user.userId).apply();
                }
            }

            @Override
            public void onLoggedOut() {
                prefs.edit().putLong(KEY_USER_ID, 0L).apply();
            }
        });
    }

    public static void initInMessageProcess(Context context) {
        messageContext = context.getApplicationContext();
        syncedUserId = context.getSharedPreferences(PREFS, Context.MODE_MULTI_PROCESS).getLong(KEY_USER_ID, 0L);
    }

    public static long getSyncedUserId() {
        Context context = messageContext;
        if (context != null) {
            syncedUserId = context.getSharedPreferences(PREFS, Context.MODE_MULTI_PROCESS).getLong(KEY_USER_ID, 0L);
        }
        return syncedUserId;
    }
}
