package com.ss.android.newmedia;

import android.app.Activity;

/**
 * Remembers whether this process has already registered the app on its launch screen. The splash
 * screen registers once; later splash screens in the same process skip it.
 */
public class AppRegistry {
    private static volatile AppRegistry instance;
    private volatile boolean registered = false;

    public static AppRegistry getInstance() {
        if (instance == null) {
            synchronized (AppRegistry.class) {
                if (instance == null) {
                    instance = new AppRegistry();
                }
            }
        }
        return instance;
    }

    public boolean isRegistered() {
        return registered;
    }

    /**
     * Marks the registration done and records the device id from the activity's application.
     */
    public void register(Activity activity) {
        if (activity == null || registered) {
            return;
        }
        if (activity.getApplication() instanceof NewMediaApplication) {
            ((NewMediaApplication) activity.getApplication()).loadDeviceId();
        }
        registered = true;
    }
}
