package com.ss.android.newmedia;

import android.content.Intent;
import android.net.Uri;

/**
 * Opens a URL handed to the local HTTP server, on the main thread, in the app's deep-link screen.
 */
class OpenUrlRunnable implements Runnable {
    private final NewMediaApplication app;
    private final String url;

    OpenUrlRunnable(NewMediaApplication app, String url) {
        this.app = app;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage(app.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
