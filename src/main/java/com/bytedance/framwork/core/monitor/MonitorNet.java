package com.bytedance.framwork.core.monitor;

import java.io.File;
import java.util.Map;

/**
 * The network the monitor uses, set with {@link MonitorNetUtil#setMonitorNet}. Without one,
 * MonitorNetUtil talks HTTP itself.
 */
public interface MonitorNet {
    /**
     * GET when data is null, else POST of data; returns the response body.
     */
    byte[] request(String url, byte[] data, boolean encrypt) throws Exception;

    /**
     * Multipart POST of the file (form field "file") plus the extra fields; returns the response
     * body decoded with charset.
     */
    String uploadFile(String url, File file, Map<String, String> extraFields, String charset, boolean compress) throws Exception;
}
