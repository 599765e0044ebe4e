/*
 * Provides the calling side of the provider bridge. Each method builds a URI naming a handler
 * ("hostAction", "actionLog", "appBrandMonitor" or "getLoginCookie") and queries it through the
 * application ContentResolver, so the handler runs in whichever process hosts the provider.
 * Fire-and-forget calls close the returned cursor without reading it. logEvent and mpMonitor run
 * on the shortIO scheduler, while hostAction and getLoginCookie block the caller's thread.
 * Failures are logged and never rethrown.
 */
package com.tt.miniapphost.host_bridge;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.storage.async.Action;
import com.storage.async.Observable;
import com.storage.async.Schedulers;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.util.ToolUtils;

import org.json.JSONObject;

public class HostCallActionHelper {
    
    private static final String TAG = "HostCallActionHelper";
    
    public static void hostAction(String action, String subProcess, int count) {
        Context context = AppbrandContext.getInst().getApplicationContext();
        try {
            // The four values arrive at the handler in this order: action, subProcess, the
            // caller's process flag, and count as a decimal string.
            Uri uri = CrossProcessHostDataProvider.getContentUri(context, "hostAction", 4, action, subProcess, getProcessFlag(), String.valueOf(count));
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            AppBrandLogger.e(TAG, "hostAction", e);
        }
    }
    
    public static void logEvent(String event, JSONObject params) {
        final String log = params != null ? params.toString() : null;
        final String eventName = event;
        
        // Nothing is sent for missing params or params that serialize to empty text.
        if (params == null || TextUtils.isEmpty(log)) {
            return;
        }
        
        // The query runs off the caller's thread. The strings are captured as finals beforehand so
        // the Action can read them later.
        Observable.create(new Action() {
            @Override
            public void act() {
                Context context = AppbrandContext.getInst().getApplicationContext();
                try {
                    // The count of 2 matches the two values that follow; the provider reads
                    // exactly that many.
                    Uri uri = CrossProcessHostDataProvider.getContentUri(context, "actionLog", 2, eventName, log);
                    if (uri != null) {
                        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } catch (Exception e) {
                    AppBrandLogger.e(TAG, "logEvent", e);
                }
            }
        }).schudleOn(Schedulers.shortIO()).subscribeSimple();
    }
    
    public static void mpMonitor(String serviceName, String status, JSONObject params) {
        final String log = params != null ? params.toString() : null;
        final String strStatus = status;
        final String strServiceName = serviceName;
    
        // Unlike logEvent, this also drops calls with an empty service name; an empty status is
        // still sent.
        if (params == null || TextUtils.isEmpty(log) || TextUtils.isEmpty(strServiceName)) {
            return;
        }
    
        Observable.create(new Action() {
            @Override
            public void act() {
                Context context = AppbrandContext.getInst().getApplicationContext();
                try {
                    // Three values in order: service name, status, then the JSON text.
                    Uri uri = CrossProcessHostDataProvider.getContentUri(context, "appBrandMonitor", 3, strServiceName, strStatus, log);
                    if (uri != null) {
                        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } catch (Exception e) {
                    AppBrandLogger.e(TAG, "mpMonitor", e);
                }
            }
        }).schudleOn(Schedulers.shortIO()).subscribeSimple();
    }
    
    public static String getLoginCookie(@NonNull Context context) {
        Context appContext = context.getApplicationContext();
        try {
            // Count 0 means the URI carries no "p" values, only the handler name and "0".
            Uri uri = CrossProcessHostDataProvider.getContentUri(appContext, "getLoginCookie", 0);
            if (uri != null) {
                Cursor cursor = appContext.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    try {
                        // The cookie is the first column of the first row; the finally block
                        // closes the cursor even when this returns.
                        if (cursor.moveToFirst()) {
                            return cursor.getString(0);
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    } finally {
                        cursor.close();
                    }
                }
            }
            
        } catch (Exception e) {
            AppBrandLogger.e(TAG, "getLoginCookie", e);
        }
        // Reached when the URI or cursor is null, the cursor has no rows, or anything throws.
        return "";
    }
    
    /**
     * Maps the current process name to its mini-app slot, for example "pkg:miniapp3" gives
     * "miniapp3". Any process whose name ends with none of the five suffixes, including the main
     * one, gets "".
     */
    public static String getProcessFlag() {
        String result = "";
        Context context = AppbrandContext.getInst().getApplicationContext();
        String subprocessName = ToolUtils.getCurProcessName(context);
        if (subprocessName.endsWith(":miniapp0"))
            result = "miniapp0";
        else if (subprocessName.endsWith(":miniapp1"))
            result = "miniapp1";
        else if (subprocessName.endsWith(":miniapp2"))
            result = "miniapp2";
        else if (subprocessName.endsWith(":miniapp3"))
            result = "miniapp3";
        else if (subprocessName.endsWith(":miniapp4"))
            result = "miniapp4";
        return result;
    }
    
}
