/*
 * Keeps the preferred video clarity in two slots, one for Wi-Fi and one for mobile data, and
 * persists each in the "video_config" shared preferences. Both the getter and the setter pick the
 * slot from the current network state. When there is no network, the Wi-Fi slot is used. The
 * getter reads preferences only while the in-memory field is empty, and the setter updates the
 * field and the stored value together, so later reads skip preferences. A lazy holder class
 * creates the single instance on first use of getInstance.
 */
package com.tt.miniapp.video.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tt.miniapp.util.NetUtil;
import com.tt.miniapp.video.common.utils.VideoClarityUtils;
import com.tt.miniapphost.AppbrandContext;

public class VideoClarityHelper {
    protected static final String KEY_VIDEO_CLARITY_MOBILE = "video_clarity_mobile";
    protected static final String KEY_VIDEO_CLARITY_WIFI = "video_clarity_wifi";
    protected static final String SP_VIDEO_CONFIG = "video_config";
    public static VideoClarityHelper getInstance() {
        return LazyHolder.INSTANCE;
    }

    private VideoClarityHelper() {
    }

    private static class LazyHolder {
        static VideoClarityHelper INSTANCE = new VideoClarityHelper();
    }

    /**
     * In-memory copies of the stored values; an empty or null value makes the next getter call
     * read preferences again.
     */
    private String mWifiDefaultDefinition;
    private String mMobileDefaultDefinition;

    public String getVideoCacheClarity() {
        String cache = "";
        Context context = AppbrandContext.getInst().getApplicationContext();
        if (context == null) {
            return cache;
        }
        // An unavailable network is treated like Wi-Fi, so offline reads and writes use the Wi-Fi
        // slot.
        if (!NetUtil.isNetworkAvailable(context) || NetUtil.isWifi(context)) {
            if (TextUtils.isEmpty(mWifiDefaultDefinition)) {
                SharedPreferences sp = context.getSharedPreferences(SP_VIDEO_CONFIG, Context.MODE_PRIVATE);
                // The fallback comes from an empty string, while the mobile slot's fallback comes
                // from "360p".
                mWifiDefaultDefinition = sp.getString(KEY_VIDEO_CLARITY_WIFI, VideoClarityUtils.definitionToString(cache));
            }
            return mWifiDefaultDefinition;
        }
        if (TextUtils.isEmpty(mMobileDefaultDefinition)) {
            SharedPreferences sp = context.getSharedPreferences(SP_VIDEO_CONFIG, Context.MODE_PRIVATE);
            mMobileDefaultDefinition = sp.getString(KEY_VIDEO_CLARITY_MOBILE, VideoClarityUtils.definitionToString("360p"));
        }
        return mMobileDefaultDefinition;
    }

    public void setVideoCacheClarity(String clarity) {
        Context context = AppbrandContext.getInst().getApplicationContext();
        // A missing context or an empty clarity leaves both the field and the stored value
        // unchanged.
        if (context == null || TextUtils.isEmpty(clarity)) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_VIDEO_CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String key;
        String value;
        if (!NetUtil.isNetworkAvailable(context) || NetUtil.isWifi(context)) {
            key = KEY_VIDEO_CLARITY_WIFI;
            value = mWifiDefaultDefinition = clarity;
            editor.putString(key, value);
        } else {
            key = KEY_VIDEO_CLARITY_MOBILE;
            value = mMobileDefaultDefinition = clarity;
            editor.putString(key, value);
        }
        // apply writes asynchronously, but the field is already updated, so a getter call right
        // after this sees the new value.
        editor.apply();
    }// 缓存清晰度
}
