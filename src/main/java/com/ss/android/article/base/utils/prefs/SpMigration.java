/*
 * Reports whether shared preferences were migrated, reading a boolean from "main_app_settings"
 * once and caching it for the rest of the process; SharedPrefsHelper uses the answer to route
 * every name to that one file.
 */
package com.ss.android.article.base.utils.prefs;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.newmedia.NewMediaApplication;

import java.util.HashMap;

public class SpMigration {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null means not yet read; once set, later changes to the stored flag are not seen until the
     * process restarts.
     */
    private static Boolean migrated = null;
    public static HashMap<String, String> prefixMap = new HashMap();
    private static String spDirectory = "shared_prefs";
    private static String xmlSuffix = ".xml";

    static  {
        prefixMap.put("category", "cat@");
        prefixMap.put("hotword", "hot@");
        prefixMap.put("promotion_config", "con@");
        prefixMap.put("sp_update_msg", "msg@");
        prefixMap.put("sp_update_notification", "not@");
    }

    public static boolean isSpMigrated() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 12066, new Class[0], boolean.class)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 12066, new Class[0], boolean.class)).booleanValue();
        }
        // Reads "main_app_settings" directly rather than through SharedPrefsHelper, whose
        // getSharedPreferences itself calls isSpMigrated and would recurse.
        if (migrated == null) {
            // A missing key reads as false, so preferences count as not migrated until the flag is
            // written.
            migrated = NewMediaApplication.getInstance().getSharedPreferences("main_app_settings", Context.MODE_PRIVATE).getBoolean("main@is_sp_migrated", false);
        }
        return migrated.booleanValue();
    }
}
