package com.bytedance.common.wschannel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.common.wschannel.app.IWsApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app registration that WsChannelSdk hands to the channel: the connection parameters the app
 * gave (app_id, device_id, install_id, session_id, ...) and its receiving components.
 */
public class SsWsApp implements IWsApp {
    private int appId;
    private final Map<String, String> params = new LinkedHashMap<>();
    private List<WsComponent> components = new ArrayList<>();

    public SsWsApp(Map<String, String> params, List<WsComponent> components) {
        if (params != null) {
            this.params.putAll(params);
        }
        try {
            this.appId = Integer.parseInt(this.params.get("app_id"));
        } catch (Exception e) {
            this.appId = 0;
        }
        if (components != null) {
            this.components = new ArrayList<>(components);
        }
    }

    protected SsWsApp(Parcel in) {
        appId = in.readInt();
        int n = in.readInt();
        for (int i = 0; i < n; i++) {
            params.put(in.readString(), in.readString());
        }
        components = new ArrayList<>();
        in.readTypedList(components, WsComponent.CREATOR);
    }

    @Override
    public int getAppId() {
        return appId;
    }

    @Override
    public String getAppVersion() {
        return params.get("app_version");
    }

    @Override
    public String getDeviceId() {
        return params.get("device_id");
    }

    @Override
    public String getInstallId() {
        return params.get("install_id");
    }

    @Override
    public String getSessionId() {
        return params.get("session_id");
    }

    public Map<String, String> getParams() {
        return new HashMap<>(params);
    }

    @Override
    public List<WsComponent> getComponentList() {
        return components;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("app_id", appId);
        JSONObject p = new JSONObject();
        for (Map.Entry<String, String> e : params.entrySet()) {
            p.put(e.getKey(), e.getValue());
        }
        obj.put("params", p);
        JSONArray arr = new JSONArray();
        for (WsComponent c : components) {
            arr.put(c.toJson());
        }
        obj.put("components", arr);
        return obj;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SsWsApp)) {
            return false;
        }
        SsWsApp other = (SsWsApp) o;
        return appId == other.appId && params.equals(other.params);
    }

    @Override
    public int hashCode() {
        return appId * 31 + params.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(appId);
        dest.writeInt(params.size());
        for (Map.Entry<String, String> e : params.entrySet()) {
            dest.writeString(e.getKey());
            dest.writeString(e.getValue());
        }
        dest.writeTypedList(components);
    }

    public static final Parcelable.Creator<SsWsApp> CREATOR = new Parcelable.Creator<SsWsApp>() {
        @Override
        public SsWsApp createFromParcel(Parcel in) {
            return new SsWsApp(in);
        }

        @Override
        public SsWsApp[] newArray(int size) {
            return new SsWsApp[size];
        }
    };
}
