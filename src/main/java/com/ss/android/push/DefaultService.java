package com.ss.android.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.bytedance.common.plugin.faces.LiteProxy;
import com.bytedance.common.plugin.interfaces.pushmanager.util.ToolUtils;
import com.bytedance.common.utility.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The push service the manifest names: on each start it pulls the push messages waiting for this
 * device from the push server (with the push client's common params) and hands each to the push
 * receiver as a com.ss.android.message broadcast.
 */
public class DefaultService extends Service {
    static final String SP_NAME = "push_plugin";
    static final String PULL_URL = "https://ib.app.example/service/1/push_pull/";

    public static void onPluginInstalled(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        sp.edit().putBoolean("service_plugin_installed", true).apply();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        new Thread("push-pull") {
            @Override
            public void run() {
                pull(getApplicationContext());
                stopSelf(startId);
            }
        }.start();
        return START_NOT_STICKY;
    }

    /** Pulls once and broadcasts each message; returns how many were handed on. */
    static int pull(Context context) {
        try {
            String url = ToolUtils.addUrlParam(PULL_URL, LiteProxy.inst().getHttpCommonParams());
            JSONArray messages = new JSONObject(NetworkUtils.executeGet(0, url)).optJSONArray("data");
            int count = 0;
            for (int i = 0; messages != null && i < messages.length(); i++) {
                JSONObject message = messages.optJSONObject(i);
                if (message == null) {
                    continue;
                }
                Intent push = new Intent("com.ss.android.message");
                push.setPackage(context.getPackageName());
                push.putExtra("message_data", message.toString());
                context.sendBroadcast(push);
                count++;
            }
            return count;
        } catch (Throwable t) {
            return 0;
        }
    }
}
