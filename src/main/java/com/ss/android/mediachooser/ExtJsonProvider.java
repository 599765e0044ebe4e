/*
 * Contract for objects that can describe themselves as a JSONObject.
 */
package com.ss.android.mediachooser;

import org.json.JSONObject;

public interface ExtJsonProvider {
    JSONObject toJson();
}
