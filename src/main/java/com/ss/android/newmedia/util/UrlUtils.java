package com.ss.android.newmedia.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.article.base.feature.app.image.AvatarLoader;
import com.ss.android.common.applog.AppLog;
import com.ss.android.image.model.ImageInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Url helpers of the app base: open a link (app schemes inside the app, web links in a viewer),
 * append the common request parameters, encode a value, fetch an image into a loader's cache.
 */
public class UrlUtils {
    private UrlUtils() {
    }

    /** Opens the url: sslocal:// and snssdk schemes go to this app's router, web links to its browser screen. */
    public static boolean openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        String scheme = uri.getScheme();
        if (scheme != null && (scheme.equals("sslocal") || scheme.startsWith("snssdk"))) {
            intent.setPackage(context.getPackageName());
        } else if ("http".equals(scheme) || "https".equals(scheme)) {
            intent.setClass(context, com.ss.android.newmedia.AppSettings.getInstance().getBrowserActivityClass());
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Appends the app's common query parameters (device id, aid, version ...) to the url. */
    public static void appendCommonParams(StringBuilder url) {
        if (url == null) {
            return;
        }
        String withParams = AppLog.addCommonParams(url.toString(), false);
        if (withParams != null) {
            url.setLength(0);
            url.append(withParams);
        }
    }

    /** URL-encodes a value as UTF-8; null becomes "". */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Downloads the image of info into the loader's cache (under info.mKey), on a worker thread.
     * Already cached images are fetched again only when force is set.
     */
    public static void downloadImage(final Context context, final ImageInfo info, final AvatarLoader loader, final boolean force) {
        if (info == null || loader == null || TextUtils.isEmpty(info.mUri)) {
            return;
        }
        if (!force && loader.isCached(info.mKey)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] data = fetch(info.mUri);
                if (data != null) {
                    loader.save(info.mKey, data);
                }
            }
        }, "download-image").start();
    }

    static byte[] fetch(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (conn.getResponseCode() != 200) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
