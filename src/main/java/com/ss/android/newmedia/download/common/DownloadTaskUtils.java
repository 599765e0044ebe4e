/*
 * Single static entry point that forwards a download request, with its title and flags unchanged,
 * to the shared DownloadProxy instance.
 */
package com.ss.android.newmedia.download.common;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.download.DownloadProxy;
import com.ss.android.http.legacy.HttpHeader;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapts a header list into the map form expected by DownloadProxy.
 */
public class DownloadTaskUtils {
    /**
     * Consulted only by the isSupport check at the top of addDownloadTask.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Returns -1 for a null context. Otherwise it returns whatever id DownloadProxy assigns.
     */
    public static long addDownloadTask(String downloadUrl, String name, boolean isApk, Context context, String title, List<HttpHeader> headers, boolean isShow, boolean isDownloadCompleteListener, boolean isAppInstalledListener) {
        if (PatchProxy.isSupport(new Object[]{downloadUrl, name, new Byte(isApk ? (byte) 1 : 0), context, title, headers, new Byte(isShow ? (byte) 1 : 0), new Byte(isDownloadCompleteListener ? (byte) 1 : 0), new Byte(isAppInstalledListener ? (byte) 1 : 0)}, null, patchRedirect, true, 19213, new Class[]{String.class, String.class, Boolean.TYPE, Context.class, String.class, List.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{downloadUrl, name, new Byte(isApk ? (byte) 1 : 0), context, title, headers, new Byte(isShow ? (byte) 1 : 0), new Byte(isDownloadCompleteListener ? (byte) 1 : 0), new Byte(isAppInstalledListener ? (byte) 1 : 0)}, null, patchRedirect, true, 19213, new Class[]{String.class, String.class, Boolean.TYPE, Context.class, String.class, List.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Long.TYPE)).longValue();
        } else if (context == null) {
            return -1;
        } else {
            // LinkedHashMap keeps header order; a repeated name keeps only its last value, so
            // Accept "a" followed by Accept "b" leaves Accept=b. A null list yields an empty map,
            // not null.
            Map<String, String> requestHeaders = new LinkedHashMap<>();
            if (headers != null) {
                for (HttpHeader header : headers) {
                    requestHeaders.put(header.getName(), header.getValue());
                }
            }
            // The three boolean flags, the title and the name pass through unchanged; no id is
            // produced here beyond what DownloadProxy returns.
            return DownloadProxy.getInstance().addDownloadTask(downloadUrl, name, isApk, context, title, requestHeaders, isShow, isDownloadCompleteListener, isAppInstalledListener);
        }
    }
}
