/*
 * Bridges a V8-based game runtime and native code using two looper threads and the GL thread.
 * Synchronous API calls from JS are answered directly by a SyncMsgCtrl. Other calls are queued on
 * the "jsmsg#" thread, and their results return through the callback to ttJSBridge.invokeHandler
 * on the GL thread. Timers live on a separate "jstimer#" thread, which keeps the live timer ids in
 * v8Functions and fires each one through the JS function nativeInvokeTimer. About five seconds
 * after the app is hidden, fired timers start to be queued instead of run, and the queue is
 * replayed in order on the next show.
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
import com.tt.miniapp.audio.AudioManager;
import com.tt.miniapp.msg.ApiInvokeCtrl;
import com.tt.miniapp.msg.file.FileSystemManagerSync;
import com.tt.miniapp.msg.game.ApiMenuButtonBoundingCtrl;
import com.tt.miniapp.msg.sync.ApiRequestCtrl;
import com.tt.miniapp.msg.sync.ClearStorageSync;
import com.tt.miniapp.msg.sync.CreateDownloadTaskCtrl;
import com.tt.miniapp.msg.sync.CreateSocketTaskSync;
import com.tt.miniapp.msg.sync.CreateUploadTaskCtrl;
import com.tt.miniapp.msg.sync.GetBatteryInfoSync;
import com.tt.miniapp.msg.sync.GetLaunchOptionsSync;
import com.tt.miniapp.msg.sync.GetStorageInfoSyncCtrl;
import com.tt.miniapp.msg.sync.GetStorageSyncCtrl;
import com.tt.miniapp.msg.sync.GetSystemInfoSyncCtrl;
import com.tt.miniapp.msg.sync.OperateAudioRecorderSyncCtrl;
import com.tt.miniapp.msg.sync.RemoveStorageSync;
import com.tt.miniapp.msg.sync.SetStorageSyncCtrl;
import com.tt.miniapp.msg.sync.SyncMsgCtrl;
import com.tt.miniapp.util.NetUtil;
import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.CountDownLatch;

public class V8GameJsBridge implements IJsBridge {
    private static final String TAG = "tma_V8GameJsBridge";
    /**
     * Values 1 and 6 are handled by mJsMsgHandler, and values 2 to 5 by mTimerThreadHandler, so
     * each must be sent to the matching handler.
     */
    private static final int MSG_API_EVENT = 1;
    private static final int MSG_SET_TIMEOUT = 2;
    private static final int MSG_SET_INTERVAL = 3;
    private static final int MSG_CACHE_TIMER = 4;
    private static final int MSG_SEND_ALL_CACHE_TIMER = 5;
    private static final int MSG_AUDIO_ALL_RELEASE_EVENT = 6;
    /**
     * These match the type strings that setTimer compares against and that invokeTimer passes back
     * to JS, so JS sees the same type it registered.
     */
    private static final String TYPE_TIMEOUT = "Timeout";
    private static final String TYPE_INTERVAL = "Interval";
    /**
     * Checked before work is posted to the GL thread, so that V8 objects are not touched after
     * release() has freed the subscribe handler.
     */
    private volatile boolean mV8HasReleased;
    /**
     * Only when this is true do fired timers run at once. The timer thread sets it to false on
     * MSG_CACHE_TIMER and back to true on MSG_SEND_ALL_CACHE_TIMER, and onShow also sets it to
     * true.
     */
    boolean mIsShow = true;
    /**
     * These handlers are assigned on their own threads, so they are volatile, and each one's latch
     * is counted down right after assignment so other threads can wait before using it.
     */
    volatile Handler mJsMsgHandler;
    volatile Handler mTimerThreadHandler;
    final CountDownLatch mJsMsgHandlerReady = new CountDownLatch(1);
    final CountDownLatch mTimerThreadHandlerReady = new CountDownLatch(1);
    /**
     * Resolved lazily from ttJSBridge.subscribeHandler on the GL thread, then reused for every
     * later event until release() frees it.
     */
    V8Function subscribeHandlerFunction;

    /**
     * Runs a looper dedicated to asynchronous API calls. ApiInvokeCtrl receives
     * mApiHandlerCallBack, so its results come back through invokeApi.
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
                            V8JsBridge.NativeApiEvent event = (V8JsBridge.NativeApiEvent) msg.obj;
                            try {
                                // A JSONException while handling one event is only logged, so the
                                // looper keeps running for the next event.
                                new ApiInvokeCtrl(event, mApiHandlerCallBack).doAct();
                            } catch (JSONException e) {
                                AppBrandLogger.e(TAG, "handle server msg error " + e);
                            }
                            break;
                        case MSG_AUDIO_ALL_RELEASE_EVENT:
                            AudioManager.getInst().releaseAllPlayers();
                            break;
                    }
                }
            };
            // The latch is released only after mJsMsgHandler is assigned and before the loop
            // starts. Messages sent after the wait are queued and handled once loop() runs.
            mJsMsgHandlerReady.countDown();
            Looper.loop();
        }
    }, "jsmsg#");
    boolean jsMsgThreadStart = false;

    /**
     * Routes results from ApiInvokeCtrl back into JS by calling invokeApi with the original
     * callback id.
     */
    ApiHandlerCallback mApiHandlerCallBack = new ApiHandlerCallback() {
        @Override
        public void callback(int callbackId, String data) {
            invokeApi(callbackId, data);
        }
    };

    Thread mTimerThread = new Thread(new Runnable() {
        @Override
        public void run() {
            Looper.prepare();
            mTimerThreadHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case MSG_SET_TIMEOUT:
                            int timeoutFunctionId = msg.arg1;
                            // Presence in v8Functions means the timer is still live. clearTimer
                            // removing the id turns this queued message into a no-op.
                            synchronized (v8Functions) {
                                if (v8Functions.get(timeoutFunctionId) != null) {
                                    invokeOrCacheTimer(TYPE_TIMEOUT, timeoutFunctionId);
                                    // A timeout fires once, so its id is removed right after it is
                                    // invoked or cached.
                                    v8Functions.delete(timeoutFunctionId);
                                }
                            }

                            break;
                        case MSG_SET_INTERVAL:
                            int functionId = msg.arg1;
                            int interval = msg.arg2;
                            synchronized (v8Functions) {
                                if (v8Functions.get(functionId) != null) {
                                    invokeOrCacheTimer(TYPE_INTERVAL, functionId);
                                    // The interval reposts itself with the same delay in arg2 for
                                    // as long as its id stays registered, whether or not the tick
                                    // was cached. For example, at 1000 ms with the app hidden 8 s,
                                    // ticks in the first 5 s run, and about 3 more are cached for
                                    // replay.
                                    mTimerThreadHandler.sendMessageDelayed(mTimerThreadHandler.obtainMessage(MSG_SET_INTERVAL, functionId, interval), (long) interval);
                                }
                            }
                            break;
                        case MSG_CACHE_TIMER:
                            // Reached only if onShow has not removed the delayed message first,
                            // which means the app stayed hidden for the whole delay.
                            mIsShow = false;
                            break;
                        case MSG_SEND_ALL_CACHE_TIMER:
                            mIsShow = true;
                            sendAllTimerCache();
                            break;
                    }
                }
            };
            // Same handshake as the message thread: setTimer waits on this latch before it uses
            // mTimerThreadHandler.
            mTimerThreadHandlerReady.countDown();
            Looper.loop();
        }
    }, "jstimer#");
    boolean jsTimerThreadStart = false;
    /**
     * Used as a set of live timer ids, with a placeholder Object as the value. Every access is
     * synchronized on the array, because setTimer and clearTimer run on callers' threads while the
     * timer thread reads it.
     */
    SparseArray<Object> v8Functions = new SparseArray<>();
    private TimerCacheManager mTimerCacheManager;

    /**
     * Only the API message thread starts here. The timer thread is started lazily by the first
     * setTimer call.
     */
    public V8GameJsBridge(IRuntime runtime) {
        ensureJsThreadStart();
        mTimerCacheManager = new TimerCacheManager();
    }

    @Override
    public void sendMsgToJsCore(final String event, final String data) {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "publishToServer event " + event + " data " + data);
        }
        if (mV8HasReleased) {
            return;
        }

        // V8 objects are only touched inside the GL-thread runnable. If
        // ttJSBridge.subscribeHandler is not a function yet, the event is dropped and the lookup
        // is retried on the next call.
        AppbrandApplication.getInst().executeInGLThread(new Runnable() {
            @Override
            public void run() {
                V8 v8 = null;
                IRuntime runtime = AppbrandApplication.getInst().getRuntime();
                if (runtime instanceof V8Runtime) {
                    v8 = ((V8Runtime) runtime).getV8();
                }

                if (subscribeHandlerFunction == null) {
                    V8Object ttJSBridgeV8Object = v8.getObject("ttJSBridge");
                    V8Object subscribeHandleObj = null;
                    if (ttJSBridgeV8Object != null && !ttJSBridgeV8Object.isUndefined()) {
                        subscribeHandleObj = ttJSBridgeV8Object.getObject("subscribeHandler");
                        // Releases the ttJSBridge handle right after the lookup. Only the resolved
                        // function is kept.
                        ttJSBridgeV8Object.release();
                    }
                    if (subscribeHandleObj instanceof V8Function) {
                        subscribeHandlerFunction = (V8Function) subscribeHandleObj;
                    } else {
                        return;
                    }
                }
                // JS receives (event, data). The argument array is released after the call.
                V8Array array = new V8Array(v8);
                array.push(event);
                array.push(data);
                subscribeHandlerFunction.call(subscribeHandlerFunction, array);
                array.release();
            }
        });
    }


    @Override
    public void sendMsgToJsCore(final String event, final String data, final int webViewId) {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "publishToServer event " + event + " data " + data);
        }

        AppbrandApplication.getInst().executeInGLThread(new Runnable() {
            @Override
            public void run() {
                if (mV8HasReleased) {
                    return;
                }
                V8 v8 = null;
                IRuntime runtime = AppbrandApplication.getInst().getRuntime();
                if (runtime instanceof V8Runtime) {
                    v8 = ((V8Runtime) runtime).getV8();
                }
                if (subscribeHandlerFunction == null) {
                    Object jsBridgeObj = v8.getObject("ttJSBridge");
                    Object subscribeHandleObj = null;
                    if (jsBridgeObj != null && !((V8Object) jsBridgeObj).isUndefined()) {
                        subscribeHandleObj = ((V8Object) jsBridgeObj).getObject("subscribeHandler");
                        ((V8Object) jsBridgeObj).release();
                    }

                    if (subscribeHandleObj instanceof V8Function) {
                        subscribeHandlerFunction = (V8Function) subscribeHandleObj;
                    } else {
                        return;
                    }
                }
                V8Array array = new V8Array(v8);
                array.push(event);
                array.push(data);
                array.push(webViewId);
                subscribeHandlerFunction.call(subscribeHandlerFunction, array);
                array.release();
            }
        });
    }

    @Override
    public void onShow() {
        AppBrandLogger.d(TAG, "===onShow===");
        if (mTimerThreadHandler != null) {
            if (mTimerThreadHandler.hasMessages(MSG_CACHE_TIMER)) {
                mTimerThreadHandler.removeMessages(MSG_CACHE_TIMER);
            }
            mIsShow = true;
            mTimerThreadHandler.sendEmptyMessage(MSG_SEND_ALL_CACHE_TIMER);
        }

        try {
            JSONObject data = new JSONObject();
            // JS receives onAppEnterForeground with scene 0 and the launch query. Any exception
            // while building or sending it is printed and swallowed.
            data.put("scene", 0);
            data.put("query", AppbrandApplication.getInst().getAppInfo().query);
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
            // Start caching timers only if the app stays hidden for a while
            mTimerThreadHandler.sendEmptyMessageDelayed(MSG_CACHE_TIMER, 5000);
        }

        try {
            // The background event carries only scene 0, with no query.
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
     * Drains every cached TimerData in the order it was queued and invokes each one. Both callers
     * run on the timer thread, so the drain does not race with addData.
     */
    final void sendAllTimerCache() {
        if (mTimerCacheManager.hasData()) {
            while (true) {
                TimerCacheManager.TimerData timerData = mTimerCacheManager.getTimerData();
                if (timerData == null) {
                    break;
                }
                invokeTimer(timerData.type, timerData.id);
            }
        }
    }

    /**
     * When visible, the backlog is flushed first, so that earlier cached ticks reach JS before the
     * current one. When hidden, only a type and id pair is stored, and the id's registration is
     * not checked again at replay.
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
        // The global nativeInvokeTimer is looked up on every fire and released after the call. If
        // it is missing or not a function, the tick is silently dropped.
        AppbrandApplication.getInst().executeInGLThread(new Runnable() {
            @Override
            public void run() {
                V8 v8 = null;
                IRuntime runtime = AppbrandApplication.getInst().getRuntime();
                if (runtime instanceof V8Runtime) {
                    v8 = ((V8Runtime) runtime).getV8();
                }

                Object invokeTimerObj = v8.getObject("nativeInvokeTimer");
                if (invokeTimerObj == null || !(invokeTimerObj instanceof V8Function)) {
                    return;
                }
                V8Array array = new V8Array(v8);
                array.push(type);
                array.push(functionId);
                ((V8Function) invokeTimerObj).call((V8Function) invokeTimerObj, array);
                array.release();
                ((V8Function) invokeTimerObj).release();
            }
        });

    }

    /**
     * The flag keeps the thread from being started twice, because calling Thread.start() again on
     * the same thread throws IllegalThreadStateException.
     */
    private void ensureJsThreadStart() {
        if (!jsMsgThreadStart) {
            jsMsgHandleThread.start();
            jsMsgThreadStart = true;
        }
    }

    /**
     * Only registers the network listener through NetUtil. No state in this class changes.
     */
    public void onNetworkStatusChange() {
        NetUtil.registerListener();
    }

    @Override
    public String invoke(String event, String param, int callbackId) {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "invoke event " + event + " param " + param + " callbackId " + callbackId);
        }
        // An intercepted event returns the empty string at once, and no controller runs.
        if (ApiPermissionManager.intercept(event, callbackId)) {
            return "";
        }
        // The events listed below are answered synchronously on the caller's thread, and act()'s
        // string goes straight back to JS. All file-system events share one controller class,
        // which is given the event name.
        SyncMsgCtrl ctrl = null;
        if (TextUtils.equals(event, "getStorageSync")) {
            ctrl = new GetStorageSyncCtrl(param);
        } else if (TextUtils.equals(event, "setStorageSync")) {
            ctrl = new SetStorageSyncCtrl(param);
        } else if (TextUtils.equals(event, "clearStorageSync")) {
            ctrl = new ClearStorageSync(param);
        } else if (TextUtils.equals(event, "removeStorageSync")) {
            ctrl = new RemoveStorageSync(param);
        } else if (TextUtils.equals(event, "getStorageInfoSync")) {
            ctrl = new GetStorageInfoSyncCtrl(param);
        } else if (TextUtils.equals(event, "getSystemInfoSync")) {
            ctrl = new GetSystemInfoSyncCtrl(param);
        } else if (TextUtils.equals(event, "createRequestTask")) {
            ctrl = new ApiRequestCtrl(param);
        } else if (TextUtils.equals(event, "createUploadTask")) {
            ctrl = new CreateUploadTaskCtrl(param);
        } else if (TextUtils.equals(event, "createDownloadTask")) {
            ctrl = new CreateDownloadTaskCtrl(param);
        } else if (TextUtils.equals(event, "createSocketTask")) {
            ctrl = new CreateSocketTaskSync(param);
        } else if (TextUtils.equals(event, "operateRecorder")) {
            ctrl = new OperateAudioRecorderSyncCtrl(param);
        } else if (TextUtils.equals(event, "getLaunchOptionsSync")) {
            ctrl = new GetLaunchOptionsSync(param);
        } else if (TextUtils.equals(event, "getBatteryInfoSync")) {
            ctrl = new GetBatteryInfoSync(param);
        } else if (TextUtils.equals(event, "readFileSync")) {
            ctrl = new FileSystemManagerSync(event, param);
        } else if (TextUtils.equals(event, "accessSync")) {
            ctrl = new FileSystemManagerSync(event, param);
        } else if (TextUtils.equals(event, "copyFileSync")) {
            ctrl = new FileSystemManagerSync(event, param);
        } else if (TextUtils.equals(event, "mkdirSync")) {
            ctrl = new FileSystemManagerSync(event, param);
        } else if (TextUtils.equals(event, "readdirSync")) {
            ctrl = new FileSystemManagerSync(event, param);
        } else if (TextUtils.equals(event, "renameSync")) {
            ctrl = new FileSystemManagerSync(event, param);
        } else if (TextUtils.equals(event, "rmdirSync")) {
            ctrl = new FileSystemManagerSync(event, param);
        } else if (TextUtils.equals(event, "statSync")) {
            ctrl = new FileSystemManagerSync(event, param);
        } else if (TextUtils.equals(event, "saveFileSync")) {
            ctrl = new FileSystemManagerSync(event, param);
        } else if (TextUtils.equals(event, "unlinkSync")) {
            ctrl = new FileSystemManagerSync(event, param);
        } else if (TextUtils.equals(event, "writeFileSync")) {
            ctrl = new FileSystemManagerSync(event, param);
        } else if (TextUtils.equals(event, "protocolPathToAbsPath")) {
            ctrl = new FileSystemManagerSync(event, param);
        } else if (TextUtils.equals(event, "getMenuButtonBoundingClientRect")) {
            ctrl = new ApiMenuButtonBoundingCtrl(param);
        }

        // Any event not matched above is treated as asynchronous. invoke returns "" at once, and
        // the real result arrives later through invokeApi with the same callbackId.
        if (ctrl != null) {
            String result = ctrl.act();
            if (AppBrandLogger.debug()) {
                // This check only picks between the error and debug log levels. The result is
                // returned unchanged either way.
                if (!TextUtils.isEmpty(result) && result.contains("fail")) {
                    AppBrandLogger.e(TAG, "******************invoke sync return " + result);
                } else {
                    AppBrandLogger.d(TAG, "invoke sync return " + result);
                }
            }
            return result;
        } else {
            // Starts the message thread if needed and waits for its handler, so that mJsMsgHandler
            // is set before the event is posted.
            ensureJsThreadStart();
            V8JsBridge.awaitHandler(mJsMsgHandlerReady);
            mJsMsgHandler.obtainMessage(MSG_API_EVENT, new V8JsBridge.NativeApiEvent(event, param, callbackId)).sendToTarget();
        }

        return "";
    }

    @Override
    public void invokeApi(final int callbackId, final String data) {
        if (AppBrandLogger.debug()) {
            if (!TextUtils.isEmpty(data) && data.contains("fail")) {
                AppBrandLogger.e(TAG, "******************invokeApi callbackID " + callbackId + " data " + data);
            } else {
                AppBrandLogger.d(TAG, "invokeApi callbackID " + callbackId + " data " + data);
            }
        }
        // Results arriving after release are dropped. Otherwise JS's ttJSBridge.invokeHandler is
        // called with (callbackId, data) on the GL thread.
        if (!mV8HasReleased) {
            AppbrandApplication.getInst().executeInGLThread(new Runnable() {
                @Override
                public void run() {
                    V8 v8 = null;
                    IRuntime runtime = AppbrandApplication.getInst().getRuntime();
                    if (runtime instanceof V8Runtime) {
                        v8 = ((V8Runtime) runtime).getV8();
                    }
                    Object ttJSBridgeObj = v8.getObject("ttJSBridge");
                    Object handleObject = null;
                    if (ttJSBridgeObj != null) {
                        handleObject = ((V8Object) ttJSBridgeObj).getObject("invokeHandler");
                    }

                    // Both handles are released whenever invokeHandler was found, even when it
                    // turned out not to be a function.
                    if (handleObject != null) {
                        if (handleObject instanceof V8Function) {
                            V8Array array = new V8Array(v8);
                            array.push(callbackId);
                            array.push(data);
                            ((V8Function) handleObject).call((V8Function) handleObject, array);
                            array.release();
                        }
                        ((V8Object) ttJSBridgeObj).release();
                        ((V8Object) handleObject).release();
                    }
                }
            });
        }
    }

    /**
     * webviewIds must be a JSON array of integers, for example "[1,3]", which publishes to web
     * views 1 and 3 in order. A parse error or a non-integer entry stops the loop at that point,
     * and is printed and swallowed. The method always returns null.
     */
    public String publish(String event, String param, String webviewIds) {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d("jscorelog", "event " + event + " param " + param + " webviewIds " + webviewIds);
        }
        try {
            JSONArray webviewIdsArray = new JSONArray(webviewIds);
            int size = webviewIdsArray.length();
            for (int i = 0; i < size; i++) {
                int webViewId = webviewIdsArray.getInt(i);
                AppbrandApplicationImpl.getInst().getWebViewManager().publish(webViewId, event, param);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void onDocumentReady() {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "onDocumentReady");
        }
        // Sets the ready flag before notifying, so that code run by onJsCoreReady already sees the
        // JS core as ready.
        AppbrandApplicationImpl.getInst().setJsCoreReady(true);
        AppbrandApplicationImpl.getInst().onJsCoreReady();
    }

    /**
     * The info log always records the tag and message. The message is also written under the
     * caller's own tag when debug logging is on.
     */
    public void print(String tag, String log) {
        AppBrandLogger.i(TAG, "print..." + tag + "," + log);
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(tag, log);
        }
    }

    /**
     * Same start-once guard as the message thread, applied to the timer thread.
     */
    private void ensureJsTimerStart() {
        if (!jsTimerThreadStart) {
            mTimerThread.start();
            jsTimerThreadStart = true;
        }
    }

    /**
     * timerId carries the delay in milliseconds, not an id. A timeout fires once after that delay.
     * An interval's first tick runs after one delay and then repeats every delay. The delay is cast
     * to int for arg2, so 1000 gives ticks at about 1000, 2000 and 3000 ms.
     */
    public void setTimer(String type, int functionId, long timerId) {
        ensureJsTimerStart();
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "setTimer type " + type + " functionId " + functionId + "time " + timerId);
        }
        // Waits for the timer thread to create mTimerThreadHandler, which is assigned only inside
        // that thread.
        V8JsBridge.awaitHandler(mTimerThreadHandlerReady);

        // A type other than "Timeout" or "Interval" registers nothing and posts no message.
        if (TextUtils.equals(type, "Timeout")) {
            synchronized (v8Functions) {
                // The id is registered before the message is posted, so that even a zero-delay
                // message finds it live when it runs.
                v8Functions.put(functionId, new Object());
            }
            mTimerThreadHandler.sendMessageDelayed(mTimerThreadHandler.obtainMessage(MSG_SET_TIMEOUT, functionId, 0),
                    timerId);
        } else if (TextUtils.equals(type, "Interval")) {
            synchronized (v8Functions) {
                v8Functions.put(functionId, new Object());
            }
            mTimerThreadHandler.sendMessageDelayed(mTimerThreadHandler.obtainMessage(MSG_SET_INTERVAL, functionId, (int) timerId), timerId);
        }
    }

    /**
     * Despite the name, timerId is the functionId that setTimer registered. Removing it makes any
     * pending timeout skip and stops an interval from rescheduling. An unknown id is a no-op.
     */
    public void clearTimer(String type, int timerId) {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "clearTimer type " + type + " id " + timerId);
        }
        synchronized (v8Functions) {
            v8Functions.delete(timerId);
        }
    }

    public void release() {
        // mV8HasReleased is set only inside this branch, that is, only when the subscribe handler
        // had been resolved.
        if (subscribeHandlerFunction != null) {
            subscribeHandlerFunction.release();
            mV8HasReleased = true;
        }
        if (mJsMsgHandler != null) {
            // The audio-release message is queued before the quit runnable on the same looper, so
            // all players are released before the message thread stops.
            mJsMsgHandler.obtainMessage(MSG_AUDIO_ALL_RELEASE_EVENT).sendToTarget();
            mJsMsgHandler.post(new Runnable() {
                @Override
                public void run() {
                    Looper.myLooper().quit();
                }
            });
        }
        if (mTimerThreadHandler != null) {
            // Quitting the timer looper drops any pending timeout and interval messages, so no
            // further timers fire after release.
            mTimerThreadHandler.getLooper().quit();
        }
    }

    /**
     * Holds one API request: the API name, its parameter string and the callback id that its
     * result is delivered under.
     */
    public static class NativeApiEvent {
        public String mApi;
        public String mParams;
        public int mCallbackId;

        public NativeApiEvent(String api, String params, int callbackId) {
            mApi = api;
            mParams = params;
            mCallbackId = callbackId;
        }
    }
}
