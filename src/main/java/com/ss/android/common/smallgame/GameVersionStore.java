/*
 * Persists per-game version strings and one JS SDK MD5 in a private SharedPreferences file, so
 * callers can compare them with newly received values. Versions live under "__" plus the game
 * type, and the MD5 lives under "jssdk_md5". The save methods ignore empty values. The change
 * checks report a change whenever nothing is stored or the stored value differs ignoring case.
 * clearVersionInfo wipes both kinds at once.
 */
package com.ss.android.common.smallgame;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.app.AppContext;

public class GameVersionStore {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built store to
     * other threads.
     */
    private static volatile GameVersionStore instance = null;
    private SharedPreferences preferences;

    public static GameVersionStore getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 14956, new Class[0], GameVersionStore.class)) {
            return (GameVersionStore) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 14956, new Class[0], GameVersionStore.class);
        }
        if (instance == null) {
            synchronized (GameVersionStore.class) {
                if (instance == null) {
                    instance = new GameVersionStore();
                }
            }
        }
        return instance;
    }

    private GameVersionStore() {
        // One file holds every game's entry and the MD5, which is why clearVersionInfo resets them
        // together.
        preferences = AppContext.getAppContext().getSharedPreferences("game_version_info_new_core", Context.MODE_PRIVATE);
    }

    /**
     * 保存小游戏版本信息
     */
    public void saveVersion(int gameType, String version) {
        if (PatchProxy.isSupport(new Object[]{new Integer(gameType), version}, this, patchRedirect, false, 14957, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(gameType), version}, this, patchRedirect, false, 14957, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        } else {
            // Skipping null or empty values means this method never stores an empty entry, so a
            // non-null read in hasVersion reflects a real saved version.
            if (StringUtils.isEmpty(version)) {
                return;
            }
            // Example: gameType 3 is stored under key "__3"; apply writes asynchronously, so the
            // call returns before the file is on disk.
            preferences.edit().putString("__" + gameType, version).apply();
        }
    }

    public boolean isVersionChanged(int gameType, String newVersion) {
        if (PatchProxy.isSupport(new Object[]{new Integer(gameType), newVersion}, this, patchRedirect, false, 14958, new Class[]{Integer.TYPE, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(gameType), newVersion}, this, patchRedirect, false, 14958, new Class[]{Integer.TYPE, String.class}, Boolean.TYPE)).booleanValue();
        }
        String storedVersion = preferences.getString("__" + gameType, null);
        // Example: stored "1.0.A" against new "1.0.a" is unchanged, while nothing stored, or a
        // null newVersion against a stored value, counts as changed.
        return StringUtils.isEmpty(storedVersion) || !storedVersion.equalsIgnoreCase(newVersion);
    }

    public boolean hasVersion(int gameType) {
        if (PatchProxy.isSupport(new Object[]{new Integer(gameType)}, this, patchRedirect, false, 14959, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(gameType)}, this, patchRedirect, false, 14959, new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        String storedVersion = preferences.getString("__" + gameType, null);
        if (storedVersion != null) {
            return true;
        }
        return false;
    }

    public void saveJssdkMd5(String md5) {
        if (PatchProxy.isSupport(new Object[]{md5}, this, patchRedirect, false, 14960, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{md5}, this, patchRedirect, false, 14960, new Class[]{String.class}, Void.TYPE);
        } else {
            if (StringUtils.isEmpty(md5)) {
                return;
            }
            preferences.edit().putString("jssdk_md5", md5).apply();
        }
    }

    public boolean isJssdkMd5Changed(String md5) {
        if (PatchProxy.isSupport(new Object[]{md5}, this, patchRedirect, false, 14961, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{md5}, this, patchRedirect, false, 14961, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        String lastMd5 = preferences.getString("jssdk_md5", null);
        // Same rule as isVersionChanged: a missing last MD5, or one differing ignoring case,
        // reports a change.
        return StringUtils.isEmpty(lastMd5) || !lastMd5.equalsIgnoreCase(md5);
    }

    public void clearVersionInfo() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 14962, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 14962, new Class[0], Void.TYPE);
        } else if (preferences != null) {
            preferences.edit().clear().apply();
        }
    }
}
