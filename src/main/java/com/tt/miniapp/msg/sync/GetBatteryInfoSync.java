/*
 * Answers a synchronous battery query: act reaches BatteryManager through the current activity,
 * reads the charge level, and returns JSON with an errMsg built from getName plus a "level" field.
 */
package com.tt.miniapp.msg.sync;

import android.app.Activity;
import android.content.Context;
import android.os.BatteryManager;

import com.tt.miniapphost.AppbrandContext;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBatteryInfoSync extends SyncMsgCtrl {
    public GetBatteryInfoSync(String paramsJson) {
        super(paramsJson);
    }

    public String act() {
        Activity activity = AppbrandContext.getInst().getCurrentActivity();
        // With no current activity there is no context to get the system service from, so the
        // reply is the plain string "0" rather than JSON.
        if (activity == null) {
            return String.valueOf(0);
        }
        BatteryManager batteryManager = (BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE);
        int level = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        JSONObject getBatteryInfoDataJSONObject = new JSONObject();
        try {
            getBatteryInfoDataJSONObject.put("errMsg",
                    buildErrorMsg(getName(), "ok"));
            // BATTERY_PROPERTY_CAPACITY is a percentage, so a 57% charge is stored as the string
            // "57".
            getBatteryInfoDataJSONObject.put("level", String.valueOf(level));
        } catch (JSONException e) {
            e.printStackTrace();
            try {
                getBatteryInfoDataJSONObject.put("errMsg",
                        buildErrorMsg(getName(), "fail"));
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        return getBatteryInfoDataJSONObject.toString();
    }

    public String getName() {
        return "getBatteryInfoSync";
    }
}
