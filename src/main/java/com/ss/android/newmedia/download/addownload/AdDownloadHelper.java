package com.ss.android.newmedia.download.addownload;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.common.event.EventReporter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Follows an ad's app from finished download to installed, and reports each step as an
 * "embeded_ad" event (download_finish, install_finish) with the ad id.
 */
public class AdDownloadHelper {
    private static volatile AdDownloadHelper instance;
    /**
     * Package name to ad id, for downloads that finished and wait for their install.
     */
    private final Map<String, String> downloadedAds = new HashMap<>();

    private AdDownloadHelper() {
    }

    public static AdDownloadHelper getInstance() {
        if (instance == null) {
            synchronized (AdDownloadHelper.class) {
                if (instance == null) {
                    instance = new AdDownloadHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The ad's download finished; its install is now awaited.
     */
    public void onDownloadFinished(String adId, String packageName) {
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        if (!TextUtils.isEmpty(packageName)) {
            synchronized (downloadedAds) {
                downloadedAds.put(packageName, adId);
            }
        }
        report("download_finish", adId, packageName);
    }

    /**
     * An app was installed; when it is a downloaded ad's app, the install is reported once.
     */
    public void handleAppInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        String adId;
        synchronized (downloadedAds) {
            adId = downloadedAds.remove(packageName);
        }
        if (adId != null) {
            report("install_finish", adId, packageName);
        }
    }

    private void report(String label, String adId, String packageName) {
        JSONObject params = new JSONObject();
        try {
            params.put("tag", "embeded_ad");
            params.put("label", label);
            params.put("value", adId);
            params.put("is_ad_event", "1");
            if (!TextUtils.isEmpty(packageName)) {
                params.put("package_name", packageName);
            }
        } catch (JSONException e) {
        }
        EventReporter.report("embeded_ad", params);
    }
}
