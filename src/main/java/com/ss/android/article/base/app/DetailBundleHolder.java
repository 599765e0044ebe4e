package com.ss.android.article.base.app;

import android.os.Bundle;

/**
 * Extras handed from a link to the detail screen that opens next.
 */
public class DetailBundleHolder {
    private static final DetailBundleHolder instance = new DetailBundleHolder();
    private Bundle bundle = new Bundle();

    public static DetailBundleHolder inst() {
        return instance;
    }

    public synchronized Bundle getBundle() {
        return bundle;
    }

    public synchronized void reset() {
        bundle = new Bundle();
    }
}
