package com.tt.miniapp.util;

import android.text.TextUtils;
import android.util.Base64;

import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.TmaInitParams;
import com.tt.miniapphost.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** File and request helpers of the mini-app APIs (file system, request headers). */
public class ToolUtils {

    /** Writes text to the file; encoding "base64" writes the decoded bytes. */
    public static void writeStringToFile(String path, String data, String encoding) throws IOException {
        byte[] bytes;
        if (data == null) {
            bytes = new byte[0];
        } else if ("base64".equalsIgnoreCase(encoding)) {
            bytes = Base64.decode(data, Base64.DEFAULT);
        } else {
            bytes = data.getBytes(TextUtils.isEmpty(encoding) ? "utf-8" : encoding);
        }
        File file = new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    /** The file's text; encoding "base64" gives the bytes base64-encoded. */
    public static String readString(String path, String encoding) {
        if ("base64".equalsIgnoreCase(encoding)) {
            byte[] bytes = FileUtil.readBytes(path);
            return bytes == null ? null : Base64.encodeToString(bytes, Base64.NO_WRAP);
        }
        return FileUtil.readString(path, TextUtils.isEmpty(encoding) ? "utf-8" : encoding);
    }

    public static byte[] readBytes(String path) {
        return FileUtil.readBytes(path);
    }

    /** The system user agent plus the host's UA name and the SDK plugin version. */
    public static String getCustomUA() {
        String ua = System.getProperty("http.agent");
        if (ua == null) {
            ua = "";
        }
        TmaInitParams params = AppbrandContext.getInst().getInitParams();
        if (params != null && !TextUtils.isEmpty(params.getUaName())) {
            ua = ua + " " + params.getUaName();
        }
        if (params != null && !TextUtils.isEmpty(params.getPluginVersion())) {
            ua = ua + " ToutiaoMicroApp/" + params.getPluginVersion();
        }
        return ua.trim();
    }
}
