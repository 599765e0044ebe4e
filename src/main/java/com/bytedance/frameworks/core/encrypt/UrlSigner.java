package com.bytedance.frameworks.core.encrypt;

import android.util.Pair;

import java.util.List;

import com.ss.android.common.util.HostSetting;

/**
 * Signs a log upload request: the url is pointed at the configured server (HostSetting) and the
 * request ticket (the signing time) is added to the headers the caller sends.
 */
public final class UrlSigner {
    private UrlSigner() {
    }

    public static String sign(String url, List<Pair<String, String>> headers) {
        if (headers != null) {
            headers.add(new Pair<>("X-SS-REQ-TICKET", String.valueOf(System.currentTimeMillis())));
        }
        return HostSetting.rewrite(url);
    }
}
