package com.ss.android.common.util;

/** Holds one lazily created instance: the first get() calls create(), later calls return it. */
public abstract class Singleton<T> {
    private volatile T instance;

    protected abstract T create();

    public final T get() {
        T t = instance;
        if (t == null) {
            synchronized (this) {
                t = instance;
                if (t == null) {
                    t = create();
                    instance = t;
                }
            }
        }
        return t;
    }
}
