/*
 * Holds client behaviour settings read from a JSON string: retry count, text length, timer and
 * refresh interval, along with the raw JSONObject.
 */
package com.ss.android.chat.sdk.idl.response;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 维护客户端行为的配置
 */
public class ClientConfig {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fallback refresh interval, used both at construction and when the JSON lacks
     * refresh_interval.
     */
    public static int DEFAULT_REFRESH_INTERVAL = 90;

    public int retryCount = 0;
    public int textLength = 0;
    public int refreshInterval = DEFAULT_REFRESH_INTERVAL;
    public int timer = 30;

    public ClientConfig() {

    }
    public JSONObject json;

    public void parseJson(String jsonString) {
        if (PatchProxy.isSupport(new Object[]{jsonString}, this, patchRedirect, false, 13698, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsonString}, this, patchRedirect, false, 13698, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // A null or empty string clears json but leaves the numeric fields untouched.
        if (TextUtils.isEmpty(jsonString)) {
            json = null;
        } else {
            try {
                json = new JSONObject(jsonString);
                retryCount = json.optInt("retry");
                textLength = json.optInt("text_length");
                // Absent keys read as 0, so {"retry":3} sets retryCount to 3, textLength and timer
                // to 0, and refreshInterval to 90.
                timer = json.optInt("timer");
                refreshInterval = json.optInt("refresh_interval", DEFAULT_REFRESH_INTERVAL);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
