package com.tt.miniapphost;

import java.io.Serializable;

/** What is known of the mini app or game being opened or run. type 2 is a game, 1 a mini app. */
public class AppInfo implements Serializable {
    public String appId;
    public String appName;
    public String icon;
    public String appUrl;
    public String version;
    public String startPage;
    public String ttId;
    public int type;
    public String domains;
    public boolean isLocalTest;
    public boolean isForceCheckDomains;
    public String launchFrom;
    public String query;
    public String ttSafeCode;
    public String ttBlackCode;
    public String md5;

    public boolean isGame() {
        return type == 2;
    }

    @Override
    public String toString() {
        return "AppInfo{appId=" + appId + ", appName=" + appName + ", version=" + version + ", type=" + type + "}";
    }
}
