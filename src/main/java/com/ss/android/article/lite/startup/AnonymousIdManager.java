/*
 * Gives each string key a small stable number, and stores a per-key long ID, both in named
 * PreferenceStore files. getInstance must be called before anything else, because it records the
 * context every other method uses for storage; the instance itself comes from
 * AnonymousIdManagerFactory. Numbers come from a "max_num" counter kept in a static field and in
 * the "anonymous_num" store, so each newly seen key gets one more than the last key numbered.
 */
package com.ss.android.article.lite.startup;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.Singleton;
import com.ss.android.prefs.PreferenceStore;

import java.util.HashMap;
import java.util.Map;

public class AnonymousIdManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static so that the instance methods, which take no context, can reach storage; it is
     * reassigned on every getInstance call.
     */
    private static Context appContext;
    /**
     * In-memory copy of IDs written by saveAnonymousUid, consulted before the "anonymous_UID"
     * store.
     */
    private static Map<String, Long> uidCache = new HashMap<>();
    /**
     * Highest number handed out so far; zero means it has not yet been read from storage.
     */
    private static int maxAnonymousNum;

    private static Singleton<AnonymousIdManager> instanceHolder = new AnonymousIdManagerFactory();

    public static AnonymousIdManager getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 13295, new Class[]{Context.class}, AnonymousIdManager.class)) {
            return (AnonymousIdManager) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 13295, new Class[]{Context.class}, AnonymousIdManager.class);
        }
        // Keeping the application context means the static field never holds the caller's own
        // context.
        appContext = context.getApplicationContext();
        return instanceHolder.get();
    }

    AnonymousIdManager() {
    }

    // Returns the number stored for the key, assigning the next free number on first use.
    public int getAnonymousNum(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 13296, new Class[]{String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 13296, new Class[]{String.class}, Integer.TYPE)).intValue();
        }
        maxAnonymousNum = loadMaxNum();
        int num = PreferenceStore.getInstance(appContext, "anonymous_num").getInt(key, 0);
        // A stored 0 marks a key that has never been numbered, so numbering starts at 1. Example:
        // "max_num" holds 4 and the key is new, so the counter becomes 5, "max_num" is saved as 5,
        // the key is stored with 5 and 5 is returned; later calls for that key read 5 directly.
        if (num == 0) {
            maxAnonymousNum++;
            saveMaxNum(maxAnonymousNum);
            PreferenceStore.getInstance(appContext, "anonymous_num").putInt(key, maxAnonymousNum);
            return maxAnonymousNum;
        }
        return num;
    }

    private int loadMaxNum() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13297, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13297, new Class[0], Integer.TYPE)).intValue();
        }
        // The store is read only while the field is still zero; after that the cached field is
        // returned.
        if (maxAnonymousNum == 0) {
            maxAnonymousNum = PreferenceStore.getInstance(appContext, "anonymous_num").getInt("max_num", 0);
        }
        return maxAnonymousNum;
    }

    private void saveMaxNum(int maxNum) {
        if (PatchProxy.isSupport(new Object[]{new Integer(maxNum)}, this, changeQuickRedirect, false, 13298, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(maxNum)}, this, changeQuickRedirect, false, 13298, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            PreferenceStore.getInstance(appContext, "anonymous_num").putInt("max_num", maxNum);
        }
    }

    public long getAnonymousUid(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 13299, new Class[]{String.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 13299, new Class[]{String.class}, Long.TYPE)).longValue();
        } else if (uidCache.containsKey(key)) {
            return uidCache.get(key).longValue();
        } else {
            return PreferenceStore.getInstance(appContext, "anonymous_UID").getLong(key, 0L);
        }
    }

    public void saveAnonymousUid(String key, long uid) {
        if (PatchProxy.isSupport(new Object[]{key, new Long(uid)}, this, changeQuickRedirect, false, 13300, new Class[]{String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, new Long(uid)}, this, changeQuickRedirect, false, 13300, new Class[]{String.class, Long.TYPE}, Void.TYPE);
            return;
        }
        // The cache is updated along with the store, so later reads for this key skip the store.
        uidCache.put(key, Long.valueOf(uid));
        PreferenceStore.getInstance(appContext, "anonymous_UID").putLong(key, uid);
    }
}
