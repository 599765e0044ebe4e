package com.ss.android.account.app.helper;

import android.content.Context;

import com.ss.android.account.model.BaseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells screens that show users when a user's info changed (followed, blocked, renamed ...).
 */
public class AccountHelper {
    private static volatile AccountHelper instance;
    private final List<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void onUserInfoChanged(int updateType, int errorCode, BaseUser user);

        void onUserInfoChanged(int updateType, BaseUser user);
    }

    private AccountHelper(Context context) {
    }

    public static AccountHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AccountHelper.class) {
                if (instance == null) {
                    instance = new AccountHelper(context);
                }
            }
        }
        return instance;
    }

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void notifyUserInfoChanged(int updateType, int errorCode, BaseUser user) {
        for (Listener listener : new ArrayList<>(listeners)) {
            if (errorCode == 0) {
                listener.onUserInfoChanged(updateType, user);
            } else {
                listener.onUserInfoChanged(updateType, errorCode, user);
            }
        }
    }
}
