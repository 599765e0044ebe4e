/*
 * Reads and writes four IM values (a token, a first-chat string, a chat shrink time and a chat net
 * choice) through one PreferenceStore that all static methods share and that is created lazily.
 * Each public accessor uses a fixed key and goes through a private typed helper. That helper calls
 * ensureStore before touching the store, so callers need no setup order. Every method first asks
 * PatchProxy whether quickRedirect redirects it; if so, the dispatched call replaces the body and
 * its result is returned.
 */
package com.ss.android.newmedia.settings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.app.AppContext;
import com.ss.android.prefs.PreferenceStore;

/**
 * 保存im相关取值
 */
public class ImSettings {
    /**
     * Shared by every method's PatchProxy check and public so it can be set from outside; this
     * class never assigns it.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Volatile so the double-checked lock in ensureStore publishes a fully built store to other
     * threads; ensureStore is the only place that writes it.
     */
    @Deprecated
    private static volatile PreferenceStore store;

    /**
     * Private so the class is used only through its static methods.
     */
    private ImSettings() {
    }

    /**
     * The unlocked null test skips locking once store is set. The second test, under the class
     * lock, stops two threads that both saw null from each fetching an instance. The store is
     * obtained with the context from AppContext.
     */
    private static void ensureStore() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, 19010, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, 19010, new Class[0], Void.TYPE);
        } else if (store == null) {
            synchronized (ImSettings.class) {
                if (store == null) {
                    store = PreferenceStore.getInstance(AppContext.getContext());
                }
            }
        }
    }

    private static void putString(String key, String value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, null, quickRedirect, true, 19012, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, null, quickRedirect, true, 19012, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        // Must run before store is used, because store stays null until some helper first calls
        // ensureStore.
        ensureStore();
        store.putString(key, value);
    }

    private static void putLong(String key, long value) {
        if (PatchProxy.isSupport(new Object[]{key, new Long(value)}, null, quickRedirect, true, 19016, new Class[]{String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, new Long(value)}, null, quickRedirect, true, 19016, new Class[]{String.class, Long.TYPE}, Void.TYPE);
            return;
        }
        ensureStore();
        store.putLong(key, value);
    }

    /**
     * Passes defaultValue through to the store unchanged, so the caller picks the fallback.
     */
    private static String getString(String key, String defaultValue) {
        if (PatchProxy.isSupport(new Object[]{key, defaultValue}, null, quickRedirect, true, 19018, new Class[]{String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key, defaultValue}, null, quickRedirect, true, 19018, new Class[]{String.class, String.class}, String.class);
        }
        ensureStore();
        return store.getString(key, defaultValue);
    }

    private static int getInt(String key, int defaultValue) {
        if (PatchProxy.isSupport(new Object[]{key, new Integer(defaultValue)}, null, quickRedirect, true, 19020, new Class[]{String.class, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{key, new Integer(defaultValue)}, null, quickRedirect, true, 19020, new Class[]{String.class, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        ensureStore();
        return store.getInt(key, defaultValue);
    }

    private static long getLong(String key, long defaultValue) {
        if (PatchProxy.isSupport(new Object[]{key, new Long(defaultValue)}, null, quickRedirect, true, 19021, new Class[]{String.class, Long.TYPE}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{key, new Long(defaultValue)}, null, quickRedirect, true, 19021, new Class[]{String.class, Long.TYPE}, Long.TYPE)).longValue();
        }
        ensureStore();
        return store.getLong(key, defaultValue);
    }

    /**
     * Writes under "im_token", the same key getImToken reads, so both literals must change
     * together.
     */
    public static void saveImToken(String token) {
        if (PatchProxy.isSupport(new Object[]{token}, null, quickRedirect, true, 19023, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{token}, null, quickRedirect, true, 19023, new Class[]{String.class}, Void.TYPE);
        } else {
            putString("im_token", token);
        }
    }

    public static String getImToken() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, 19024, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, 19024, new Class[0], String.class);
        }
        // Passes "" as the default, so callers should test for empty rather than null.
        return getString("im_token", "");
    }

    public static void saveFirstChat(String firstChat) {
        if (PatchProxy.isSupport(new Object[]{firstChat}, null, quickRedirect, true, 19027, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{firstChat}, null, quickRedirect, true, 19027, new Class[]{String.class}, Void.TYPE);
        } else {
            putString("first_chat", firstChat);
        }
    }

    public static String getFirstChat() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, 19028, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, 19028, new Class[0], String.class);
        }
        return getString("first_chat", "");
    }

    /**
     * shrinkTime must not be null, because it is unboxed before it is stored.
     */
    public static void saveChatShrinkTime(Long shrinkTime) {
        if (PatchProxy.isSupport(new Object[]{shrinkTime}, null, quickRedirect, true, 19029, new Class[]{Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shrinkTime}, null, quickRedirect, true, 19029, new Class[]{Long.class}, Void.TYPE);
        } else {
            // Stored as a primitive long under "chat_shrink_time"; getChatShrinkTime boxes it
            // again on read.
            putLong("chat_shrink_time", shrinkTime.longValue());
        }
    }

    public static Long getChatShrinkTime() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, 19030, new Class[0], Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, 19030, new Class[0], Long.class);
        }
        // With a default of 0, this call returns Long 0 when the store supplies the default, and
        // never null.
        return Long.valueOf(getLong("chat_shrink_time", 0));
    }

    /**
     * Reads "chat_net_choice" as an int with 0 as the default.
     */
    public static int getChatNetChoice() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, 19032, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, 19032, new Class[0], Integer.TYPE)).intValue();
        }
        return getInt("chat_net_choice", 0);
    }
}
