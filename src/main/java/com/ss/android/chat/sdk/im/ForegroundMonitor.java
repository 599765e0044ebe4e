package com.ss.android.chat.sdk.im;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Monitor the foreground/background.
 *
 * @see ForegroundMonitor.Listener
 */
public class ForegroundMonitor {
    /**
     * The callback will be invoked when the state of foreground is changed.
     *
     * @see #setListener
     */
    public static interface Listener {
        /**
         * App switch to foreground.
         */
        void onForeground();

        /**
         * App switch to background.
         */
        void onBackground();
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    boolean enabled = true;

    int activeCount;
    Listener listener = null;

    /**
     * Callbacks are registered right away. A null Application disables the monitor, and nothing is
     * registered.
     */
    public ForegroundMonitor(Application app) {
        registerCallbacks(app);
    }

    /**
     * Set the listener callback.
     */
    public void setListener(Listener listener) {
        // Only one listener is kept, so a later call replaces the earlier one.
        this.listener = listener;
    }

    private void registerCallbacks(Application app) {
        if (PatchProxy.isSupport(new Object[]{app}, this, changeQuickRedirect, false, 13768,
                new Class[]{Application.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{app}, this, changeQuickRedirect, false, 13768,
                    new Class[]{Application.class}, void.class);
            return;
        }

        if (app == null) {
            enabled = false;
            return;
        }

        // Each monitor registers its own tracker, so two monitors on one Application register two
        // trackers.
        app.registerActivityLifecycleCallbacks(new ForegroundTracker(this));
    }

    public boolean isEnabled() {
        return enabled;
    }
}
