/*
 * Pairs an int code with a JSONObject payload in two public, mutable fields set by the
 * constructor.
 */
package com.ss.android.article.common.json;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class CodeJsonWrapper {
    public int code;
    public JSONObject data;

    public CodeJsonWrapper(@NonNull int code, @NonNull JSONObject data) {
        this.code = code;
        this.data = data;
    }
}
