package com.ss.android.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.bytedance.common.plugin.interfaces.pushmanager.MessageConstants;
import com.bytedance.common.plugin.interfaces.pushmanager.client.SsPushManager;
import com.ss.android.games.R;
import com.ss.android.newmedia.util.UrlUtils;

import org.json.JSONObject;

/**
 * The push receiver the manifest names. A push message (action com.ss.android.message, extra
 * message_data: {"id", "title", "text", "open_url", "post_back"}) is shown as a notification and
 * reported as push_show; tapping it comes back here (ACTION_CLICK), is reported as push_click and
 * opens the message's open_url in this app.
 */
public class DefaultReceiver extends BroadcastReceiver {
    public static final String ACTION_CLICK = "com.ss.android.push.CLICK";
    static final String CHANNEL_ID = "push";

    public static void onPluginInstalled(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(DefaultService.SP_NAME, Context.MODE_PRIVATE);
        sp.edit().putBoolean("receiver_plugin_installed", true).apply();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        try {
            if (ACTION_CLICK.equals(intent.getAction())) {
                onClick(context, intent);
                return;
            }
            String data = SsPushManager.inst().handleMySelfPushIntent(intent);
            if (TextUtils.isEmpty(data)) {
                return;
            }
            JSONObject message = new JSONObject(data);
            SsPushManager.inst().trackPush(context, 0, message);
            JSONObject params = new JSONObject();
            params.put("rule_id", message.optLong("id"));
            MessageConstants.getIMessageDepend().onEventV3("push_show", params);
            showNotification(context, message);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void onClick(Context context, Intent intent) {
        SsPushManager.inst().trackClickPush(context, intent.getLongExtra("rule_id", 0), true,
                intent.getStringExtra("post_back"), null);
        UrlUtils.openUrl(context, intent.getStringExtra("open_url"));
    }

    private void showNotification(Context context, JSONObject message) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        int id = (int) message.optLong("id");
        Intent click = new Intent(context, DefaultReceiver.class);
        click.setAction(ACTION_CLICK);
        click.putExtra("rule_id", message.optLong("id"));
        click.putExtra("open_url", message.optString("open_url"));
        click.putExtra("post_back", message.optString("post_back"));
        PendingIntent pending = PendingIntent.getBroadcast(context, id, click,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(message.optString("title"))
                .setContentText(message.optString("text"))
                .setAutoCancel(true)
                .setContentIntent(pending);
        nm.notify(CHANNEL_ID, id, builder.build());
    }
}
