/*
 * Coordinates device-data collection, a once-a-day gzipped and encrypted upload, and reporting of
 * the upload result. startCollectAndUpload either re-tries the upload with JSON that was already
 * collected or submits a CollectDeviceInfoTask, which fills deviceInfo and calls
 * tryUploadAntiFraudData. That method checks a chain of gates and then submits an
 * UploadAntiFraudDataTask. uploadAntiFraudData posts the body and stores the returned fingerprint
 * in DeviceInfoStore. It then sends message 1 to a main-looper handler, and handleMsg passes the
 * result on to the static status listener. The AtomicBoolean flags collecting, hasCollected and
 * uploading keep a second collection or upload from starting while one is flagged.
 */
package com.bytedance.common.antifraud;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.common.antifraud.model.AntiFraudMapConverter;
import com.bytedance.common.antifraud.model.AppInfoEntry;
import com.bytedance.common.antifraud.model.DeviceInfoEntry;
import com.bytedance.common.antifraud.model.ProcessInfoEntry;
import com.bytedance.common.antifraud.util.AntiFraudRequest;
import com.bytedance.common.antifraud.util.AntiFraudSwitch;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.NetworkClient;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.WeakHandler2;
import com.bytedance.common.utility.concurrent.TaskRunner;
import com.bytedance.frameworks.core.encrypt.TTEncryptUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each public entry point first asks PatchProxy.isSupport whether a patch is registered for that
 * method. If one is, the call is handed to the patch through accessDispatch, and its result is
 * returned instead of running the body below.
 */
public class AntiFraudManager implements AntiFraudDataProvider, WeakHandler2.HandlerCallback {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Static so that the task classes and DeviceInfoStore lookups can reach it without a manager
     * reference. It is set by the constructor and stays null until getInstance has run once.
     */
    static Context appContext;
    /**
     * Supplies aid, device id, app info and event reporting. Until setDepend is called, the upload
     * gates stop every upload and getClientInfo returns "unknown".
     */
    private static AntiFraudDepend depend;
    DeviceInfoCollector deviceInfoCollector;
    @SuppressLint("StaticFieldLeak")
    private static volatile AntiFraudManager instance;
    /**
     * Bound to the main looper, so handleMsg and posted AntiFraudCallbackTasks run on the main
     * thread whichever thread sends or posts them.
     */
    Handler handler = new WeakHandler2(Looper.getMainLooper(), this);
    /**
     * Becomes true after a successful collection. From then on, startCollectAndUpload skips
     * collecting and only tries the upload again.
     */
    AtomicBoolean hasCollected = new AtomicBoolean(false);
    /**
     * Claimed by compareAndSet before a CollectDeviceInfoTask is submitted, so while it is set
     * further calls submit nothing.
     */
    AtomicBoolean collecting = new AtomicBoolean(false);
    /**
     * The last collected device JSON. It is written from worker threads by the collect and fetch
     * tasks and stays null until one of them succeeds.
     */
    JSONObject deviceInfo = null;
    /**
     * Claimed by compareAndSet just before an upload task is submitted. While it is set,
     * tryUploadAntiFraudData returns at its first gate.
     */
    AtomicBoolean uploading = new AtomicBoolean(false);
    /**
     * Read by the gates in tryUploadAntiFraudData. At 1 or more, an upload also needs the store's
     * retry flag; at 3 or more, no upload starts.
     */
    int tryCount = 0;
    private static UploadStatusListener statusListener;

