// Stand-in for TTNet's per-request options (com.bytedance.ttnet.config.RequestConfig).
package com.bytedance.ttnet.config;

public class RequestConfig {
    public long connectTimeout = 15000;
    public long readTimeout = 30000;
    public long writeTimeout = 30000;
}
