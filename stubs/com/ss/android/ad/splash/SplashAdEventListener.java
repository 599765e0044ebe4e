// Stand-in for the maker's splash-ad SDK (com.ss.android.ad.splash): the app's sink for splash-ad events.
package com.ss.android.ad.splash;

import org.json.JSONObject;

public interface SplashAdEventListener {
    void onEvent(String tag, String label, long adId, long logExtra, JSONObject extraJson);
}
