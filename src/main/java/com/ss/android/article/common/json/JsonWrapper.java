/*
 * Holds one JSONObject in a public field, set by the constructor and reassignable later.
 */
package com.ss.android.article.common.json;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class JsonWrapper {
    public JSONObject json;

    public JsonWrapper(@NonNull JSONObject json) {
        this.json = json;
    }
}
