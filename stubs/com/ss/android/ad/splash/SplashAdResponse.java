// Stand-in for the maker's splash-ad SDK (com.ss.android.ad.splash): the splash-ad list answer.
package com.ss.android.ad.splash;

import org.json.JSONObject;

public class SplashAdResponse {
    private final boolean success;
    private final JSONObject data;

    public SplashAdResponse(Builder builder) {
        this.success = builder.success;
        this.data = builder.data;
    }

    public boolean isSuccess() {
        return success;
    }

    public JSONObject getData() {
        return data;
    }

    public static class Builder {
        private boolean success;
        private JSONObject data;

        public Builder setSuccess(boolean success) {
            this.success = success;
            return this;
        }

        public Builder setData(JSONObject data) {
            this.data = data;
            return this;
        }
    }
}
