/*
 * Connects script running in a V8 engine to native code. Script calls reach invoke, which answers
 * a fixed set of synchronous APIs at once and posts every other API to a "jsmsg#" looper thread;
 * async results come back through invokeApi into ttJSBridge.invokeHandler on the JS thread. Timers
 * set from script are tracked by id in v8Functions and fired from a "jstimer#" looper thread,
 * which calls the global nativeInvokeTimer. After onHide, firings are stored in a
 * TimerCacheManager until onShow replays them. Each looper thread publishes its Handler through a
 * CountDownLatch, and posters wait on that latch first.
 */
package com.tt.miniapp.v8bridge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;
import com.tt.frontendapiinterface.ApiHandlerCallback;
import com.tt.frontendapiinterface.IJsBridge;
import com.tt.frontendapiinterface.IRuntime;
import com.tt.miniapp.AppbrandApplication;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.V8Runtime;
import com.tt.miniapp.msg.ApiInvokeCtrl;
import com.tt.miniapp.msg.file.FileSystemManagerSync;
import com.tt.miniapp.msg.sync.ApiRequestCtrl;
import com.tt.miniapp.msg.sync.ClearStorageSync;
import com.tt.miniapp.msg.sync.CreateAudioInstanceCtrl;
import com.tt.miniapp.msg.sync.CreateDownloadTaskCtrl;
import com.tt.miniapp.msg.sync.CreateSocketTaskSync;
import com.tt.miniapp.msg.sync.CreateUploadTaskCtrl;
import com.tt.miniapp.msg.sync.DestroyAudioInstanceCtrl;
import com.tt.miniapp.msg.sync.GetAudioStateCtrl;
import com.tt.miniapp.msg.sync.GetStorageInfoSyncCtrl;
import com.tt.miniapp.msg.sync.GetStorageSyncCtrl;
import com.tt.miniapp.msg.sync.GetSystemInfoSyncCtrl;
import com.tt.miniapp.msg.sync.OperateAudioCtrl;
import com.tt.miniapp.msg.sync.OperateAudioRecorderSyncCtrl;
import com.tt.miniapp.msg.sync.RemoveStorageSync;
import com.tt.miniapp.msg.sync.SetAudioStateSync;
import com.tt.miniapp.msg.sync.SetKeyboardValueSync;
import com.tt.miniapp.msg.sync.SetStorageSyncCtrl;
import com.tt.miniapp.msg.sync.SyncMsgCtrl;
import com.tt.miniapp.util.NetUtil;
import com.tt.miniapphost.AppBrandLogger;

