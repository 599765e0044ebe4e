/*
 * Bridges the mini-app to its host process. User info is read from a content-provider query that
 * the host exposes, and other calls are passed straight to HostCallActionHelper. onAppbrandOpen
 * builds a JSON description of the opened app and sends it as an "appbrand_open" host action on a
 * short-IO background scheduler.
 */
package com.tt.miniapp;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.storage.async.Action;
import com.storage.async.Observable;
import com.storage.async.Schedulers;
import com.tt.miniapp.msg.ApiGetUserInfoCtrl;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppInfo;
import com.tt.miniapphost.IDCreator;
import com.tt.miniapphost.host_bridge.CrossProcessHostDataProvider;
import com.tt.miniapphost.host_bridge.HostCallActionHelper;

import org.json.JSONObject;

public class AcrossProcessBridge {

    private static final String TAG = "tma_AcrossProcessBridge";

    public static ApiGetUserInfoCtrl.UserInfo getUserInfo(Context context) {
        // Stays null on every failure path: null context, null URI, null cursor, empty cursor or
        // any thrown exception.
        ApiGetUserInfoCtrl.UserInfo userInfo = null;
        if (context == null) {
            return null;
        }
        try {
            context = context.getApplicationContext();
            Uri userInfoUri = CrossProcessHostDataProvider.getContentUri(context, "getUserInfo", 0);
            if (userInfoUri != null) {
                // The single expected row is read by column position: avatar, nickname, gender,
                // language, country, login flag, user id and session id.
                Cursor c = context.getContentResolver().query(userInfoUri, null, null, null, null);
                if (c == null) {
                    return null;
                }
                try {
                    if (c.moveToFirst()) {
                        userInfo = new ApiGetUserInfoCtrl.UserInfo();
                        userInfo.avatarUrl = c.getString(0);
                        userInfo.nickName = c.getString(1);
                        userInfo.gender = c.getString(2);
                        userInfo.language = c.getString(3);
                        userInfo.country = c.getString(4);
                        // Only an exact value of 1 counts as logged in, so 0 or 2 both give false.
                        userInfo.isLogin = c.getInt(5) == 1;
                        userInfo.userId = c.getString(6);
                        userInfo.sessionId = c.getString(7);
                        // The finally block still runs after this return, so the cursor is closed
                        // on success too.
                        return userInfo;
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    // A failure partway through reading the columns discards the partly filled
                    // object instead of returning it.
                    userInfo = null;
                } finally {
                    c.close();
                }
            }
        } catch (Exception e) {
            AppBrandLogger.e(TAG, "getUserInfo", e);
            userInfo = null;
        }
        return userInfo;
    }

    public static String getLoginCookie(Context context) {
        if (context == null) {
            // A null context gives an empty string, not null.
            return "";
        }
        return HostCallActionHelper.getLoginCookie(context);
    }

    public static void logEvent(String event, JSONObject json) {
        HostCallActionHelper.logEvent(event, json);
    }

    public static void mpMonitor(String serviceName, String eventType, JSONObject data) {
        HostCallActionHelper.mpMonitor(serviceName, eventType, data);
    }


    public static void hostAction(String action, String eventData, int callbackId) {
        HostCallActionHelper.hostAction(action, eventData, callbackId);
    }

    public static void onAppbrandOpen(final AppInfo appInfo,
                                      final boolean isGame,
                                      final AppConfig config) {
        // Without appInfo no open event is sent at all.
        if (appInfo != null) {
            // The payload is built and sent on a background scheduler, so the caller returns
            // before the host action goes out.
            Observable.create(new Action() {
                @Override
                public void act() {
                    try {
                        JSONObject jsonExtra = new JSONObject();
                        jsonExtra.put("is_game", isGame);
                        jsonExtra.put("app_id", appInfo.appId);
                        jsonExtra.put("app_icon", appInfo.icon);
                        jsonExtra.put("app_name", appInfo.appName);
                        jsonExtra.put("app_type", appInfo.type);
                        if (config != null) {
                            // Orientation is 0 only for "portrait" and 1 for any other value,
                            // including null; the key is left out entirely when config is null.
                            if ("portrait".equals(config.screenOrientation)) {
                                jsonExtra.put("orientation", 0);
                            } else {
                                jsonExtra.put("orientation", 1);
                            }
                        }
                        hostAction("appbrand_open", jsonExtra.toString(), IDCreator.create());
                    } catch (Exception e) {
                        // JSON or host-call failures are only logged and do not reach the caller.
                        AppBrandLogger.e(TAG, "", e);
                    }
                }
            }).schudleOn(Schedulers.shortIO()).subscribeSimple();

        }
    }

    public static String getProcessFlag() {
        return HostCallActionHelper.getProcessFlag();
    }

}
