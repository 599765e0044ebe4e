/*
 * Caches one value per holder, built by the subclass's create() on the first get().
 */
package com.bytedance.article.dex.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class LazySingleton<T> {
    public static ChangeQuickRedirect quickRedirect;
    private T value;

    /**
     * Must return non-null: a null result is not cached, so create() runs again on the next get().
     */
    public abstract T create();

    // Creates the value on first use and returns the same one afterwards
    public final T get() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 697, new Class[0], Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 697, new Class[0], Object.class);
        }
        // Locking on the holder lets only one thread run create(), so concurrent first calls share
        // one value.
        synchronized (this) {
            if (this.value == null) {
                this.value = create();
            }
            return this.value;
        }
    }
}