import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V8JsBridge implements IJsBridge {
    private static final String TAG = "tma_V8JsBridge";
    /**
     * Message codes: MSG_API_EVENT is handled by the jsmsg# handler, and the other four only by
     * the jstimer# handler.
     */
    private static final int MSG_API_EVENT = 1;
    private static final int MSG_SET_TIMEOUT = 2;
    private static final int MSG_SET_INTERVAL = 3;
    private static final int MSG_CACHE_TIMER = 4;
    private static final int MSG_SEND_ALL_CACHE_TIMER = 5;

    /**
     * setTimer compares its type argument with these strings, and they are passed on to
     * nativeInvokeTimer so the script can tell timeouts from intervals.
     */
    private static final String TYPE_TIMEOUT = "Timeout";
    private static final String TYPE_INTERVAL = "Interval";
    /**
     * Holds timer firings that happen while mIsShow is false; sendAllTimerCache drains it.
     */
    private TimerCacheManager mTimerCacheManager;

    /**
     * The jsmsg# thread starts here and the v8Runtime argument is not kept; the timer thread
     * starts only on the first setTimer.
     */
    public V8JsBridge(IRuntime v8Runtime) {
        ensureJsThreadStart();
        mTimerCacheManager = new TimerCacheManager();
    }

    /**
     * Cached ttJSBridge.subscribeHandler, looked up on the first delivery and reused after that;
     * it is read and written only inside runnables passed to executeInJsThread.
     */
    V8Function subscribeHandlerFunction;

    @Override
    public void sendMsgToJsCore(String event, String paramsJson) {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "publishToServer event " + event + " data " + paramsJson);
        }
        AppbrandApplication.getInst().executeInJsThread(new Runnable() {
            @Override
            public void run() {

                IRuntime runtime = AppbrandApplication.getInst().getRuntime();
                V8 v8 = null;
                if (runtime instanceof V8Runtime) {
                    v8 = ((V8Runtime) runtime).getV8();
                }
                if (subscribeHandlerFunction == null) {
                    V8Object ttJSBridge = null;
                    ttJSBridge = v8.getObject("ttJSBridge");
                    V8Object subscribeHandler = null;
                    if (ttJSBridge != null && !ttJSBridge.isUndefined()) {
                        subscribeHandler = ttJSBridge.getObject("subscribeHandler");
                    }

                    // If the script has not yet defined subscribeHandler as a function, the event
                    // is dropped and nothing is cached, so a later call looks it up again.
                    if (!(subscribeHandler instanceof V8Function)) {
                        return;
                    }
                    subscribeHandlerFunction = (V8Function) subscribeHandler;
                }
                // Arguments are packed into a V8Array, which is released right after the call to
                // free its V8 handle.
                V8Array parameters = new V8Array(v8);
                parameters.push(event);
                parameters.push(paramsJson);
                subscribeHandlerFunction.call(subscribeHandlerFunction, parameters);
                parameters.release();
            }
        });
    }

    @Override
    public void sendMsgToJsCore(String event, String paramsJson, int webViewId) {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "publishToServer event " + event + " data " + paramsJson);
        }
        AppbrandApplication.getInst().executeInJsThread(new Runnable() {
            @Override
            public void run() {
                IRuntime runtime = AppbrandApplication.getInst().getRuntime();
                V8 v8 = null;
                if (runtime instanceof V8Runtime) {
                    v8 = ((V8Runtime) runtime).getV8();
                }
                if (subscribeHandlerFunction == null) {
                    V8Object ttJSBridge = null;
                    ttJSBridge = v8.getObject("ttJSBridge");
                    V8Object subscribeHandler = null;
                    if (ttJSBridge != null && !ttJSBridge.isUndefined()) {
                        subscribeHandler = ttJSBridge.getObject("subscribeHandler");
                    }

                    if (!(subscribeHandler instanceof V8Function)) {
                        return;
                    }
                    subscribeHandlerFunction = (V8Function) subscribeHandler;
                }
                V8Array parameters = new V8Array(v8);
                parameters.push(event);
                parameters.push(paramsJson);
                parameters.push(webViewId);
                subscribeHandlerFunction.call(subscribeHandlerFunction, parameters);
                parameters.release();
            }
        });
    }

    /**
     * Asynchronous API call handed to the js message thread.
     */
    public static class NativeApiEvent {
        public NativeApiEvent(String api, String params, int callbackId) {
            mApi = api;
            mParams = params;
            mCallbackId = callbackId;
        }

        /**
         * API name, its JSON parameter string and the callbackId that was passed to invoke.
         */
        public String mApi;
        public String mParams;
        public int mCallbackId;
    }

    /**
     * Assigned on the jsmsg# thread; other threads post to it only after
     * awaitHandler(mJsMsgHandlerReady).
     */
    Handler mJsMsgHandler;

    /**
     * Opened once the handler exists, so invoke does not post to a null handler.
     */
    final CountDownLatch mJsMsgHandlerReady = new CountDownLatch(1);

    /**
     * Looper thread that runs doAct for each queued async API in the order the APIs arrived.
     */
    Thread jsMsgHandleThread = new Thread(new Runnable() {
        @Override
        public void run() {
            Looper.prepare();
            mJsMsgHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case MSG_API_EVENT:
                            NativeApiEvent event = (NativeApiEvent) msg.obj;
                            ApiInvokeCtrl apiInvoke;
                            try {
                                // ApiInvokeCtrl receives mApiHandlerCallBack, which routes each
                                // result back through invokeApi. A JSONException thrown by the
                                // constructor or by doAct is logged, and this handler sends no
                                // result for that callbackId.
                                apiInvoke = new ApiInvokeCtrl(event, mApiHandlerCallBack);
                                apiInvoke.doAct();
                            } catch (JSONException e) {
                                AppBrandLogger.e(TAG, "handle server msg error " + e);
                            }
                            break;
                    }
                }
            };
            // The latch is counted down before loop(), because loop() does not return while the
            // thread runs.
            mJsMsgHandlerReady.countDown();
            Looper.loop();
        }
    }, "jsmsg#");

    /**
     * Guards against starting jsMsgHandleThread twice, since Thread.start throws
     * IllegalThreadStateException on a second call.
     */
    boolean jsMsgThreadStart = false;

    /**
     * Carries results from ApiInvokeCtrl back into the script through invokeApi.
     */
    ApiHandlerCallback mApiHandlerCallBack = new ApiHandlerCallback() {
        @Override
        public void callback(int callbackId, String result) {
            invokeApi(callbackId, result);
        }
    };

    /**
     * Decides whether timers fire directly (true) or go to mTimerCacheManager (false). It starts
     * true, MSG_CACHE_TIMER sets it false, and onShow and MSG_SEND_ALL_CACHE_TIMER set it true.
     */
    boolean mIsShow = true;

    @Override
    public void onShow() {
        AppBrandLogger.d(TAG, "===onShow===");
        if (mTimerThreadHandler != null) {
            // Removing a MSG_CACHE_TIMER that is still pending keeps a quick hide and show from
            // ever caching timers: with onHide at 0 s and onShow at 3 s, the message is dropped
            // and mIsShow stays true.
            if (mTimerThreadHandler.hasMessages(MSG_CACHE_TIMER)) {
                mTimerThreadHandler.removeMessages(MSG_CACHE_TIMER);
            }
            // mIsShow is set here as well as in the queued message, so direct firing resumes at
            // once instead of waiting for MSG_SEND_ALL_CACHE_TIMER to be handled.
            mIsShow = true;
            mTimerThreadHandler.sendEmptyMessage(MSG_SEND_ALL_CACHE_TIMER);
        }

        try {
            JSONObject data = new JSONObject();
            data.put("scene", 0);
            // The event goes through the bridge the application holds rather than through this
            // instance.
            IJsBridge jsBridge = AppbrandApplication.getInst().getV8JsBridge();
            if (jsBridge != null) {
                jsBridge.sendMsgToJsCore("onAppEnterForeground", data.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHide() {
        AppBrandLogger.d(TAG, "===onHide===");
        if (mTimerThreadHandler != null) {
            mTimerThreadHandler.sendEmptyMessageDelayed(MSG_CACHE_TIMER, 5 * 1000L);
        }

        try {
            JSONObject data = new JSONObject();
            data.put("scene", 0);

            IJsBridge jsBridge = AppbrandApplication.getInst().getV8JsBridge();
            if (jsBridge != null) {
                jsBridge.sendMsgToJsCore("onAppEnterBackground", data.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes entries until getTimerData returns null and calls invokeTimer for each one; hasData
     * only skips the loop when the cache is empty.
     */
    final void sendAllTimerCache() {
        if (mTimerCacheManager.hasData()) {
            while (true) {
                TimerCacheManager.TimerData data = mTimerCacheManager.getTimerData();
                if (data == null) {
                    break;
                }
                invokeTimer(data.type, data.id);
            }
        }
    }

    /**
     * Runs on the jstimer# thread. While shown, cached firings are flushed first so they reach the
     * script ahead of this one; while hidden, this firing is stored with its type and id.
     */
    final void invokeOrCacheTimer(String type, int functionId) {
        AppBrandLogger.d(TAG, "invokeOrCacheTimer mIsShow = " + mIsShow + " ，type = " + type + " , functionId = " + functionId);
        if (mIsShow) {
            sendAllTimerCache();
            invokeTimer(type, functionId);
        } else {
            TimerCacheManager.TimerData data = new TimerCacheManager.TimerData(type, functionId);
            mTimerCacheManager.addData(data);
        }
    }

    @Override
    public void invokeTimer(final String type, final int functionId) {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "invokeTimer type " + type + " functionId " + functionId);
        }
        AppbrandApplication.getInst().executeInJsThread(new Runnable() {
            @Override
            public void run() {
                IRuntime runtime = AppbrandApplication.getInst().getRuntime();
                V8 v8 = null;
                if (runtime instanceof V8Runtime) {
                    v8 = ((V8Runtime) runtime).getV8();
                }
                V8Object v8Object = v8.getObject("nativeInvokeTimer");
                if (v8Object != null && v8Object instanceof V8Function) {
                    V8Array array = new V8Array(v8);
                    array.push(type);
                    array.push(functionId);
                    ((V8Function) v8Object).call(v8Object, array);
                    array.release();
                }
                // The handle returned by getObject is released whether or not it was a function.
                if (v8Object != null) {
                    v8Object.release();
                }
            }
        });
    }

    /**
     * Blocks until the latch opens and waits again after each interrupt, so the wait cannot end
     * early. It then restores the interrupt flag, so the caller still sees the interrupt.
     */
    static void awaitHandler(CountDownLatch latch) {
        boolean interrupted = false;
        while (true) {
            try {
                latch.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Called from the constructor and again from invoke; after the first start the flag makes the
     * call do nothing.
     */
    private void ensureJsThreadStart() {
        if (!jsMsgThreadStart) {
            jsMsgHandleThread.start();
            jsMsgThreadStart = true;
        }
    }

    /**
     * 网络状态变化通知
     */
    public void onNetworkStatusChange() {
        // Only registers the NetUtil listener; nothing is sent to the script here.
        NetUtil.registerListener();
    }

    @Override
    public String invoke(String api, String params, int callbackId) {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "invoke event " + api + " param " + params + " callbackId " + callbackId);
        }
        // When intercept returns true, the call is neither run nor queued.
        if (ApiPermissionManager.intercept(api, callbackId)) {
            return "";
        }
        // An exact, case-sensitive name match picks a synchronous controller. For example,
        // getStorageSync builds GetStorageSyncCtrl and returns what its act() yields, while any
        // name not listed leaves syncAct null and takes the async path.
        SyncMsgCtrl syncAct = null;
        if (TextUtils.equals(api, "getStorageSync")) {
            syncAct = new GetStorageSyncCtrl(params);
        } else if (TextUtils.equals(api, "setStorageSync")) {
            syncAct = new SetStorageSyncCtrl(params);
        } else if (TextUtils.equals(api, "clearStorageSync")) {
            syncAct = new ClearStorageSync(params);
        } else if (TextUtils.equals(api, "removeStorageSync")) {
            syncAct = new RemoveStorageSync(params);
        } else if (TextUtils.equals(api, "getStorageInfoSync")) {
            syncAct = new GetStorageInfoSyncCtrl(params);
        } else if (TextUtils.equals(api, "getSystemInfoSync")) {
            syncAct = new GetSystemInfoSyncCtrl(params);
        } else if (TextUtils.equals(api, "createRequestTask")) {
            syncAct = new ApiRequestCtrl(params);
        } else if (TextUtils.equals(api, "createUploadTask")) {
            syncAct = new CreateUploadTaskCtrl(params);
        } else if (TextUtils.equals(api, "createDownloadTask")) {
            syncAct = new CreateDownloadTaskCtrl(params);
        } else if (TextUtils.equals(api, "createSocketTask")) {
            syncAct = new CreateSocketTaskSync(params);
        } else if (TextUtils.equals(api, "createAudioInstance")) {
            syncAct = new CreateAudioInstanceCtrl(params);
        } else if (TextUtils.equals(api, "setAudioState")) {
            syncAct = new SetAudioStateSync(params);
        } else if (TextUtils.equals(api, "destroyAudioInstance")) {
            syncAct = new DestroyAudioInstanceCtrl(params);
        } else if (TextUtils.equals(api, "getAudioState")) {
            syncAct = new GetAudioStateCtrl(params);
        } else if (TextUtils.equals(api, "operateAudio")) {
            syncAct = new OperateAudioCtrl(params);
        } else if (TextUtils.equals(api, "operateRecorder")) {
            syncAct = new OperateAudioRecorderSyncCtrl(params);
        } else if (TextUtils.equals(api, "setKeyboardValue")) {
            syncAct = new SetKeyboardValueSync(params);
        } else if (TextUtils.equals(api, "protocolPathToAbsPath")) {
            // This is the only controller that also receives the API name.
            syncAct = new FileSystemManagerSync(api, params);
        }

        if (syncAct != null) {
            String result = syncAct.act();
            if (AppBrandLogger.debug()) {
                AppBrandLogger.d(TAG, "invoke sync return " + result);
            }

            return result;
        } else {
            // The latch wait covers the time between starting jsMsgHandleThread and that thread
            // building its handler.
            ensureJsThreadStart();
            awaitHandler(mJsMsgHandlerReady);
            mJsMsgHandler.obtainMessage(MSG_API_EVENT, new NativeApiEvent(api, params, callbackId)).sendToTarget();
            return "";
        }
    }

    @Override
    public void invokeApi(final int callbackId, final String result) {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "invokeApi callbackID " + callbackId + " data " + result);
        }
        AppbrandApplication.getInst().executeInJsThread(new Runnable() {
            @Override
            public void run() {
                IRuntime runtime = AppbrandApplication.getInst().getRuntime();
                V8 v8 = null;
                if (runtime instanceof V8Runtime) {
                    v8 = ((V8Runtime) runtime).getV8();
                }
                V8Object v8Object = null;
                V8Object ttJSBridge = v8.getObject("ttJSBridge");
                if (ttJSBridge != null) {
                    v8Object = ttJSBridge.getObject("invokeHandler");
                }
                if (v8Object != null && v8Object instanceof V8Function) {
                    V8Array array = new V8Array(v8);
                    array.push(callbackId);
                    array.push(result);
                    ((V8Function) v8Object).call(v8Object, array);
                    array.release();
                }
                if (v8Object != null) {
                    v8Object.release();
                }
                if (ttJSBridge != null) {
                    ttJSBridge.release();
                }
            }
        });
    }

    /**
     * Parses ids as a JSON array of integers and publishes the event to each web view id; for
     * example "[1,3]" publishes to views 1 and 3. A parse or publish error is printed and skips
     * the remaining ids, and the method returns null in every case.
     */
    public String publish(String event, String params, String ids) {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d("jscorelog", "event " + event + " param " + params + " webviewIds " + ids);
        }
        try {
            JSONArray array = new JSONArray(ids);
            int len = array.length();
            for (int i = 0; i < len; i++) {
                int id = array.getInt(i);
                AppbrandApplicationImpl.getInst().getWebViewManager().publish(id, event, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sets the JS-core-ready flag before calling onJsCoreReady, so code run from that callback
     * sees the flag already set.
     */
    public void onDocumentReady() {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "onDocumentReady");
        }
        AppbrandApplicationImpl.getInst().setJsCoreReady(true);
        AppbrandApplicationImpl.getInst().onJsCoreReady();
    }

    /**
     * Passes script log lines to the logger only when debug logging is on.
     */
    public void print(String tag, String msg) {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(tag, msg);
        }
    }

    // 定时器
    Handler mTimerThreadHandler;

    /**
     * Same handshake as mJsMsgHandlerReady, used for the timer thread's handler.
     */
    final CountDownLatch mTimerThreadHandlerReady = new CountDownLatch(1);

    /**
     * Looper thread that handles timer ticks, the hide transition and cache flushes one message at
     * a time, in the order they were posted.
     */
    Thread mTimerThread = new Thread(new Runnable() {
        @Override
        public void run() {
            Looper.prepare();
            mTimerThreadHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        // An interval re-posts itself with the same duration for as long as its id
                        // stays in v8Functions. clearTimer removes the id, so the chain stops at
                        // the next tick. setTimer posts the first tick after one duration: an
                        // interval of 1000 ms fires at about 1000, 2000 and 3000 ms.
                        case MSG_SET_INTERVAL:
                            // arg1 carries the callback id and arg2 carries the duration in
                            // milliseconds as set by setTimer.
                            final int functionID = msg.arg1;
                            final int duration = msg.arg2;
                            Object intervalFunction;
                            synchronized (v8Functions) {
                                intervalFunction = v8Functions.get(functionID);
                            }
                            if (intervalFunction != null) {
                                invokeOrCacheTimer(TYPE_INTERVAL, functionID);
                                Message scheduleMsg = mTimerThreadHandler.obtainMessage(MSG_SET_INTERVAL, functionID, duration);
                                mTimerThreadHandler.sendMessageDelayed(scheduleMsg, duration);
                            }
                            break;
                        // A timeout fires at most once because its id is deleted after it fires.
                        // If clearTimer runs before the delay ends, the lookup returns null and
                        // nothing fires.
                        case MSG_SET_TIMEOUT:
                            int callbackID = msg.arg1;
                            Object result;
                            synchronized (v8Functions) {
                                result = v8Functions.get(callbackID);
                            }
                            if (result != null) {
                                invokeOrCacheTimer(TYPE_TIMEOUT, callbackID);
                                synchronized (v8Functions) {
                                    v8Functions.delete(callbackID);
                                }
                            }
                            break;
                        // Posted 5 seconds after onHide; from this point, firings go to the cache.
                        case MSG_CACHE_TIMER:
                            mIsShow = false;
                            break;
                        // Posted by onShow; it replays everything cached while hidden.
                        case MSG_SEND_ALL_CACHE_TIMER:
                            mIsShow = true;
                            sendAllTimerCache();
                            break;
                    }
                }
            };
            mTimerThreadHandlerReady.countDown();
            Looper.loop();
        }
    }, "jstimer#");

    /**
     * Same start guard as jsMsgThreadStart, used for mTimerThread.
     */
    boolean jsTimerThreadStart = false;

    /**
     * Ids of live timers mapped to placeholder objects; only the presence of a key matters. Access
     * is synchronized on the array itself, because setTimer and clearTimer run on their callers'
     * threads while the timer thread reads it.
     */
    SparseArray<Object> v8Functions = new SparseArray<>();

    private void ensureJsTimerStart() {
        if (!jsTimerThreadStart) {
            mTimerThread.start();
            jsTimerThreadStart = true;
        }
    }

    /**
     * Registers the id and posts its first tick after duration milliseconds. A type other than
     * Timeout or Interval registers and posts nothing, though the timer thread is still started.
     */
    public void setTimer(String type, int callbackId, long duration) {
        ensureJsTimerStart();
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "setTimer type " + type + " functionId " + callbackId + "time " + duration);
        }

        // Waits for the jstimer# thread to create mTimerThreadHandler, which is assigned only
        // inside that thread.
        awaitHandler(mTimerThreadHandlerReady);

        if (TextUtils.equals(type, TYPE_TIMEOUT)) {
            synchronized (v8Functions) {
                // Registering before posting lets the tick find the id unless clearTimer has
                // removed it first.
                v8Functions.put(callbackId, new Object());
            }
            Message delayMsg = mTimerThreadHandler.obtainMessage(MSG_SET_TIMEOUT, callbackId, 0);
            mTimerThreadHandler.sendMessageDelayed(delayMsg, duration);
        } else if (TextUtils.equals(type, TYPE_INTERVAL)) {
            synchronized (v8Functions) {
                v8Functions.put(callbackId, new Object());
            }
            // The duration travels in arg2 as an int and is reused for every later tick of this
            // interval.
            Message scheduleMsg = mTimerThreadHandler.obtainMessage(MSG_SET_INTERVAL, callbackId, (int) duration);
            mTimerThreadHandler.sendMessageDelayed(scheduleMsg, duration);
        }

    }

    /**
     * Only removes the id. The posted message stays queued and finds nothing when it runs, so the
     * cleared timer neither fires nor reschedules. The type is only logged, so any timer under
     * that id is cleared.
     */
    public void clearTimer(String type, int callbackId) {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "clearTimer type " + type + " id " + callbackId);
        }
        synchronized (v8Functions) {
            v8Functions.delete(callbackId);
        }
    }
}
