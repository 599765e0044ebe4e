/*
 * Holds host lists as static state: a default list seeded with one host at class load, and preload
 * and block lists that stay null until their setters store the caller's list reference.
 */
package com.ss.android.article.base.feature.feed.presenter;

import java.util.ArrayList;
import java.util.List;

public class HostWhitelist {
    private static final List<String> defaultHosts = new ArrayList();
    private static List<String> blockHosts = null;
    private static List<String> preloadHosts = null;

    static {
        defaultHosts.add("api.newsfeed.example");
    }

    public static void setPreloadHosts(List<String> preloadHosts) {
        HostWhitelist.preloadHosts = preloadHosts;
    }

    public static void setBlockHosts(List<String> blockHosts) {
        HostWhitelist.blockHosts = blockHosts;
    }
}
