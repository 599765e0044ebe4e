/*
 * Wraps the private lockscreen_sp SharedPreferences file in a lazily built singleton with boolean
 * get and put helpers. getInstance creates the instance with double-checked locking. The private
 * constructor opens the file through the NewMediaApplication instance, so that application object
 * must exist before first use. getBoolean delegates to getBooleanFromFile, which reads from the
 * held preferences. putBoolean writes one key per editor through EditorCompat.
 */
package com.ss.android.article.base.app.setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.common.utility.compat.EditorCompat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.newmedia.NewMediaApplication;

public class LockScreenPrefs {

    /**
     * volatile pairs with the unlocked first check in getInstance.
     */
    private static volatile LockScreenPrefs sInstance = null;

    /**
     * Package-visible and non-final; in this class it is assigned only by the constructor.
     */
    SharedPreferences preferences = null;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static LockScreenPrefs getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 9121, new Class[0], LockScreenPrefs.class)) {
            return (LockScreenPrefs) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 9121, new Class[0], LockScreenPrefs.class);
        } else {
            if (sInstance == null) {
                synchronized (LockScreenPrefs.class) {
                    // Rechecked under the lock so racing threads construct only one instance.
                    if (sInstance == null) {
                        sInstance = new LockScreenPrefs();
                    }
                }
            }
            return sInstance;
        }
    }

    private LockScreenPrefs() {
        preferences = NewMediaApplication.getInstance().getSharedPreferences("lockscreen_sp", Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if (PatchProxy.isSupport(new Object[]{key, Byte.valueOf(defaultValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9122, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{key, Byte.valueOf(defaultValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9122, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // Passes null as the file name; the lookup reads getPreferences() either way.
        return getBooleanFromFile(null, key, defaultValue);
    }

    public boolean getBooleanFromFile(String fileName, String key, boolean defaultValue) {
        if (PatchProxy.isSupport(new Object[]{fileName, key, Byte.valueOf(defaultValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9123, new Class[]{String.class, String.class, Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{fileName, key, Byte.valueOf(defaultValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9123, new Class[]{String.class, String.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // A missing key returns defaultValue; a key stored with a non-boolean type makes
        // SharedPreferences throw ClassCastException.
        return getPreferences().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        if (PatchProxy.isSupport(new Object[]{key, Byte.valueOf(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9124, new Class[]{String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, Byte.valueOf(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9124, new Class[]{String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Each call opens its own editor, so every put is applied separately rather than batched.
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putBoolean(key, value);
        EditorCompat.apply(edit);
    }

}
