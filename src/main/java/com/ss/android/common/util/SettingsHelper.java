package com.ss.android.common.util;

import android.content.SharedPreferences;

/** Settings classes that load from and save to a preferences file. */
public class SettingsHelper {
    public interface SettingsHolder {
        void loadData(SharedPreferences prefs);

        void saveData(SharedPreferences.Editor editor);

        boolean isEnableImmersedStatusBar();
    }

    public static void load(SettingsHolder holder, SharedPreferences prefs) {
        if (holder != null && prefs != null) holder.loadData(prefs);
    }

    public static void save(SettingsHolder holder, SharedPreferences prefs) {
        if (holder == null || prefs == null) return;
        SharedPreferences.Editor e = prefs.edit();
        holder.saveData(e);
        e.apply();
    }
}
