package com.bytedance.common.databinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of callbacks (C) that notify(sender, code, arg) hands, one by one, to the
 * BindingCallback, which knows how to call a C.
 */
public class ObservableBinder<C, T, A> {
    public abstract static class BindingCallback<C, T, A> {
        public abstract void onBind(C callback, T sender, int code, A arg);
    }

    private final List<C> callbacks = new ArrayList<>();
    private final BindingCallback<C, T, A> bindingCallback;

    public ObservableBinder(BindingCallback<C, T, A> bindingCallback) {
        this.bindingCallback = bindingCallback;
    }

    public synchronized void add(C callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null");
        }
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void remove(C callback) {
        callbacks.remove(callback);
    }

    public synchronized void clear() {
        callbacks.clear();
    }

    public synchronized boolean isEmpty() {
        return callbacks.isEmpty();
    }

    public void notifyCallbacks(T sender, int code, A arg) {
        List<C> copy;
        synchronized (this) {
            copy = new ArrayList<>(callbacks);
        }
        for (C callback : copy) {
            bindingCallback.onBind(callback, sender, code, arg);
        }
    }
}
