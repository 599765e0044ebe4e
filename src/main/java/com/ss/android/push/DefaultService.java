package com.ss.android.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.bytedance.common.plugin.faces.LiteProxy;
import com.bytedance.common.plugin.interfaces.pushmanager.util.ToolUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import stubserver.HostSetting;

/**
 * The push service the manifest names: on each start it pulls the push messages waiting for this
 * device from the push server (with the push client's common params) and hands each to the push
 * receiver as a com.ss.android.message broadcast.
 */
public class DefaultService extends Service {
    static final String SP_NAME = "push_plugin";
    static final String PULL_URL = "http://ib.app.example/service/1/push_pull/";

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
            HttpURLConnection conn = (HttpURLConnection) new URL(HostSetting.rewrite(url)).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (conn.getResponseCode() != 200) {
                return 0;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            JSONArray messages = new JSONObject(out.toString("UTF-8")).optJSONArray("data");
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
