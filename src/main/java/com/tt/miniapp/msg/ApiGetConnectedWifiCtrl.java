/*
 * Handles getConnectedWifi by building a WifiObject from the app context and sending its SSID,
 * BSSID, security flag and signal strength with an ok errMsg. A failure while creating the
 * WifiObject sends a fail result instead.
 */
package com.tt.miniapp.msg;

import com.tt.frontendapiinterface.ApiHandler;
import com.tt.frontendapiinterface.ApiHandlerCallback;
import com.tt.miniapp.net.WifiObject;
import com.tt.miniapp.util.StringUtil;
import com.tt.miniapphost.AppbrandContext;

import org.json.JSONObject;

public class ApiGetConnectedWifiCtrl extends ApiHandler {

    public ApiGetConnectedWifiCtrl(String args, int callBackId, ApiHandlerCallback callback) {
        super(args, callBackId, callback);
    }

    @Override
    public void act() {
        try {
            AppbrandContext inst = AppbrandContext.getInst();
            WifiObject wifiObject = new WifiObject(inst);
            mApiHandlerCallback.callback(mCallBackId, msg(wifiObject));
        } catch (Exception e) {
            e.printStackTrace();
            mApiHandlerCallback.callback(mCallBackId, generateResult("getConnectedWifi", false, null).toString());
        }
    }


    /**
     * The secure key carries getmSecurity's value; if serializing fails, an empty string is sent
     * rather than a fail result.
     */
    String msg(WifiObject wifiObject) {
        String data;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("errMsg", buildErrorMsg("getConnectedWifi", "ok"));
            jsonObject.put("SSID", wifiObject.getmSSID());
            jsonObject.put("BSSID", wifiObject.getmBSSID());
            jsonObject.put("secure", wifiObject.getmSecurity());
            jsonObject.put("signalStrength", wifiObject.getmSignalStrength());
            data = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            data = StringUtil.empty();
        }
        return data;
    }

    @Override
    public String getActionName() {
        return "getConnectedWifi";
    }
}
