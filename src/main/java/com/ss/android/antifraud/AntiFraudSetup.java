package com.ss.android.antifraud;

import com.ss.android.antifraud.app.AntiFraudManager;

/**
 * Sets up the app side of anti-fraud: the manager that listens for the server's app settings.
 */
public final class AntiFraudSetup {
    private AntiFraudSetup() {
    }

    public static void init() {
        AntiFraudManager.getInstance();
    }
}
