/*
 * Lazily created singleton that hands out named private SharedPreferences from the application
 * context. Each lookup first asks SpMigration whether preferences were migrated, and if so every
 * name, like an empty one, maps to the shared "main_app_settings" file.
 */
package com.ss.android.article.base.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.newmedia.NewMediaApplication;

public class SharedPrefsHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static SharedPrefsHelper instance;

    /**
     * Synchronized on the class, so concurrent first calls create a single instance.
     */
    public synchronized static SharedPrefsHelper getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 12047, new Class[0], SharedPrefsHelper.class)) {
            return (SharedPrefsHelper) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 12047, new Class[0], SharedPrefsHelper.class);
        }
        if (instance == null) {
            instance = new SharedPrefsHelper();
        }
        return instance;
    }

    private SharedPrefsHelper() {
    }

    /**
     * Falls back to "main_app_settings" when the name is empty or the preferences have been migrated.
     */
    public SharedPreferences getSharedPreferences(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, 12049, new Class[]{String.class}, SharedPreferences.class)) {
            return (SharedPreferences) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, 12049, new Class[]{String.class}, SharedPreferences.class);
        }
        // Once the migration flag is set, every name, including "has_upload_contacts", resolves to
        // the one "main_app_settings" file.
        if (TextUtils.isEmpty(name) || SpMigration.isSpMigrated()) {
            name = "main_app_settings";
        }
        // Opened through the application instance with MODE_PRIVATE, so the result does not depend
        // on any Activity's lifetime.
        return NewMediaApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
