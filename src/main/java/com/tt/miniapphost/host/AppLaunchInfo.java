package com.tt.miniapphost.host;

/** A mini app or game the host lists as recently launched. */
public class AppLaunchInfo {
    public String appId;
    public String appName;
    public String icon;
    public String schema;
    public int type;
    public long timestamp;
}
