package com.bytedance.common.wschannel.app;

import android.os.Parcelable;

import com.bytedance.common.plugin.interfaces.wschannel.IBaseWsApp;
import com.bytedance.common.wschannel.model.WsComponent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * One app registered on the long connection: its id, the components that receive its frames, and
 * its JSON form (kept in the "ws_apps" preference).
 */
public interface IWsApp extends Parcelable, IBaseWsApp {
    int getAppId();

    List<WsComponent> getComponentList();

    JSONObject toJson() throws JSONException;
}
