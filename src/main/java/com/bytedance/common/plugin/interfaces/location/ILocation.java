package com.bytedance.common.plugin.interfaces.location;

import android.content.Context;

import org.json.JSONObject;

/**
 * Location as the lite plugin offers it.
 */
public interface ILocation {
    void tryLocale(Context context, boolean force, boolean background);

    JSONObject getLocationData(Context context);

    long getLocTime(Context context);

    boolean isDataNew(Context context, long newTime);
}
