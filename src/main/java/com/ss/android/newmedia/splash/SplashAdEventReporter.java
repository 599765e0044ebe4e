/*
 * Registered as the SplashAdManager event listener by SplashAdHelper.initSplashAd, which passes
 * its own Context in; each onEvent call is passed straight through with a fixed trailing argument
 * of 3.
 */
package com.ss.android.newmedia.splash;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ad.splash.SplashAdEventListener;
import com.ss.android.common.ad.AdEventReporter;

import org.json.JSONObject;

/**
 * Sends splash SDK events to AdEventReporter using the context given at construction.
 */
public final class SplashAdEventReporter implements SplashAdEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Whatever Context initSplashAd received; it is stored as given, not swapped for the
     * application context here.
     */
    final Context appContext;

    SplashAdEventReporter(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public void onEvent(String tag, String label, long adId, long logExtra, JSONObject extraJson) {
        // The long arguments are boxed so PatchProxy can receive them in an Object[]; when the
        // dispatch is taken, the reporter call below is skipped.
        if (PatchProxy.isSupport(new Object[]{tag, label, new Long(adId), new Long(logExtra), extraJson}, this, changeQuickRedirect, false, 19915, new Class[]{String.class, String.class, Long.TYPE, Long.TYPE, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, label, new Long(adId), new Long(logExtra), extraJson}, this, changeQuickRedirect, false, 19915, new Class[]{String.class, String.class, Long.TYPE, Long.TYPE, JSONObject.class}, Void.TYPE);
            return;
        }
        // The final 3 is the same on every event and is passed unchanged to AdEventReporter.
        AdEventReporter.onAdEvent(this.appContext, tag, label, adId, logExtra, extraJson, 3);
    }
}
