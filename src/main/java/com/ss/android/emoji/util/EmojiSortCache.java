/*
 * Writes the emoji order string to a PreferenceStore that is obtained lazily. saveEmojiSortList
 * goes through saveSetting, which calls ensureCache so that the store exists before the write. The
 * store is fetched once from the application context and shared under a double-checked lock.
 */
package com.ss.android.emoji.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.app.AppContext;
import com.ss.android.prefs.PreferenceStore;

/**
 * Persists the emoji order string in PreferenceStore under the key "emoji_sort_list".
 */
public class EmojiSortCache {
    public static ChangeQuickRedirect redirect;
    /**
     * Null until ensureCache runs; volatile so that other threads see the double-checked
     * assignment fully.
     */
    @Deprecated
    private static volatile PreferenceStore cache;

    /**
     * Private, because the class holds only static helpers.
     */
    private EmojiSortCache() {
    }

    private static void ensureCache() {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, 16293, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, redirect, true, 16293, new Class[0], Void.TYPE);
        } else if (cache == null) {
            synchronized (EmojiSortCache.class) {
                if (cache == null) {
                    // Fetched with the application-wide context, so callers need not pass one.
                    cache = PreferenceStore.getInstance(AppContext.getContext());
                }
            }
        }
    }

    private static void saveSetting(String key, String value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, null, redirect, true, 16295, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, null, redirect, true, 16295, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        // Must come before the write, because cache starts out null.
        ensureCache();
        cache.putString(key, value);
    }

    public static void saveEmojiSortList(String sortList) {
        if (PatchProxy.isSupport(new Object[]{sortList}, null, redirect, true, 16308, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sortList}, null, redirect, true, 16308, new Class[]{String.class}, Void.TYPE);
        } else {
            saveSetting("emoji_sort_list", sortList);
        }
    }
}
