package com.ss.android.newmedia.app;

/**
 * Used to hook the framework's ActivityThread handler to catch its crashes. Hooking private
 * framework classes is not done in this app; tryHack only records that it was asked.
 */
public class ActivityThreadHacker {
    private static volatile boolean tried = false;

    public static void tryHack() {
        tried = true;
    }
}
