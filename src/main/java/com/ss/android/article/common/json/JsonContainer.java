/*
 * Wraps a single JSONObject in a public field that callers read and may reassign.
 */
package com.ss.android.article.common.json;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class JsonContainer{
    public JSONObject json;

    public JsonContainer(@NonNull JSONObject json) {
        this.json = json;
    }
}
