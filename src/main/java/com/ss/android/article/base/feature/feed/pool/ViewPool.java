/*
 * Keeps released views per integer type for reuse. Each type gets its own fixed-capacity pool,
 * created on the first release of that type. acquire returns a pooled view or null.
 */
package com.ss.android.article.base.feature.feed.pool;

import android.util.SparseArray;
import android.view.View;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import android.support.v4.util.Pools;

public class ViewPool<T extends View> {

    public static ChangeQuickRedirect redirectTarget;
    private SparseArray<Pools.Pool<T>> pools = new SparseArray<>();
    private int capacity;

    public ViewPool(int capacity) {
        this.capacity = capacity;
        // Checked after assignment: zero or a negative capacity throws, since each pool needs room
        // for at least one view.
        if (this.capacity <= 0) {
            throw new IllegalArgumentException("The ViewPool capacity must more than 0.");
        }
    }

    public T acquire(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, redirectTarget, false, 9916, new Class[]{Integer.TYPE}, View.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, redirectTarget, false, 9916, new Class[]{Integer.TYPE}, View.class);
        }
        Pools.Pool<T> pool = pools.get(type);
        // Null when nothing of this type was ever released or its pool is empty.
        T result = pool == null ? null : pool.acquire();
        if (Logger.debug()) {
            Logger.d("CardViewPools", "CardViewPools.acquire: type = " + type + ", result = " + result);
        }
        return result;
    }

    public boolean release(int type, T item) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), item}, this, redirectTarget, false, 9917, new Class[]{Integer.TYPE, View.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(type), item}, this, redirectTarget, false, 9917, new Class[]{Integer.TYPE, View.class}, Boolean.TYPE)).booleanValue();
        }
        Pools.Pool<T> pool = pools.get(type);
        if (pool == null) {
            pool = new Pools.SimplePool<>(capacity);
            pools.put(type, pool);
        }
        // False when the pool is already full and the view is dropped. Pools.SimplePool throws
        // IllegalStateException if a view is released again while it is still in the pool.
        boolean b = pool.release(item);
        if (Logger.debug()) {
            Logger.d("CardViewPools", "CardViewPools.release: type = " + type + ", result = " + b);
        }
        return b;
    }
}
