package com.ss.android.update;

/**
 * Switches of the app update flow, set from the server's app settings.
 */
public class UpdateSettings {
    /**
     * Whether a downloaded update package must carry this app's signature before it is installed.
     */
    public static volatile boolean checkSignature = true;
}
