package com.bytedance.sdk.account.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request of the account SDK: a URL, GET or POST, and its form parameters.
 */
public class HttpRequest {
    public final String url;
    public final boolean post;
    public final Map<String, String> params;

    HttpRequest(Builder builder) {
        this.url = builder.url;
        this.post = builder.post;
        this.params = builder.params;
    }

    public static class Builder {
        String url;
        boolean post = true;
        final Map<String, String> params = new LinkedHashMap<>();

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder get() {
            this.post = false;
            return this;
        }

        /**
         * Null or empty values are left out.
         */
        public Builder param(String key, Object value) {
            if (key != null && value != null && !"".equals(String.valueOf(value))) {
                params.put(key, String.valueOf(value));
            }
            return this;
        }

        public Builder params(Map<?, ?> extra) {
            if (extra != null) {
                for (Map.Entry<?, ?> entry : extra.entrySet()) {
                    param(String.valueOf(entry.getKey()), entry.getValue());
                }
            }
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
