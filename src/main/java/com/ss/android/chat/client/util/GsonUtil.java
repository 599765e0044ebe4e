package com.ss.android.chat.client.util;

import com.google.gson.Gson;

/**
 * The one shared Gson instance of the IM SDK.
 */
public class GsonUtil {
    public static final Gson gson = new Gson();
}
