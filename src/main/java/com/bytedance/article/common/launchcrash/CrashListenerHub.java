package com.bytedance.article.common.launchcrash;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the launch callbacks and tells each of them about a launch crash.
 */
public class CrashListenerHub {
    private final Context context;
    private final List<LaunchCallback> callbacks = new CopyOnWriteArrayList<>();

    public CrashListenerHub(Context context) {
        this.context = context;
    }

    public void addCallback(LaunchCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(LaunchCallback callback) {
        callbacks.remove(callback);
    }

    /** Each callback is told; one that throws does not stop the others. */
    public void notifyLaunchCrash(Throwable throwable) {
        for (LaunchCallback callback : callbacks) {
            try {
                callback.onLaunchCrash(throwable);
            } catch (Throwable ignored) {
            }
        }
    }
}
