package com.ss.android.common;

/** Constants of this product. */
public final class AppConstants {
    /** The app id (aid) of this product. */
    public static final int APP_ID = 1288;
    /** Referer sent with http(s) pages the app loads when the caller gives none. */
    public static final String DEFAULT_REFERER = "http://nativeapp.example";

    private AppConstants() {
    }
}
