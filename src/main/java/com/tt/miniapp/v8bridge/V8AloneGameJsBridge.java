/*
 * Bridges JavaScript running in a V8 runtime and native APIs for a standalone game. Events and
 * callback results are posted as Runnables to the GL thread, where the ttJSBridge functions
 * subscribeHandler and invokeHandler are looked up and called. Calls coming from JS run in one of
 * two ways. Storage, system-info, task-creation and file-system calls run at once on the calling
 * thread and return their result string. Any other API is queued to a private "jsmsg#" Looper
 * thread and answered later through invokeApi with its callback id. A volatile released flag,
 * shared by the posting threads and the GL thread, stops further V8 calls after release.
 */
package com.tt.miniapp.v8bridge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;
import com.tt.a.b;
import com.tt.miniapp.AppbrandApplication;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.IJsBridge;
import com.tt.miniapp.IRuntime;
import com.tt.miniapp.V8Runtime;
import com.tt.miniapp.audio.AudioManager;
import com.tt.miniapp.msg.ApiInvokeCtrl;
import com.tt.miniapp.msg.file.FileSystemManagerSync;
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
import com.tt.miniapphost.c_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.CountDownLatch;

/**
 * 对appbrand 引擎的js能力通过原生api进行提供，协议通过event的方式进行
 */
public class V8AloneGameJsBridge implements IJsBridge {

    private static final String TAG = "V8AloneGameJsBridge";
    private boolean mIsShow = true;// 默认显示

    /**
     * Message codes for the jsmsg thread's handler.
     */
    private static final int MSG_API_EVENT = 1;
    private static final int MSG_AUDIO_ALL_RELEASE_EVENT = 2;
    private static final int MSG_AUDIO_PAUSE_EVENT = 3;

    /**
     * Cached after the first successful lookup on the GL thread, so later sends skip the
     * ttJSBridge lookup; cleared in release.
     */
    V8Function subscribeHandlerFunction;
    /**
     * Volatile because release writes it while other threads post work and the GL thread reads it.
     */
    private volatile boolean mV8HasReleased;
    Handler mJsMsgHandler;
    /**
     * Opened once the jsmsg thread has created mJsMsgHandler, so callers never read the handler
     * before it exists.
     */
    private final CountDownLatch mJsHandlerReady = new CountDownLatch(1);
    /**
     * The Looper must be prepared before the no-argument Handler is built, because that Handler
     * binds to the current thread's Looper, here the jsmsg thread's.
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
                            // The event carries api, params and callbackId, and ApiInvokeCtrl
                            // dispatches on them. The result comes back through
                            // mApiHandlerCallBack into invokeApi.
                            V8JsBridge.NativeApiEvent event = (V8JsBridge.NativeApiEvent) msg.obj;
                            try {
                                ApiInvokeCtrl act = new ApiInvokeCtrl(event, mApiHandlerCallBack);
                                // 分发api处理
                                act.doAct();
                            } catch (JSONException e) {
                                c_2.b(TAG, "handle server msg error " + e);
                            }
                            break;
                        case MSG_AUDIO_ALL_RELEASE_EVENT:
                            // Sent by release just before the Looper is told to quit, so all audio
                            // players are freed on this thread.
                            AudioManager.getInst().releaseAllPlayers();
                    }
                }
            };
            // The latch opens only after the handler field is set. loop() then blocks for the life
            // of the thread.
            mJsHandlerReady.countDown();
            Looper.loop();
        }
    }, "jsmsg#");
    boolean jsMsgThreadStart = false;

    /**
     * Asynchronous API results delivered here are forwarded to invokeApi with the same callback
     * id.
     */
    b mApiHandlerCallBack = new b() {
        @Override
        public void callback(int callBackId, String result) {
            invokeApi(callBackId, result);
        }
    };

    /**
     * The message thread is started here, so the handler is usually ready before the first
     * asynchronous invoke.
     */
    public V8AloneGameJsBridge(IRuntime runtime) {
        ensureJsThreadStart();
    }

