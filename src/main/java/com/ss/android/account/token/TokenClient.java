package com.ss.android.account.token;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.ttnet.utils.RetrofitUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The token heartbeat. While enabled it posts message 1000: the first run asks the security
 * server to change (issue) the token, later runs send a beat; the callbacks schedule the next run
 * after the beat interval (or back off after failures).
 */
public class TokenClient implements Handler.Callback {
    static final int MSG_BEAT = 1000;
    static volatile TokenClient instance;

    final Context context;
    final TokenConfig config;
    final Handler handler;
    final IGetTokenApi api;
    boolean isRequesting;
    long lastRequestTime;
    boolean changeSucceeded;
    int failCount;
    private boolean enabled;

    private TokenClient(Context context, TokenConfig config) {
        this.context = context;
        this.config = config;
        this.handler = new Handler(Looper.getMainLooper(), this);
        this.api = RetrofitUtils.createSsService(config.getBaseUrl(), IGetTokenApi.class);
    }

    public static synchronized void init(Context context, TokenConfig config) {
        if (instance == null) {
            instance = new TokenClient(context, config != null ? config : new TokenConfig());
        }
    }

    public static TokenClient getInstance() {
        return instance;
    }

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
        handler.removeMessages(MSG_BEAT);
        if (enabled) {
            failCount = 0;
            handler.sendEmptyMessage(MSG_BEAT);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public synchronized void stop() {
        enabled = false;
        handler.removeMessages(MSG_BEAT);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != MSG_BEAT) {
            return false;
        }
        if (!enabled || isRequesting) {
            return true;
        }
        isRequesting = true;
        String body = requestBody();
        if (changeSucceeded) {
            api.requestToken(body).enqueue(new TokenBeatCallback(this));
        } else {
            api.requestChangeToken(body).enqueue(new TokenChangeCallback(this));
        }
        return true;
    }

    String requestBody() {
        JSONObject json = new JSONObject();
        try {
            json.put("last_request_time", lastRequestTime);
            json.put("fail_count", failCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
