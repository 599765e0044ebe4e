package com.ss.android.common.util;

import java.net.URI;
import java.util.Arrays;
import java.util.List;

/**
 * The server setting: the one place that points the app's hosts at its server. The base URL comes from
 * the system property {@code games.server}, else the environment variable {@code GAMES_SERVER}
 * (for example http://127.0.0.1:8089). Without either, URLs stay as they are.
 */
public final class HostSetting {
    public static final String PROPERTY = "games.server";
    public static final String ENV = "GAMES_SERVER";
    /** Header carrying the host the app asked for, so the server can tell hosts apart if needed. */
    public static final String ORIGINAL_HOST_HEADER = "X-Original-Host";

    private HostSetting() {
    }

    /** The server's base URL without a trailing slash, or null when not set. */
    public static String baseUrl() {
        String s = System.getProperty(PROPERTY);
        if (s == null || s.trim().isEmpty()) {
            s = System.getenv(ENV);
        }
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        s = s.trim();
        while (s.endsWith("/")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    public static void setBaseUrl(String url) {
        if (url == null) {
            System.clearProperty(PROPERTY);
        } else {
            System.setProperty(PROPERTY, url);
        }
    }

    /** The fixed addresses the code names for its servers. */
    private static final List<String> FIXED_ADDRESSES = Arrays.asList(
            "10.6.131.79", "203.0.113.56", "10.15.94.19", "10.15.94.20", "10.15.94.21");

    /** True for the app's own server hosts: example, *.example and the code's fixed addresses. */
    public static boolean isAppHost(String host) {
        if (host == null) {
            return false;
        }
        String h = host.toLowerCase();
        return h.equals("example") || h.endsWith(".example") || FIXED_ADDRESSES.contains(h);
    }

    /** The host of the server (from the setting), or null when not set. */
    public static String serverHost() {
        String base = baseUrl();
        return base == null ? null : hostOf(base);
    }

    /** The host of url, or null. */
    public static String hostOf(String url) {
        try {
            return URI.create(url.trim()).getHost();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * http://games.example/list_game/v5?x=1 becomes BASE/list_game/v5?x=1 when a base URL is set;
     * any other URL comes back unchanged.
     */
    public static String rewrite(String url) {
        if (url == null) {
            return null;
        }
        String base = baseUrl();
        if (base == null) {
            return url;
        }
        String u = url.trim();
        if (u.startsWith("//")) {
            u = "http:" + u;
        }
        int schemeEnd = u.indexOf("://");
        if (schemeEnd < 0) {
            return url;
        }
        int hostStart = schemeEnd + 3;
        int pathStart = hostStart;
        while (pathStart < u.length() && "/?#".indexOf(u.charAt(pathStart)) < 0) {
            pathStart++;
        }
        String authority = u.substring(hostStart, pathStart);
        int at = authority.lastIndexOf('@');
        String hostPort = at >= 0 ? authority.substring(at + 1) : authority;
        int colon = hostPort.lastIndexOf(':');
        String host = colon >= 0 && hostPort.indexOf(']') < colon ? hostPort.substring(0, colon) : hostPort;
        if (!isAppHost(host)) {
            return url;
        }
        String rest = u.substring(pathStart);
        if (!rest.startsWith("/")) {
            rest = "/" + rest;
        }
        return base + rest;
    }
}