    @Override
    public void sendMsgToJsCore(final String event, final String param) {
        if (c_2.a()) {
            c_2.c(TAG, "publishToServer event " + event + " data " + param);
        }
        // This early return skips posting to the GL thread once the bridge has been released.
        if (mV8HasReleased) {
            return;
        }

        AppbrandApplication.getInst().executeInGLThread(new Runnable() {
            @Override
            public void run() {
                // Checked again because release may have run between posting this task and running
                // it.
                if (mV8HasReleased) {
                    return;
                }
                IRuntime runtime = AppbrandApplication.getInst().getRuntime();
                V8 v8 = null;
                if (runtime instanceof V8Runtime) {
                    v8 = ((V8Runtime) runtime).getV8();
                }

                // 没有就尝试通过获取ttJSBridge从而获取
                if (subscribeHandlerFunction == null) {
                    // If ttJSBridge or its subscribeHandler is not yet defined, the event is
                    // dropped and the lookup is retried on the next send.
                    V8Object obj = (V8Object) v8.getObject("ttJSBridge");
                    V8Object handlerObj = null;
                    if (obj != null && !obj.isUndefined()) {
                        handlerObj = (V8Object) obj.getObject("subscribeHandler");
                        obj.release();
                    }
                    // 还是为空则返回
                    if (!(handlerObj instanceof V8Function)) {
                        return;
                    }
                    subscribeHandlerFunction = (V8Function) handlerObj;
                }

                // JS receives the arguments in the order (event, param).
                V8Array parameters = new V8Array(v8);
                parameters.push(event);
                parameters.push(param);

                subscribeHandlerFunction.call(null, parameters);

                // The argument array is freed right after the call. The cached function handle
                // stays alive until release.
                parameters.release();
            }
        });
    }

    @Override
    public void sendMsgToJsCore(final String event, final String param, final int viewId) {
        if (c_2.a()) {
            c_2.c(TAG, "publishToServer event " + event + " data " + param);
        }
        if (mV8HasReleased) {
            return;
        }

        AppbrandApplication.getInst().executeInGLThread(new Runnable() {
            @Override
            public void run() {
                if (mV8HasReleased) {
                    return;
                }
                IRuntime runtime = AppbrandApplication.getInst().getRuntime();
                V8 v8 = null;
                if (runtime instanceof V8Runtime) {
                    v8 = ((V8Runtime) runtime).getV8();
                }

                // 没有就尝试通过获取ttJSBridge从而获取
                if (subscribeHandlerFunction == null) {
                    V8Object obj = v8.getObject("ttJSBridge");
                    V8Object handlerObj = null;
                    if (obj != null && !obj.isUndefined()) {
                        handlerObj = obj.getObject("subscribeHandler");
                        obj.release();
                    }
                    // 还是为空则返回
                    if (!(handlerObj instanceof V8Function)) {
                        return;
                    }
                    subscribeHandlerFunction = (V8Function) handlerObj;
                }

                V8Array parameters = new V8Array(v8);
                parameters.push(event);
                parameters.push(param);
                // Pushed last, so subscribeHandler sees it as its third parameter.
                parameters.push(viewId);

                subscribeHandlerFunction.call(null, parameters);

                parameters.release();
            }
        });
    }

