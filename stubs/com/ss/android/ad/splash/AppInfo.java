// Stand-in for the maker's splash-ad SDK (com.ss.android.ad.splash): the host app's id and name.
package com.ss.android.ad.splash;

public class AppInfo {
    private final String aid;
    private final String appName;

    public AppInfo(Builder builder) {
        this.aid = builder.aid;
        this.appName = builder.appName;
    }

    public String getAid() {
        return aid;
    }

    public String getAppName() {
        return appName;
    }

    public static class Builder {
        private String aid;
        private String appName;

        public Builder setAid(String aid) {
            this.aid = aid;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }
    }
}
