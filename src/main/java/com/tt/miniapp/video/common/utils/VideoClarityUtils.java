package com.tt.miniapp.video.common.utils;

import android.text.TextUtils;

/** Video definitions as the clarity settings store them ("360p", "480p", "720p", "1080p"). */
public class VideoClarityUtils {
    public static String definitionToString(String definition) {
        if (TextUtils.isEmpty(definition)) {
            return "360p";
        }
        String lower = definition.toLowerCase();
        if (lower.endsWith("p")) {
            return lower;
        }
        return lower + "p";
    }
}
