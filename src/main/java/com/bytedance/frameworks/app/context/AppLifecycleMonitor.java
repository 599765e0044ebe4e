package com.bytedance.frameworks.app.context;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Context helper that a fragment keeps bound to the context it is attached to
 * (BaseFragment.onAttach builds a new one when the context instance changes).
 */
public class AppLifecycleMonitor extends ContextWrapper {
    private final Object owner;

    public AppLifecycleMonitor(Context context, Object owner) {
        super(context);
        this.owner = owner;
    }

    public Object getOwner() {
        return this.owner;
    }
}
