package com.bytedance.common.wschannel.model;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.common.newmedia.wschannel.model.WsApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A component (service) of a registered app and the (service, method) pairs it accepts.
 */
public class WsComponent implements Parcelable {
    private ComponentName componentName;
    private List<WsApi> acceptApis = new ArrayList<>();

    public WsComponent() {
    }

    protected WsComponent(Parcel in) {
        componentName = in.readParcelable(ComponentName.class.getClassLoader());
        acceptApis = new ArrayList<>();
        in.readTypedList(acceptApis, WsApi.CREATOR);
    }

    public ComponentName getComponentName() {
        return componentName;
    }

    public void setComponentName(ComponentName componentName) {
        this.componentName = componentName;
    }

    public List<WsApi> getAcceptApis() {
        return acceptApis;
    }

    public void setAcceptApis(List<WsApi> acceptApis) {
        this.acceptApis = acceptApis == null ? new ArrayList<WsApi>() : acceptApis;
    }

    /**
     * True when a frame of this service and method is for this component.
     */
    public boolean accepts(int service, int method) {
        for (WsApi api : acceptApis) {
            if (api.getService() == service && api.getMethod() == method) {
                return true;
            }
        }
        return false;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        if (componentName != null) {
            obj.put("component", componentName.flattenToString());
        }
        JSONArray apis = new JSONArray();
        for (WsApi api : acceptApis) {
            apis.put(api.toJson());
        }
        obj.put("accept_apis", apis);
        return obj;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(componentName, flags);
        dest.writeTypedList(acceptApis);
    }

    public static final Creator<WsComponent> CREATOR = new Creator<WsComponent>() {
        @Override
        public WsComponent createFromParcel(Parcel in) {
            return new WsComponent(in);
        }

        @Override
        public WsComponent[] newArray(int size) {
            return new WsComponent[size];
        }
    };
}
