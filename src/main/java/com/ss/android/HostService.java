package com.ss.android;

import android.content.Context;

/**
 * What the host app offers to its modules: its identity and opening its own URLs.
 */
public interface HostService {
    int getAid();

    String getAppName();

    /** Opens an app URL (sslocal://... or snssdk1288://...) in the app. */
    boolean openUrl(Context context, String url);
}
