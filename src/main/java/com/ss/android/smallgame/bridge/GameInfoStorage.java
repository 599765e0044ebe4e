/*
 * Process-wide string key/value store backed by a private SharedPreferences file named
 * "game_info_storage" and reached through a lazily created singleton.
 */
package com.ss.android.smallgame.bridge;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.app.AppContext;

public class GameInfoStorage {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile GameInfoStorage instance = null;
    /**
     * Resolved once, when the singleton is constructed on the first getInstance call.
     */
    private SharedPreferences preferences = AppContext.getInstance().getSharedPreferences("game_info_storage", Context.MODE_PRIVATE);

    public static GameInfoStorage getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, 21165, new Class[0], GameInfoStorage.class)) {
            return (GameInfoStorage) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, 21165, new Class[0], GameInfoStorage.class);
        }
        // The outer check avoids locking once the instance exists; the inner one stops two threads
        // that both saw null from building two instances.
        if (instance == null) {
            synchronized (GameInfoStorage.class) {
                if (instance == null) {
                    instance = new GameInfoStorage();
                }
            }
        }
        return instance;
    }

    private GameInfoStorage() {
    }

    public void putValue(String key, String value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, this, changeRedirect, false, 21166, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, this, changeRedirect, false, 21166, new Class[]{String.class, String.class}, Void.TYPE);
        } else if (!StringUtils.isEmpty(key)) {
            // Empty or null keys are ignored without notice; apply updates the in-memory values at
            // once and writes to disk in the background.
            this.preferences.edit().putString(key, value).apply();
        }
    }

    public String getValue(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeRedirect, false, 21167, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key}, this, changeRedirect, false, 21167, new Class[]{String.class}, String.class);
        } else if (StringUtils.isEmpty(key)) {
            // An empty or null key returns null, the same result as a key that was never stored.
            return null;
        } else {
            return this.preferences.getString(key, null);
        }
    }
}
