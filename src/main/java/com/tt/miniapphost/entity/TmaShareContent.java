package com.tt.miniapphost.entity;

/** What a mini app asks the host to share (from the share server's answer and the app's info). */
public class TmaShareContent {
    public String title;
    public String desc;
    public String imageUrl;
    public String miniImageUrl;
    public String token;
    public String ugUrl;
    public String shareChannel;
    public boolean isGame;
    public String appId;
    public String appName;
    public String ttId;
    public String query;
    public int orientation;
}
