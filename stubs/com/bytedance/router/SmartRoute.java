// Stand-in for the route builder of the maker's scheme router (com.bytedance.router): collects
// params and flags for one url, then builds the Intent (buildIntent) or opens the route (open).
package com.bytedance.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

public class SmartRoute {
    private final Context context;
    private final String url;
    private final Intent extras = new Intent();
    private int flags;
    private int requestCode = -1;

    SmartRoute(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public SmartRoute withParam(String key, String value) {
        extras.putExtra(key, value);
        return this;
    }

    public SmartRoute withParam(String key, int value) {
        extras.putExtra(key, value);
        return this;
    }

    public SmartRoute withParam(String key, long value) {
        extras.putExtra(key, value);
        return this;
    }

    public SmartRoute withParam(String key, boolean value) {
        extras.putExtra(key, value);
        return this;
    }

    public SmartRoute withParam(String key, float value) {
        extras.putExtra(key, value);
        return this;
    }

    public SmartRoute withParam(String key, double value) {
        extras.putExtra(key, value);
        return this;
    }

    public SmartRoute withParam(String key, Serializable value) {
        extras.putExtra(key, value);
        return this;
    }

    public SmartRoute withParam(String key, Parcelable value) {
        extras.putExtra(key, value);
        return this;
    }

    public SmartRoute withParam(Bundle bundle) {
        if (bundle != null) {
            extras.putExtras(bundle);
        }
        return this;
    }

    public SmartRoute addFlags(int flag) {
        this.flags |= flag;
        return this;
    }

    /**
     * With a request code, open() starts the screen for a result when the context is an Activity.
     */
    public SmartRoute withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * The Intent that open() would start, or null when the url maps to no screen.
     */
    public Intent buildIntent() {
        return SchemeRouter.buildIntent(context, url, extras, flags);
    }

    /**
     * Opens the route; false when nothing handled it.
     */
    public boolean open() {
        return SchemeRouter.open(context, url, extras, flags, requestCode);
    }
}
