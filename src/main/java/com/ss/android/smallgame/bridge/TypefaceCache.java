/*
 * Loads font files from the app's assets and keeps each resulting Typeface in a static map keyed
 * by file name, so later calls for the same name reuse the first one loaded.
 */
package com.ss.android.smallgame.bridge;

import android.content.Context;
import android.graphics.Typeface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ConcurrentHashMap;

public class TypefaceCache {
    public static ChangeQuickRedirect changeRedirect;
    private static final ConcurrentHashMap<String, Typeface>
            typefaceCache =
            new ConcurrentHashMap<String, Typeface>();

    /**
     * Font 加载
     *
     * @param context  Context
     * @param fileName 文件名
     * @return Typeface
     */
    public static Typeface loadTypeface(Context context, String fileName) {
        if (PatchProxy.isSupport(new Object[]{context, fileName}, null, changeRedirect, true, 21198, new Class[]{Context.class, String.class}, Typeface.class)) {
            return (Typeface) PatchProxy.accessDispatch(new Object[]{context, fileName}, null, changeRedirect, true, 21198, new Class[]{Context.class, String.class}, Typeface.class);
        }
        Typeface tf = null;
        // Check and put are separate steps, so two threads missing at once may each create a
        // typeface. The later put wins and both callers return the mapped value.
        if (!typefaceCache.containsKey(fileName)) {
            try {
                tf = Typeface.createFromAsset(context.getAssets(), fileName);
                typefaceCache.put(fileName, tf);
            } catch (Exception e) {
                // On a load failure it returns null and caches nothing, so a later call for the
                // same name tries again.
                return tf;
            }
        }
        return typefaceCache.get(fileName);
    }
}
