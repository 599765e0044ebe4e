package com.ss.android.common.ad;

import android.content.Context;

import com.ss.android.common.applog.AppLog;

import org.json.JSONObject;

/** Reports an ad event (tag, label, ad id, extra value and JSON) through AppLog. */
public final class AdEventReporter {
    private AdEventReporter() {
    }

    /** {@code adExtraType} 0 = a plain ad event; any other value is added as "ad_extra_type". */
    public static void onAdEvent(Context context, String tag, String label, long adId, long extValue, JSONObject extJson, int adExtraType) {
        JSONObject json = extJson != null ? extJson : new JSONObject();
        try {
            json.put("is_ad_event", "1");
            if (adExtraType != 0) {
                json.put("ad_extra_type", adExtraType);
            }
        } catch (Exception ignored) {
        }
        AppLog.onEvent("umeng", tag, label, adId, extValue, json);
    }
}
