/*
 * Parcelable value pairing an int service id with an int method id, which can be converted to and
 * from JSON. It is written to a Parcel for WsApiCreator to read back. The fields are
 * package-private so that WsApiCreator can fill them directly.
 */
package com.bytedance.common.newmedia.wschannel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class WsApi implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static CREATOR field that Android looks up when it unparcels a WsApi.
     */
    public static final Parcelable.Creator<WsApi> CREATOR = new WsApiCreator();
    int method;
    int service;

    public int getService() {
        return this.service;
    }

    public void setService(int service) {
        this.service = service;
    }

    public int getMethod() {
        return this.method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public JSONObject toJson() throws JSONException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1103, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1103, new Class[0], JSONObject.class);
        }
        // Writes the keys service and method; for example, service 3 and method 7 give
        // {"service":3,"method":7}.
        JSONObject json = new JSONObject();
        json.put("service", this.service);
        json.put("method", this.method);
        return json;
    }

    public void parseFromJson(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 1104, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 1104, new Class[]{JSONObject.class}, Void.TYPE);
        } else if (json != null) {
            this.service = json.optInt("service");
            this.method = json.optInt("method");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.isSupport(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 1105, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 1105, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The order is service then method; WsApiCreator.readFromParcel reads in the same order,
        // so the two must change together.
        parcel.writeInt(this.service);
        parcel.writeInt(this.method);
    }
}
