/*
 * Stores string values for the running mini app in a private SharedPreferences file named from a
 * fixed prefix plus the app id. Each key has a companion entry ending in "__type__" that holds its
 * type. Writes and removals handle the pair in one commit, and the key listing hides the companion
 * entries. The size is the backing XML file's length when that file exists; otherwise it is the
 * summed length of the stored strings.
 */
package com.tt.miniapp.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.tt.miniapp.AppbrandApplication;
import com.tt.miniapphost.AppbrandContext;

import java.io.File;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

/**
 * 小程序Storage存储
 */

public class Storage {

    /**
     * Appended to a key to name its type entry, e.g. key "token" keeps its type under
     * "token__type__".
     */
    private static final String TYPE_SUFFIX = "__type__";
    private static final String SP_FILE_PREFIX = "tma_storage_";

    /**
     * 10 * 1024 * 1024 = 10485760 bytes, reported through getLimitSize.
     */
    private static final long STORAGE_LIMIT = 10 * 1024 * 1024;

    /**
     * Read once when the class loads. The storage file name is built from this value.
     */
    // Read on each use, so the storage always belongs to the app running now.
    private static String appId() {
        return AppbrandApplication.getInst().getAppInfo().appId;
    }

    private static Context context() {
        return AppbrandContext.getInst().getApplicationContext();
    }

    /**
     * Value and type go through one editor and one commit, so both entries change together; the
     * result is commit's success flag.
     */
    public static boolean setValue(String key, String value, String type) {
        return getSharedPreference().edit()
                .putString(key, value)
                .putString(key + TYPE_SUFFIX, type)
                .commit();
    }

    public static String getValue(String key) {
        return getSharedPreference().getString(key, null);
    }

    public static String getType(String key) {
        return getSharedPreference().getString(key + TYPE_SUFFIX, null);
    }

    private static SharedPreferences getSharedPreference() {
        return context().getSharedPreferences(getStorageFileName(), Context.MODE_PRIVATE);
    }

    /**
     * Each app id gets its own file, e.g. id "abc" gives "tma_storage_abc".
     */
    private static String getStorageFileName() {
        return SP_FILE_PREFIX + appId();
    }

    public static boolean removeStorage(String key) {
        return getSharedPreference().edit()
                .remove(key)
                .remove(key + TYPE_SUFFIX)
                .commit();
    }

    public static boolean clearStorage() {
        return getSharedPreference().edit().clear().commit();
    }

    public static long getStorageSize() {
        // The length of the XML file counts markup, keys and type entries as well as the values.
        File file = new File("/data/data/" + context().getPackageName() + "/shared_prefs/" + getStorageFileName() + ".xml");
        if (file.exists()) {
            return file.length();
        }
        // Used when the XML file is not at that path.
        return cacuteFileSize();

    }

    private static long cacuteFileSize() {
        long result = 0;
        Map<String, ?> map = getSharedPreference().getAll();
        Set<String> set = map.keySet();

        for (String key : set) {
            // Counts characters, not bytes, of every string entry, type entries included, e.g.
            // value "hello" typed "String" adds 5 + 6 = 11.
            String value = getSharedPreference().getString(key, null);
            if (value != null) {
                result += value.length();
            }
        }
        return result;
    }

    public static long getLimitSize() {
        return STORAGE_LIMIT;
    }

    /**
     * Returns only caller keys, skipping every entry whose name ends with the type suffix.
     */
    public static JSONArray getkeys() {
        Map<String, ?> map = getSharedPreference().getAll();
        Set<String> set = map.keySet();
        JSONArray jsonArray = new JSONArray();
        if (set != null) {
            for (String key : set) {
                if (!key.endsWith(TYPE_SUFFIX)) {
                    jsonArray.put(key);
                }
            }
        }
        return jsonArray;
    }

}
