/*
 * Holds the retry and timeout settings for one queued request. The constructor is private, so
 * instances come from newDefault. newDefault sets 2 ws retries, 4 HTTP retries, fallback on, a 200
 * ms timeout base and no forced HTTP, and it takes wsMaxRetry from the SDK options when that value
 * is positive. Only wsRetryLimit, timeoutBaseMs and forceHttp can be changed after creation.
 */
package com.ss.android.chat.sdk.queue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.sdk.im.ChatSdkManager;

public class RequestConfig {
    public static ChangeQuickRedirect patchRedirect;
    private boolean fallbackEnabled;
    private boolean forceHttp;
    private int httpRetryLimit;
    private int timeoutBaseMs;
    private int wsMaxRetry;
    private int wsRetryLimit;

    /**
     * These defaults apply to every instance; newDefault then adjusts wsMaxRetry.
     */
    private RequestConfig() {
        this.wsRetryLimit = 2;
        this.httpRetryLimit = 4;
        this.fallbackEnabled = true;
        this.timeoutBaseMs = 200;
        this.forceHttp = false;
        this.wsMaxRetry = 3;
    }

    public static RequestConfig newDefault() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 13903, new Class[0], RequestConfig.class)) {
            return (RequestConfig) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 13903, new Class[0], RequestConfig.class);
        }
        RequestConfig config = new RequestConfig();
        config.wsRetryLimit = 2;
        config.httpRetryLimit = 4;
        config.fallbackEnabled = true;
        // Only a positive option value replaces the default of 3. For example, an option of 5
        // gives wsMaxRetry 5, while 0 or -1 keeps 3.
        if (ChatSdkManager.getInstance().getOptions().getWsMaxRetryBeforeHttp() > 0) {
            config.wsMaxRetry = ChatSdkManager.getInstance().getOptions().getWsMaxRetryBeforeHttp();
        }
        return config;
    }

    public int getWsRetryLimit() {
        return this.wsRetryLimit;
    }

    public void setWsRetryLimit(int wsRetryLimit) {
        this.wsRetryLimit = wsRetryLimit;
    }

    public int getHttpRetryLimit() {
        return this.httpRetryLimit;
    }

    public boolean isFallbackEnabled() {
        return this.fallbackEnabled;
    }

    public int getTimeoutBaseMs() {
        return this.timeoutBaseMs;
    }

    /**
     * RequestTask.startTimeout writes its doubled timeout back here, so this value grows each time
     * a timeout is started on a task holding this config.
     */
    public void setTimeoutBaseMs(int timeoutBaseMs) {
        this.timeoutBaseMs = timeoutBaseMs;
    }

    public boolean isForceHttp() {
        return this.forceHttp;
    }

    public void setForceHttp(boolean forceHttp) {
        this.forceHttp = forceHttp;
    }

    /**
     * Read by RequestTask.shouldRetryOnNetwork as the retry count at which it starts returning
     * true.
     */
    public int getWsMaxRetry() {
        return this.wsMaxRetry;
    }
}