    /**
     * Reached only through getInstance. If a fingerprint is already saved, it is reported to the
     * status listener as a success that did not come from the server (arg1 1, arg2 0).
     */
    private AntiFraudManager(Context context) {
        appContext = context.getApplicationContext();
        deviceInfoCollector = new DeviceInfoCollector();
        // Called for its side effect, so the store exists before the fingerprint is read on the
        // next line.
        DeviceInfoStore.getInstance(appContext);
        if (!StringUtils.isEmpty(DeviceInfoStore.getInstance(appContext).getFingerprint())) {
            Message message = Message.obtain(handler, 1, 1, 0, DeviceInfoStore.getInstance(appContext).getFingerprint());
            handler.sendMessage(message);
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Uses double-checked locking on the volatile instance. The fast path skips the lock once the
     * manager exists, and the second null check inside the lock stops two racing threads from each
     * building one. Only the first caller's context is used; later contexts are ignored.
     */
    public static AntiFraudManager getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 701, new Class[]{Context.class}, AntiFraudManager.class)) {
            return (AntiFraudManager) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 701, new Class[]{Context.class}, AntiFraudManager.class);
        } else if (instance != null) {
            return instance;
        } else {
            synchronized (AntiFraudManager.class) {
                if (instance == null) {
                    instance = new AntiFraudManager(context);
                }
            }
            return instance;
        }
    }

    public static void setDepend(AntiFraudDepend dep) {
        depend = dep;
    }

    public static void setDebugMode(boolean isDebugMode) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isDebugMode ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 702, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isDebugMode ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 702, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        AntiFraudSwitch.setDebugMode(isDebugMode);
    }

    public void onAppDataReceived(JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, false, 703, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, false, 703, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        if (Logger.isDebug()) {
            Logger.debug("AntiFraudManager", "onGetAppData");
        }
        // Stores the JSON in DeviceInfoStore; nothing else is triggered here.
        DeviceInfoStore.getInstance(appContext).setAppData(jsonObject);
    }

    public String getFingerprint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 704, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 704, new Class[0], String.class);
        }
        if (Logger.isDebug()) {
            Logger.debug("AntiFraudManager", "getFingerprint");
        }
        return DeviceInfoStore.getInstance(appContext).getFingerprint();
    }

    /**
     * Returns at once. The fetch runs on TaskRunner, and the listener is called later on the main
     * thread through AntiFraudCallbackTask. If submitting fails, the error is printed and the
     * listener is never called.
     */
    public void getAntiFraudData(OnAntiFraudDataListener onAntiFraudDataListener) {
        if (PatchProxy.isSupport(new Object[]{onAntiFraudDataListener}, this, changeQuickRedirect, false, 705, new Class[]{OnAntiFraudDataListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{onAntiFraudDataListener}, this, changeQuickRedirect, false, 705, new Class[]{OnAntiFraudDataListener.class}, Void.TYPE);
            return;
        }
        if (Logger.isDebug()) {
            Logger.debug("AntiFraudManager", "getAntiFraudData");
        }
        try {
            TaskRunner.submitRunnable(new GetAntiFraudDataTask(this, onAntiFraudDataListener));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Repeated calls do not stack. After a successful collection, a call only tries the upload
     * again with the stored JSON. While a collection is in flight, the compareAndSet fails and
     * nothing is submitted.
     */
    public void startCollectAndUpload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 706, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 706, new Class[0], Void.TYPE);
            return;
        }
        if (Logger.isDebug()) {
            Logger.debug("AntiFraudManager", "startCollectAndUpload");
        }
        try {
            if (hasCollected.get()) {
                if (Logger.isDebug()) {
                    Logger.debug("AntiFraudManager", "mHasCollected = " + hasCollected.get());
                }
                try {
                    tryUploadAntiFraudData(deviceInfo);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            } else if (collecting.compareAndSet(false, true)) {
                TaskRunner.submitRunnable(new CollectDeviceInfoTask(this));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    /**
     * hasData is true when device JSON exists. deviceInfo is the manager's current JSON and can be
     * null when hasData is false.
     */
    public interface OnAntiFraudDataListener {
        void onAntiFraudData(boolean hasData, JSONObject deviceInfo);
    }

    /**
     * isFromServer is true when the result comes from an upload response, and false when it comes
     * from a fingerprint already stored at start-up.
     */
    public interface UploadStatusListener {
        void onUploadResult(boolean isFromServer, boolean isSuccess, String fingerprint);
    }

    @Override
    public Map<String, AppInfoEntry> getAppInfoEntries() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 711, new Class[0], Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 711, new Class[0], Map.class);
        }
        return AntiFraudMapConverter.toAppInfoMap(DeviceInfoStore.getInstance(appContext).getAppInfoData());
    }

    @Override
    public Map<String, ProcessInfoEntry> getProcessInfoEntries() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 712, new Class[0], Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 712, new Class[0], Map.class);
        }
        return AntiFraudMapConverter.toProcessInfoMap(DeviceInfoStore.getInstance(appContext).getProcessInfoData());
    }

    @Override
    public String getClientInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 713, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 713, new Class[0], String.class);
        }
        return depend != null ? depend.getAppInfo() : "unknown";
    }

    @Override
    public Map<String, DeviceInfoEntry> getDeviceInfoEntries() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 710, new Class[0], Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 710, new Class[0], Map.class);
        }
        return AntiFraudMapConverter.toDeviceInfoMap(DeviceInfoStore.getInstance(appContext).getDeviceInfoData());
    }

    // Gzips and encrypts the payload, then posts it; fails if encryption is unavailable
    private String postGzipEncrypted(String url, byte[] data) throws Exception {
        if (PatchProxy.isSupport(new Object[]{url, data}, this, changeQuickRedirect, false, 709, new Class[]{String.class, byte[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url, data}, this, changeQuickRedirect, false, 709, new Class[]{String.class, byte[].class}, String.class);
        } else if (StringUtils.isEmpty(url) || data == null || data.length <= 0) {
            return null;
        } else {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(data.length);
            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            try {
                gzipOutputStream.write(data);
            } catch (Throwable t) {
                Logger.warn("AntiFraudManager", "compress with gzip exception: " + t);
                return null;
            } finally {
                // Closing the gzip stream finishes the compressed data and writes the gzip
                // trailer. This must happen before toByteArray, or the bytes read would be a
                // cut-off stream.
                if (gzipOutputStream != null) {
                    gzipOutputStream.close();
                }
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
            }
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            byte[] encrypted = TTEncryptUtils.encrypt(byteArray, byteArray.length);
            boolean isEncrypted = encrypted != null;
            if (encrypted == null) {
                encrypted = byteArray;
            }
            AntiFraudRequest antiFraudRequest = new AntiFraudRequest(url);
            if (isEncrypted) {
                // The query parameter and the Content-Type header both carry tt-data=a with the
                // encrypted octet-stream body.
                antiFraudRequest.addParam("tt_data", "a");
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/octet-stream;tt-data=a");
                NetworkClient.RequestContext requestContext = new NetworkClient.RequestContext();
                requestContext.enabled = true;
                return NetworkClient.getDefault().post(antiFraudRequest.toString(), encrypted, headers, requestContext);
            }
            throw new RuntimeException("encrypt failed");
        }
    }

    @Override
    public void handleMsg(Message message) {
        boolean isFromServer = false;
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 714, new Class[]{Message.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 714, new Class[]{Message.class}, Void.TYPE);
            return;
        }
        if (message != null) {
            try {
                switch (message.what) {
                    case 1:
                        if (Logger.isDebug()) {
                            Logger.debug("AntiFraudManager", "handle msg = 1");
                        }
                        if (statusListener != null) {
                            boolean isSuccess = message.arg1 > 0;
                            if (message.arg2 > 0) {
                                isFromServer = true;
                            }
                            String fingerprint = "";
                            Object obj = message.obj;
                            if (obj instanceof String) {
                                fingerprint = (String) obj;
                            }
                            if (TextUtils.isEmpty(fingerprint)) {
                                fingerprint = DeviceInfoStore.getInstance(appContext).getFingerprint();
                            }
                            statusListener.onUploadResult(isFromServer, isSuccess, fingerprint);
                            break;
                        } else {
                            return;
                        }
                    default:
                        return;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * The gates run in order, and the first one that fails only logs. They require: no upload in
     * flight, an available network, the store's switch on, a day since the last request, the retry
     * limits met, and a dependency with a non-empty device id. Only when all of them pass is the
     * uploading flag claimed and a task submitted with the current time.
     */
    final void tryUploadAntiFraudData(JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, false, 707, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, false, 707, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        try {
            if (Logger.isDebug()) {
                Logger.debug("AntiFraudManager", "tryUploadAntiFraudData");
            }
            if (uploading.get()) {
                if (Logger.isDebug()) {
                    Logger.debug("AntiFraudManager", "mIsUploading = false");
                }
            } else if (!NetworkUtils.isNetworkAvailable(appContext)) {
                if (Logger.isDebug()) {
                    Logger.debug("AntiFraudManager", "isNetworkAvailable = false");
                }
            } else if (!DeviceInfoStore.getInstance(appContext).isDeviceInfoSwitchEnabled()) {
                if (Logger.isDebug()) {
                    Logger.debug("AntiFraudManager", "isDeviceInfoSwitchEnabled = false");
                }
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                long lastRequestTime = DeviceInfoStore.getInstance(appContext).getLastRequestTime();
                // A request time in the future is treated as one day ago
                if (lastRequestTime > currentTimeMillis) {
                    // After this clamp the difference is exactly 86400000, which is not under a
                    // day, so the check below lets the upload go ahead.
                    lastRequestTime = currentTimeMillis - 86400000;
                }
                // At most one upload per day
                if (currentTimeMillis - lastRequestTime < 86400000) {
                    // For example, a last request 10 hours ago gives 36000000 ms, which is under
                    // 86400000, so nothing is sent. A last request 25 hours ago gives 90000000 and
                    // moves on to the retry gates.
                    if (Logger.isDebug()) {
                        Logger.debug("AntiFraudManager", "requestInterval < " + 86400000);
                    }
                } else {
                    boolean shouldRequestRetry = DeviceInfoStore.getInstance(appContext).shouldRequestRetry();
                    // For example, tryCount 1 with the retry flag false stops here, and tryCount 1
                    // with it true goes on. tryCount 3 stops at the next check whatever the flag
                    // is.
                    if (tryCount > 0 && !shouldRequestRetry) {
                        if (Logger.isDebug()) {
                            Logger.debug("AntiFraudManager", "mTryCount == " + tryCount + " shouldRequestRetry = " + shouldRequestRetry);
                        }
                    } else if (tryCount >= 3) {
                        if (Logger.isDebug()) {
                            Logger.debug("AntiFraudManager", "mTryCount >= 3");
                        }
                    } else if (depend == null) {
                        if (Logger.isDebug()) {
                            Logger.debug("AntiFraudManager", "sDepend == null");
                        }
                    } else if (StringUtils.isEmpty(depend.getDeviceId())) {
                        if (Logger.isDebug()) {
                            Logger.debug("AntiFraudManager", "sDepend.getDeviceId() = " + ((Object) null));
                        }
                    } else {
                        // compareAndSet covers the gap between the uploading check at the top and
                        // this point, so two concurrent callers cannot both submit a task.
                        if (uploading.compareAndSet(false, true)) {
                            TaskRunner.submitRunnable(new UploadAntiFraudDataTask(this, jsonObject, currentTimeMillis));
                        }
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Returns true whenever a non-empty response is received and parsed, including a server error
     * (errno not 0). Returns false for a null JSON or dependency, an empty response, a success
     * reply without data, or any exception. A status message is sent only for a success with data
     * and for a server error.
     */
    final boolean uploadAntiFraudData(JSONObject jsonObject) {
        boolean result;
        boolean uploaded = false;
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, false, 708, new Class[]{JSONObject.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, false, 708, new Class[]{JSONObject.class}, Boolean.TYPE)).booleanValue();
        }
        if (Logger.isDebug()) {
            Logger.debug("AntiFraudManager", "uploadAntiFraudData start");
        }
        if (jsonObject == null || depend == null) {
            if (Logger.isDebug()) {
                Logger.debug("AntiFraudManager", "json == null || sDepend == null");
            }
            return false;
        }
        // The body holds platform, aid, did, the collected JSON under device_info and the
        // currently stored fingerprint. A JSONException while building it is printed, and the body
        // built so far is still sent.
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("platform", "android");
            if (depend != null) {
                requestBody.put("aid", depend.getAid());
                requestBody.put("did", depend.getDeviceId());
            }
            requestBody.put("device_info", jsonObject);
            requestBody.put("fingerprint", DeviceInfoStore.getInstance(appContext).getFingerprint());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://collector.example/rc/device_info/v1/collection/";
        try {
            String response = postGzipEncrypted(url, requestBody.toString().getBytes("UTF-8"));
            if (response == null || response.length() <= 0) {
                if (Logger.isDebug()) {
                    Logger.debug("AntiFraudManager", "response == null || response.length() <= 0");
                }
                result = false;
            } else {
                if (Logger.isDebug()) {
                    Logger.debug("AntiFraudManager", "response = " + response);
                }
                JSONObject responseJson = new JSONObject(response);
                // optInt gives 0 when errno is missing, so a reply without errno takes the success
                // branch.
                int errno = responseJson.optInt("errno");
                if (errno == 0) {
                    JSONObject data = responseJson.optJSONObject("data");
                    if (data == null) {
                        return false;
                    }
                    // optString gives an empty string when the field is absent, and that value is
                    // still stored. The message then reads the fingerprint back from the store.
                    String fingerprint = data.optString("fingerprint");
                    DeviceInfoStore.getInstance(appContext).setFingerprint(fingerprint);
                    Message message = Message.obtain(handler, 1, 1, 1, DeviceInfoStore.getInstance(appContext).getFingerprint());
                    handler.sendMessage(message);
                } else {
                    String errMsg = responseJson.optString("errmsg");
                    Logger.error("AntiFraudManager", "errno = " + errno + " errmsg = " + (errMsg == null ? "null" : errMsg));
                    Message message = Message.obtain(handler, 1, 0, 1, "");
                    handler.sendMessage(message);
                }
                result = true;
            }
            uploaded = result;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            if (Logger.isDebug()) {
                Logger.debug("AntiFraudManager", "request exception = " + e.getMessage());
            }
            JSONObject errorEvent = new JSONObject();
            try {
                errorEvent.put("error", e.getMessage());
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            if (depend != null) {
                depend.reportEvent("upload_anti_fraud_error", errorEvent);
            }
            e.printStackTrace();
        }
        return uploaded;
    }
}
