package com.bytedance.common.utility;

/** File name helpers. */
public class FileNameUtils {
    /** The part after the last '/', with characters that file systems reject replaced by '_'. */
    public static String getFileName(String path) {
        if (path == null) return null;
        String name = path.substring(path.lastIndexOf('/') + 1);
        int q = name.indexOf('?');
        if (q >= 0) name = name.substring(0, q);
        return name.replaceAll("[\\\\:*?\"<>|]", "_");
    }
}
