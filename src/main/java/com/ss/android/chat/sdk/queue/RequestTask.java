/*
 * Represents one IM request moving through the send queue. It holds the request message, the
 * response once one is set, a local result code, an error code and message, a retry counter and a
 * timeout deadline. The retry and timeout policy is read from a RequestConfig, which is a fresh
 * default per task unless setConfig replaces it. shouldResend and getStatusCode both check a
 * negative resultCode first, so a local failure outranks any response. The retry counter changes
 * only through incrementRetry and feeds both canRetryHttp and shouldRetryOnNetwork.
 */
package com.ss.android.chat.sdk.queue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.sdk.im.ChatSdkManager;
import com.ss.android.chat.sdk.idl.base.request.RequestMessage;
import com.ss.android.chat.sdk.idl.response.BaseResponse;
import com.ss.android.chat.sdk.util.ImLogger;

public class RequestTask {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set only through setError. No method here reads it when deciding resends or status.
     */
    private int errorCode;
    private String errorMessage;
    /**
     * A negative value marks a local failure, which shouldResend and getStatusCode check before
     * looking at the response.
     */
    private int resultCode;
    private int retryCount;
    /**
     * createTime and finishTime are public and start at 0; nothing in this class writes them
     * afterward.
     */
    public long createTime;
    private RequestConfig config;
    public long finishTime;
    private RequestMessage request;
    private BaseResponse response;
    /**
     * Absolute wall-clock deadline in milliseconds, and 0 until startTimeout or setTimeoutAfter
     * sets it.
     */
    private long timeoutAt;

    public RequestTask() {
        this.resultCode = 0;
        this.errorCode = 0;
        this.errorMessage = "";
        this.retryCount = 0;
        this.timeoutAt = 0;
        this.request = null;
        this.response = null;
        this.createTime = 0;
        this.finishTime = 0;
        // Each task gets its own config, so startTimeout's doubling stays with this task. If
        // setConfig installs a config shared by several tasks, those tasks share the growth.
        this.config = RequestConfig.newDefault();
    }

    /**
     * Checks run in this order. A negative resultCode means resend. MESSAGE_ILLEGAL or
     * USER_FORBIDDEN means never resend. No response, or any other non-OK status, means resend. OK
     * means stop. For example, resultCode 0 with no response yet returns true.
     */
    public boolean shouldResend() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13891, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13891, new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (this.resultCode < 0) {
            return true;
        }
        if (this.response != null && (this.response.getStatusCode() == IMEnum.StatusCode.MESSAGE_ILLEGAL || this.response.getStatusCode() == IMEnum.StatusCode.USER_FORBIDDEN)) {
            return false;
        }
        if (this.response == null || this.response.getStatusCode() != IMEnum.StatusCode.OK) {
            return true;
        }
        return false;
    }

    /**
     * The request's cmd wins over the response's. The method returns 0 when neither is set.
     */
    public int getCmd() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13892, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13892, new Class[0], Integer.TYPE)).intValue();
        }
        if (this.request != null) {
            return this.request.getCmd();
        }
        if (this.response != null) {
            return this.response.getCmd();
        }
        return 0;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * The result is a negative resultCode if there is one, otherwise a non-OK response status,
     * otherwise 0. A missing response therefore reports 0, the same as OK.
     */
    public int getStatusCode() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13893, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13893, new Class[0], Integer.TYPE)).intValue();
        }
        if (this.resultCode < 0) {
            return this.resultCode;
        }
        if (this.response != null && this.response.getStatusCode() != IMEnum.StatusCode.OK) {
            return this.response.getStatusCode();
        }
        return 0;
    }

    public void setConfig(RequestConfig config) {
        // A null argument is ignored, so config is never null and the methods that read it cannot
        // fail on it.
        if (config != null) {
            this.config = config;
        }
    }

    public boolean isForceHttp() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13894, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13894, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return this.config.isForceHttp();
    }

    public long getTimeoutAt() {
        return this.timeoutAt;
    }

    // Doubles the configured timeout, capped at 10 seconds
    public void startTimeout() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13895, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13895, new Class[0], Void.TYPE);
            return;
        }
        // Starting from the default 200 ms base, successive calls give 400, 800, 1600, 3200 and
        // 6400 ms. The next call gives 12800, which is capped to 10000, and every later call stays
        // at 10000.
        int base = this.config.getTimeoutBaseMs() * 2;
        if (base > 10000) {
            base = 10000;
        }
        ImLogger.debug("imsdk", "send time out:" + base);
        this.timeoutAt = System.currentTimeMillis() + ((long) base);
        // Writing the new base back is what makes the next call double again instead of repeating
        // the same wait.
        this.config.setTimeoutBaseMs(base);
    }

    public void setTimeoutAfter(long delayMs) {
        if (PatchProxy.isSupport(new Object[]{new Long(delayMs)}, this, patchRedirect, false, 13896, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(delayMs)}, this, patchRedirect, false, 13896, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        // Sets the deadline directly and leaves the config's timeout base unchanged, so a later
        // startTimeout continues from the earlier base.
        this.timeoutAt = System.currentTimeMillis() + delayMs;
    }

    public int getWsRetryLimit() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13897, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13897, new Class[0], Integer.TYPE)).intValue();
        }
        return this.config.getWsRetryLimit();
    }

    public boolean canRetryHttp() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13898, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13898, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // With the default limit of 4, this is true for retryCount 0 through 3 and false from 4
        // on.
        return this.retryCount < this.config.getHttpRetryLimit();
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public void incrementRetry() {
        this.retryCount++;
    }

    public boolean isFallbackEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13899, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13899, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return this.config.isFallbackEnabled();
    }

    public void setRequest(RequestMessage request) {
        this.request = request;
    }

    public RequestMessage getRequest() {
        return this.request;
    }

    public void setResponse(BaseResponse response) {
        this.response = response;
    }

    public BaseResponse getResponse() {
        return this.response;
    }

    public boolean shouldRetryOnNetwork() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13900, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13900, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // A net type of 1 in the SDK options always returns false, and 2 always returns true,
        // whatever the retry count.
        if (ChatSdkManager.getInstance().getOptions().getNetType() == 1) {
            return false;
        }
        if (ChatSdkManager.getInstance().getOptions().getNetType() == 2) {
            return true;
        }
        // For any other net type, this becomes true once retryCount reaches wsMaxRetry. With the
        // default of 3, that happens after the third incrementRetry.
        return this.retryCount >= this.config.getWsMaxRetry();
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13901, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13901, new Class[0], String.class);
        }
        return "cmd:" + getCmd() + " seqId:" + getSeqId() + " reqMsg:" + this.request + " resMsg:" + this.response;
    }

    private long getSeqId() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13902, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13902, new Class[0], Long.TYPE)).longValue();
        } else if (this.request != null) {
            // Like getCmd, this prefers the request over the response and falls back to 0.
            return this.request.getSequenceId();
        } else {
            return this.response != null ? this.response.getSequenceId() : 0;
        }
    }

    public void setError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }
}
