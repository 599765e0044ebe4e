package com.bytedance.common.utility;

import java.io.File;

/** MD5 as lower-case hex. */
public class Md5Utils {
    public static String md5Hex(File file) {
        return DigestUtils.md5Hex(file);
    }

    public static String md5Hex(byte[] data) {
        return DigestUtils.md5Hex(data);
    }

    public static String md5(byte[] data) {
        return data == null ? null : DigestUtils.md5Hex(data);
    }

    public static String md5(String s) {
        return DigestUtils.md5Hex(s);
    }
}