    @Override
    public void onShow() {
        c_2.c(TAG, "===onShow===");

        try {
            // The payload is always {"scene":0}.
            JSONObject object = new JSONObject();
            object.put("scene", 0);

            // The event goes to whatever bridge the application currently holds, not necessarily
            // this instance.
            IJsBridge v8JsBridge = AppbrandApplication.getInst().getV8JsBridge();
            if (v8JsBridge != null) {
                v8JsBridge.sendMsgToJsCore("onAppEnterForeground", object.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onHide() {
        c_2.c(TAG, "===onHide===");

        try {
            JSONObject object = new JSONObject();
            // Mirrors onShow with the same {"scene":0} payload, sending onAppEnterBackground
            // instead.
            object.put("scene", 0);

            IJsBridge v8JsBridge = AppbrandApplication.getInst().getV8JsBridge();
            if (v8JsBridge != null) {
                v8JsBridge.sendMsgToJsCore("onAppEnterBackground", object.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ensureJsThreadStart() {
        // A Thread can be started only once; a second start() throws IllegalThreadStateException,
        // and this flag prevents that.
        if (!jsMsgThreadStart) {
            jsMsgHandleThread.start();
            jsMsgThreadStart = true;
        }
    }

    private Handler awaitJsMsgHandler() {
        // Passes the readiness latch to V8JsBridge.awaitHandler before returning the handler
        // created on the jsmsg thread.
        V8JsBridge.awaitHandler(mJsHandlerReady);
        return mJsMsgHandler;
    }


    public void onNetworkStatusChange() {
        NetUtil.registerListener();
    }

    @Override
    public String invoke(String api, String param, int callbackId) {
        if (c_2.a()) {
            c_2.c(TAG, "invoke event " + api + " param " + param + " callbackId " + callbackId);
        }
        // An intercepted call returns an empty string and is neither run nor queued.
        boolean intercept = ApiPermissionManager.intercept(api, callbackId);
        if (intercept) {
            return "";
        }
        // Each name listed below maps to a SyncMsgCtrl that runs on the calling thread. All
        // file-system variants share FileSystemManagerSync, which also receives the api name to
        // pick the operation.
        SyncMsgCtrl act = null;
        if (TextUtils.equals(api, "getStorageSync")) {// 同步获取
            act = new GetStorageSyncCtrl(param);
        } else if (TextUtils.equals(api, "setStorageSync")) {// 同步设置
            act = new SetStorageSyncCtrl(param);
        } else if (TextUtils.equals(api, "clearStorageSync")) {// 同步清空
            act = new ClearStorageSync(param);
        } else if (TextUtils.equals(api, "removeStorageSync")) {// 同步移除
            act = new RemoveStorageSync(param);
        } else if (TextUtils.equals(api, "getStorageInfoSync")) {// 获取存储信息
            act = new GetStorageInfoSyncCtrl(param);
        } else if (TextUtils.equals(api, "getSystemInfoSync")) {
            act = new GetSystemInfoSyncCtrl(param);
        } else if (TextUtils.equals(api, "createRequestTask")) {// 同步
            act = new ApiRequestCtrl(param);
        } else if (TextUtils.equals(api, "createUploadTask")) { // 上传同步
            act = new CreateUploadTaskCtrl(param);
        }else if (TextUtils.equals(api, "createDownloadTask")) {
            act = new CreateDownloadTaskCtrl(param);
        }else if (TextUtils.equals(api, "createSocketTask")) {
            act = new CreateSocketTaskSync(param);
        } else if (TextUtils.equals(api, "operateRecorder")) {
            act = new OperateAudioRecorderSyncCtrl(param);
        } else if (TextUtils.equals(api, "getLaunchOptionsSync")) {
            act = new GetLaunchOptionsSync(param);
        } else if (TextUtils.equals(api, "getBatteryInfoSync")) {
            act = new GetBatteryInfoSync(param);
        } else if (TextUtils.equals(api, "readFileSync")) {
            act = new FileSystemManagerSync(api, param);
        } else if (TextUtils.equals(api, "accessSync")) {
            act = new FileSystemManagerSync(api, param);
        } else if (TextUtils.equals(api, "copyFileSync")) {
            act = new FileSystemManagerSync(api, param);
        } else if (TextUtils.equals(api, "mkdirSync")) {
            act = new FileSystemManagerSync(api, param);
        } else if (TextUtils.equals(api, "readdirSync")) {
            act = new FileSystemManagerSync(api, param);
        } else if (TextUtils.equals(api, "renameSync")) {
            act = new FileSystemManagerSync(api, param);
        } else if (TextUtils.equals(api, "rmdirSync")) {
            act = new FileSystemManagerSync(api, param);
        } else if (TextUtils.equals(api, "statSync")) {
            act = new FileSystemManagerSync(api, param);
        } else if (TextUtils.equals(api, "saveFileSync")) {
            act = new FileSystemManagerSync(api, param);
        } else if (TextUtils.equals(api, "unlinkSync")) {
            act = new FileSystemManagerSync(api, param);
        } else if (TextUtils.equals(api, "writeFileSync")) {
            act = new FileSystemManagerSync(api, param);
        }
        // For example, "getStorageSync" runs GetStorageSyncCtrl.act(), and that string goes
        // straight back to JS.
        if (act != null) {
            String ret = act.act();
            if (c_2.a()) {
                c_2.c(TAG, "invoke sync return " + ret);
            }
            return ret;
        } else {
            // Any unlisted api is queued to the jsmsg thread and returns "" at once. Its real
            // result arrives later through invokeApi under the same callbackId.
            ensureJsThreadStart();
            // The calling thread may block here until the jsmsg handler has been created.
            Message msg = awaitJsMsgHandler().obtainMessage(MSG_API_EVENT, new V8JsBridge.NativeApiEvent(api, param, callbackId));
            msg.sendToTarget();
            return "";
        }
    }

    @Override
    public void invokeApi(final int callBackId, final String result) {
        if (c_2.a()) {
            c_2.c(TAG, "invokeApi callbackID " + callBackId + " data " + result);
        }
        if (mV8HasReleased) {
            return;
        }
        // All V8 access is moved to the GL thread. The try/catch logs any Throwable there rather
        // than letting it escape the Runnable.
        AppbrandApplication.getInst().executeInGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    IRuntime runtime = AppbrandApplication.getInst().getRuntime();
                    V8 v8 = null;
                    if (runtime instanceof V8Runtime) {
                        v8 = ((V8Runtime) runtime).getV8();
                        // This return skips a runtime whose V8 instance has already been released.
                        if (v8.isReleased()) {
                            return;
                        }
                    }


                    // invokeHandler is looked up on every call rather than cached, unlike
                    // subscribeHandler.
                    V8Object obj = (V8Object) v8.getObject("ttJSBridge");
                    V8Object handlerObj = (V8Object) obj.getObject("invokeHandler");
                    obj.release();
                    if (handlerObj instanceof V8Function) {
                        V8Array parameters = new V8Array(v8);
                        // JS receives (callBackId, result) and matches the result to its pending
                        // request by the id.
                        parameters.push(callBackId);
                        parameters.push(result);
                        ((V8Function) handlerObj).call(null, parameters);

                        parameters.release();
                    }
                    // The looked-up handle is released after each call.
                    handlerObj.release();
                } catch (Throwable t) {
                    c_2.b(TAG, "invokeApi error " + t);
                }
            }
        });
    }

    @Override
    public void invokeTimer(String param, int callBackID) {

    }

    /**
     * publish 协议
     */
    public String publish(String event, String param, String webviewIds) {
        if (c_2.a()) {
            c_2.c("jscorelog", "event " + event + " param " + param + " webviewIds " + webviewIds);
        }

        try {
            // webviewIds is a JSON array string. For "[1,3]" the event is published to webview 1
            // and then to webview 3.
            JSONArray ids = new JSONArray(webviewIds);
            int size = ids.length();

            for (int i = 0; i < size; i++) {
                int webViewId = ids.getInt(i);
                AppbrandApplicationImpl.getInst().getWebViewManager().publish(webViewId, event, param);
            }

        } catch (Exception e) {
        }

        // The return value is always null. A parse error or a non-integer entry stops the loop,
        // silently, after any earlier ids have already been published.
        return null;
    }

    public void onDocumentReady() {
        if (c_2.a()) {
            c_2.c("jscorelog", "onDocumentReady");
        }

        // The ready flag is set before onJsCoreReady runs, so code triggered by that notification
        // sees the core as ready.
        AppbrandApplicationImpl.getInst().setJsCoreReady(true);
        AppbrandApplicationImpl.getInst().onJsCoreReady();
    }


    /**
     * jscore的日志打印统一接口
     */
    public void print(String level, String log) {
        // Every call is written at error level, whatever the level argument is, before the
        // conditional log below.
        Log.e("qqqqqq", "print..." + level + "," + log);
        if (c_2.a()) {
            c_2.c(level, log);
        }
    }

    public void release() {
        // Setting the flag before releasing the function makes queued GL tasks and later sends
        // return early instead of calling a released handle.
        if (subscribeHandlerFunction != null) {
            mV8HasReleased = true;
            subscribeHandlerFunction.release();
            subscribeHandlerFunction = null;
        }
        if (mJsMsgHandler != null) {
            // Both the audio-release message and the quit Runnable enter the same queue in order.
            // The players are therefore released before the Looper stops.
            Message msg = mJsMsgHandler.obtainMessage(MSG_AUDIO_ALL_RELEASE_EVENT);
            msg.sendToTarget();
            mJsMsgHandler.post(new Runnable() {
                @Override
                public void run() {
                    // This runs on the jsmsg thread, so myLooper() is that thread's Looper, and
                    // quitting it ends the thread's run().
                    Looper.myLooper().quit();
                }
            });
        }
    }

    /**
     * Value holder for an asynchronous call: the API name, its parameter string and the callback
     * id used to route the result back.
     */
    public static class NativeApiEvent {
        public NativeApiEvent(String api, String params, int callbackId) {
            mApi = api;
            mParams = params;
            mCallbackId = callbackId;
        }

        public String mApi;
        public String mParams;
        public int mCallbackId;
    }

}
