/*
 * A size-bounded map that evicts its least recently accessed entry once it grows past the given
 * maximum.
 */
package com.ss.android.newmedia.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedHashMap;
import java.util.Map;

public class InfoLRUCache<K, T> extends LinkedHashMap<K, T> {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    private static final long serialVersionUID = 6166255753998387313L;
    final int mMaxSize;

    public InfoLRUCache(int maxSize, int initialCapacity) {
        // Access order true makes get() move an entry to the end, so the eldest entry is the least
        // recently used rather than the first inserted.
        super(initialCapacity, 0.75f, true);
        this.mMaxSize = maxSize;
        // The check runs after the super call, so a size of zero or less throws before the cache
        // can be used.
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
    }

    @Override
    public boolean removeEldestEntry(Map.Entry<K, T> eldest) {
        // LinkedHashMap asks this after each insert; with mMaxSize 3, adding a fourth key makes
        // size 4, returns true and drops the eldest entry, keeping the map at 3.
        return PatchProxy.isSupport(new Object[]{eldest}, this, changeQuickRedirect, false, 19977, new Class[]{Map.Entry.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{eldest}, this, changeQuickRedirect, false, 19977, new Class[]{Map.Entry.class}, Boolean.TYPE)).booleanValue() : size() > this.mMaxSize;
    }
}
