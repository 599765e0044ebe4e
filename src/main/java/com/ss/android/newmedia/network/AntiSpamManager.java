package com.ss.android.newmedia.network;

import android.content.Context;

import java.security.MessageDigest;

/**
 * Signs the app's requests against spam: when the config has it on, a request URL gets an "as"
 * parameter, a digest of the URL and the request body. The config is read on every call.
 */
public class AntiSpamManager {
    private static volatile AntiSpamManager instance;
    private static volatile AntiSpamConfig config;
    private volatile boolean inited = false;

    public interface AntiSpamConfig {
        boolean isAntiSpamOpen();
    }

    public static AntiSpamManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AntiSpamManager.class) {
                if (instance == null) {
                    instance = new AntiSpamManager();
                }
            }
        }
        return instance;
    }

    public static void setConfig(AntiSpamConfig antiSpamConfig) {
        config = antiSpamConfig;
    }

    public void init() {
        inited = true;
    }

    /**
     * Returns the URL to send: unchanged when signing is off or not initialised; otherwise with
     * "as" appended. sign=false also leaves it unchanged. extras[0] may hold the body bytes.
     */
    public String process(String url, boolean sign, Object[] extras) {
        AntiSpamConfig c = config;
        if (url == null || !sign || !inited || c == null || !c.isAntiSpamOpen()) {
            return url;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(url.getBytes("UTF-8"));
            if (extras != null && extras.length > 0 && extras[0] instanceof byte[]) {
                md.update((byte[]) extras[0]);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return url + (url.contains("?") ? "&" : "?") + "as=" + hex;
        } catch (Exception e) {
            return url;
        }
    }
}
