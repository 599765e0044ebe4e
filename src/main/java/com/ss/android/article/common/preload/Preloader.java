package com.ss.android.article.common.preload;

import android.content.Context;

import com.ss.android.common.app.AppContext;

/**
 * Warms up, on a background thread, the preference files the first screens read, so the main
 * thread does not wait for the disk. Runs once.
 */
public class Preloader {
    private static volatile Preloader instance;
    private volatile boolean started = false;

    public static Preloader getInstance() {
        if (instance == null) {
            synchronized (Preloader.class) {
                if (instance == null) {
                    instance = new Preloader();
                }
            }
        }
        return instance;
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        final Context context = AppContext.getAppContext();
        if (context == null) {
            return;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                context.getSharedPreferences("main_app_settings", Context.MODE_PRIVATE).getAll();
                context.getSharedPreferences("user_dongtai_info", Context.MODE_PRIVATE).getAll();
            }
        }, "Preloader");
        thread.setDaemon(true);
        thread.start();
    }
}
