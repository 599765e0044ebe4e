package com.tt.miniapp.util;

public class StringUtil {
    /** The empty answer sent when no JSON could be built. */
    public static String empty() {
        return "";
    }
}
