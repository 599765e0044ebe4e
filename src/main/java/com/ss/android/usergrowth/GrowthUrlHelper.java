/*
 * Appends a channel query string, read once from the installed package file, to URLs.
 * addChannelParams copies the URL into a StringBuilder and passes it to appendChannelParams, which
 * gets the channel from getChannel. getChannel returns cachedChannel when it is set and otherwise
 * calls the synchronized readChannel, which reads the package and stores the result for later
 * calls. Each of the four methods first offers the call to PatchProxy and returns the dispatched
 * result when a patch claims it.
 */
package com.ss.android.usergrowth;

import android.content.Context;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public class GrowthUrlHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The prefix that readChannel accepts besides "growth". It is used both in the startsWith test
     * and in the scheme comparison after parsing.
     */
    private static volatile String appScheme = "snssdk143";
    /**
     * Null until readChannel runs. After that it holds the query string, or "" when nothing usable
     * was found, so the package is read at most once.
     */
    private static String cachedChannel;

    /**
     * Returns the original url object unchanged when nothing was appended, so callers get a new
     * string only when a channel was added.
     */
    public static String addChannelParams(Context ctx, String url) {
        if (PatchProxy.isSupport(new Object[]{ctx, url}, null, changeQuickRedirect, true, 22288, new Class[]{Context.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{ctx, url}, null, changeQuickRedirect, true, 22288, new Class[]{Context.class, String.class}, String.class);
        }
        StringBuilder sb = new StringBuilder(url);
        if (appendChannelParams(ctx, sb)) {
            return sb.toString();
        }
        return url;
    }

    public static boolean appendChannelParams(Context ctx, StringBuilder sb) {
        if (PatchProxy.isSupport(new Object[]{ctx, sb}, null, changeQuickRedirect, true, 22289, new Class[]{Context.class, StringBuilder.class}, boolean.class)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ctx, sb}, null, changeQuickRedirect, true, 22289, new Class[]{Context.class, StringBuilder.class}, boolean.class)).booleanValue();
        } else if (sb.indexOf("#") > 0) {
            return false;
        } else {
            String channel = getChannel(ctx);
            // An empty channel, which is also the result after a failed read, appends nothing.
            if (channel.length() == 0) {
                return false;
            }
            // A '?' only counts when it is past index 0. Otherwise a new query is started with
            // '?'.
            sb.append(sb.indexOf("?") > 0 ? "&" : "?").append(channel);
            return true;
        }
    }

    /**
     * The unsynchronized cache check lets calls after the first skip the lock. readChannel checks
     * the cache again under the lock.
     */
    public static String getChannel(Context ctx) {
        if (PatchProxy.isSupport(new Object[]{ctx}, null, changeQuickRedirect, true, 22290, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{ctx}, null, changeQuickRedirect, true, 22290, new Class[]{Context.class}, String.class);
        } else if (cachedChannel != null) {
            return cachedChannel;
        } else {
            return readChannel(ctx.getPackageCodePath());
        }
    }

    // Reads a "growth" or app-scheme URI from the package and caches its query string ("" if none).
    private static synchronized String readChannel(String packageCodePath) {
        if (PatchProxy.isSupport(new Object[]{packageCodePath}, null, changeQuickRedirect, true, 22291, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{packageCodePath}, null, changeQuickRedirect, true, 22291, new Class[]{String.class}, String.class);
        } else if (cachedChannel != null) {
            return cachedChannel;
        } else {
            String apkUrl = null;
            try {
                // A read failure leaves apkUrl null, and the channel ends up as "".
                apkUrl = AppLifecycleMonitor.readFromApk(packageCodePath);
            } catch (IOException e) {
            }
            // The prefix test filters the string before parsing. The scheme test then requires the
            // parsed scheme to equal "growth" or appScheme exactly, not merely to start with it.
            if (apkUrl != null && (apkUrl.startsWith("growth") || apkUrl.startsWith(appScheme))) {
                Uri uri = Uri.parse(apkUrl);
                if ("growth".equals(uri.getScheme())) {
                    // getQuery can return null when the URI has no query, and the block below then
                    // turns that into "".
                    cachedChannel = uri.getQuery();
                } else if (appScheme.equals(uri.getScheme())) {
                    cachedChannel = uri.getQuery();
                }
            }
            // Caching "" even after a read failure means later calls never retry the read.
            if (cachedChannel == null) {
                cachedChannel = "";
            }
            return cachedChannel;
        }
    }
}
