package com.ss.android.account.token;

import org.json.JSONObject;

/**
 * Where the token heartbeat reports its events (the app passes them to its monitor).
 */
public interface TokenSchedule {
    void reportPairEvent(String event, JSONObject category, JSONObject extra);
}
