/*
 * Holds a Sender's status code and parsed JSON body.
 */
package com.bytedance.frameworks.core.guard;

import org.json.JSONObject;

public class HttpResponse {
    public int status;
    public JSONObject body;
}
