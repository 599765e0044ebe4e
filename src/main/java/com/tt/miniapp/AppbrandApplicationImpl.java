/*
 * Acts as the process-wide mini-app runtime singleton. It starts a dedicated JS thread with its
 * own Looper and creates a V8 runtime that exposes a bridge object, config objects and a
 * path-checked loadScript function to scripts. Script work is funnelled through that thread's
 * queue. onCreate must run before init, executeScript or executeInJsThread, because they silently
 * do nothing while mJsLoop is null. A lifecycle callback counts started activities to drive onShow
 * and onHide; onHide schedules a delayed process kill that onShow cancels.
 */
package com.tt.miniapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.eclipsesource.v8.JavaCallback;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.storage.async.Action;
import com.storage.async.Observable;
import com.storage.async.Schedulers;
import com.tt.frontendapiinterface.IActivityLife;
import com.tt.frontendapiinterface.IBackPressedManager;
import com.tt.frontendapiinterface.IJsBridge;
import com.tt.frontendapiinterface.IRuntime;
import com.tt.miniapp.audio.AudioManager;
import com.tt.miniapp.call.PhoneCallImpl;
import com.tt.miniapp.dialog.ActionSheetImpl;
import com.tt.miniapp.dialog.DialogImpl;
import com.tt.miniapp.location.LocationImpl;
import com.tt.miniapp.monitor.MonitorHandler;
import com.tt.miniapp.net.DownloadRequestImpl;
import com.tt.miniapp.net.OperateRequestTaskImpl;
import com.tt.miniapp.net.OperateUploadTaskImpl;
import com.tt.miniapp.net.RequestImpl;
import com.tt.miniapp.net.UploadRequestImpl;
import com.tt.miniapp.net.download.OperateDownloadTaskImpl;
import com.tt.miniapp.toast.HideToastImpl;
import com.tt.miniapp.toast.ToastImpl;
import com.tt.miniapp.toast.ToastManager;
import com.tt.miniapp.util.DevicesUtil;
import com.tt.miniapphost.util.ToolUtils;
import com.tt.miniapp.v8bridge.V8GameJsBridge;
import com.tt.miniapp.v8bridge.V8JsBridge;
import com.tt.miniapphost.ActivityContainer;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppInfo;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.AppbrandPackage;
import com.tt.miniapphost.GlobalData;
import com.tt.miniapphost.IDCreator;
import com.tt.miniapphost.MiniappHostBase;
import com.tt.miniapphost.ModeManager;
import com.tt.miniapphost.NativeModule;
import com.tt.miniapphost.dynamic.BaseBundleManager;
import com.tt.miniapphost.util.FileUtil;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class AppbrandApplicationImpl extends AppbrandApplication {

    private static final String TAG = "tma_AppbrandApplicationImpl";

    /**
     * Created lazily by getInst; the private constructor leaves getInst as the only way to obtain
     * an instance.
     */
    private static AppbrandApplicationImpl sInstance;

    /**
     * Target of executeInGLThread; while it is null, runnables passed there are dropped.
     */
    private JSDispatch mJSDispatch;

    private boolean mJsCoreReady;

    private WebViewManager webViewManager;

    private AppConfig appConfig;

    private AppbrandRouter router;

    private ImmersedStatusBarHelper.ImmersedStatusBarFace immersedStatusBarFace;

    private IBackPressedManager mBackPressedManager;

    private String mAppRefer;

    /**
     * Started in onCreate, and its Looper is handed to mMonitorHandler, so monitor work runs off
     * the main and JS threads.
     */
    private HandlerThread mMonitorThread;

    private MonitorHandler mMonitorHandler;

    @Override
    public IRuntime getRuntime() {
        return runTime;
    }

    /**
     * Wraps mV8 and is replaced each time either initV8 runs; executeScript and
     * execJsInCurrentThread run scripts through it.
     */
    IRuntime runTime;

    /**
     * Synchronized on the class, so concurrent first calls still create exactly one instance.
     */
    @NonNull
    public static synchronized AppbrandApplicationImpl getInst() {
        if (sInstance == null) {
            synchronized (AppbrandApplicationImpl.class) {
                if (sInstance == null) {
                    sInstance = new AppbrandApplicationImpl();
                }
            }
        }
        return sInstance;
    }

    private AppbrandApplicationImpl() {
    }

    /**
     * Holds the runtime from the most recent initV8 call; the first initV8's loadScript and the
     * two-argument executeScript run scripts on it.
     */
    V8 mV8;

    /**
     * Static and replaced by each onCreate; null until then, which turns the JS-thread entry
     * points into no-ops.
     */
    static JsLoop mJsLoop;

    /**
     * Numbers JS threads in creation order, so the first is named "v8js#1", the next "v8js#2".
     */
    private static AtomicInteger atomicInteger = new AtomicInteger(0);

    /**
     * Runs on the main Looper; what 1 is the delayed exit posted by onHide, and what 2 is the
     * debug message posted from JsLoop.handleMessage.
     */
    static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The shutdown runs on a shortIO scheduler thread rather than on the main thread.
                // It finishes every activity still held by ActivityContainer and then kills this
                // process.
                Observable.create(new Action() {
                    @Override
                    public void act() {
                        if (AppBrandLogger.debug()) {
                            AppBrandLogger.d(TAG, "enter background kill self");
                        }
                        for (WeakReference<Activity> weakReference : ActivityContainer.getInst().getActivitys()) {
                            Activity activity = weakReference.get();
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                        try {
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).schudleOn(Schedulers.shortIO()).subscribeSimple();
            } else if (msg.what == 2) {
                // Queues a trivial script onto the JS thread only once the loop exists; the result
                // is discarded.
                if (mJsLoop != null) {
                    mJsLoop.execCommand(new Runnable() {
                        @Override
                        public void run() {
                            getInst().executeScript("1+1");
                        }
                    });
                }
            }
        }
    };

    /**
     * Binds seven methods of the bridge object onto the V8 object, each under the same name in JS
     * and Java. Each Class array must match the Java method's parameter list for the binding to
     * resolve.
     */
    private void registerV8Bridge(V8Object v8Object, Object extenal) {
        v8Object.registerJavaMethod(extenal, "onNetworkStatusChange", "onNetworkStatusChange", new Class<?>[0]);
        v8Object.registerJavaMethod(extenal, "invoke", "invoke", new Class<?>[]{String.class, String.class, int.class});
        v8Object.registerJavaMethod(extenal, "publish", "publish", new Class<?>[]{String.class, String.class, String.class});
        v8Object.registerJavaMethod(extenal, "print", "print", new Class<?>[]{String.class, String.class});
        v8Object.registerJavaMethod(extenal, "onDocumentReady", "onDocumentReady", new Class<?>[]{});
        v8Object.registerJavaMethod(extenal, "setTimer", "setTimer", new Class<?>[]{String.class, Integer.TYPE, Long.TYPE});
        v8Object.registerJavaMethod(extenal, "clearTimer", "clearTimer", new Class<?>[]{String.class, Integer.TYPE});
    }

    /**
     * Queues initV8 on the JS thread so the runtime is created on the thread that later runs
     * scripts; nothing happens before onCreate.
     */
    public void init(final String launchInfo) {
        if (mJsLoop != null) {
            mJsLoop.execCommand(new Runnable() {
                @Override
                public void run() {
                    initV8(launchInfo);
                }
            });
        }

    }

    @Override
    public void onCreate() {
        AppBrandLogger.d(TAG, "--------onCreate---- ");
        // A new loop and thread are created on every call; execCommand callers block until that
        // thread has built its Handler.
        mJsLoop = new JsLoop();
        new Thread(mJsLoop, "v8js#" + atomicInteger.addAndGet(1)).start();
        webViewManager = new WebViewManager();
        // Registered on the application context, so the callback sees the activities of the whole
        // application and drives onShow and onHide.
        AppbrandContext.getInst().getApplicationContext().registerActivityLifecycleCallbacks(new AppbrandActivityLifeCycleCallback(this));
        // Adds the built-in module package first. The loop below then registers the modules of
        // every package held by the context, each under its getName value.
        AppbrandContext.getInst().registerAppbrandPackage(new AppbrandPackage() {
            @Override
            public List<NativeModule> createNativeModues(AppbrandContext appbrandContext) {
                List<NativeModule> nativeModuleList = new ArrayList<>();
                nativeModuleList.add(new OperateRequestTaskImpl(appbrandContext));
                nativeModuleList.add(new DownloadRequestImpl(appbrandContext));
                nativeModuleList.add(new OperateDownloadTaskImpl(appbrandContext));
                nativeModuleList.add(new UploadRequestImpl(appbrandContext));
                nativeModuleList.add(new OperateUploadTaskImpl(appbrandContext));
                nativeModuleList.add(new RequestImpl(appbrandContext));

                nativeModuleList.add(new ActionSheetImpl(appbrandContext));
                nativeModuleList.add(new DialogImpl(appbrandContext));

                nativeModuleList.add(new ToastImpl(appbrandContext));
                nativeModuleList.add(new HideToastImpl(appbrandContext));

                nativeModuleList.add(new PhoneCallImpl(appbrandContext));

                nativeModuleList.add(new GameKeyBoardModule(appbrandContext));
                nativeModuleList.add(new LocationImpl(appbrandContext));
                return nativeModuleList;
            }
        });
        for (AppbrandPackage appbrandPackage : AppbrandContext.getInst().getAppbrandPackage()) {
            // A package that returns null contributes no modules and is skipped.
            List<NativeModule> nativeModuleList = appbrandPackage.createNativeModues(AppbrandContext.getInst());
            if (nativeModuleList != null) {
                for (NativeModule nativeModule : nativeModuleList) {
                    ModeManager.getInst().register(nativeModule.getName(), nativeModule);
                }
            }
        }
        // Uses a HandlerThread so that getLooper can return its Looper, which MonitorHandler then
        // uses.
        mMonitorThread = new HandlerThread("TmaMonitorThread");
        mMonitorThread.start();
        mMonitorHandler = new MonitorHandler(mMonitorThread.getLooper());
        mMonitorHandler.start();
    }

    public MonitorHandler getMonitorHandler() {
        return mMonitorHandler;
    }

    public WebViewManager getWebViewManager() {
        return webViewManager;
    }

    @Override
    public IJsBridge getV8JsBridge() {
        return v8JsBridge;
    }

    private IJsBridge v8JsBridge;

    @Override
    public String getCurrentPage() {
        // Always returns null here.
        return null;
    }

    /**
     * Static and never reset; every activity start increments it. onShow skips the JS bridge only
     * while it equals 1. For example, starting the first activity gives 1 and skips the bridge,
     * while returning later from the background gives 3 and notifies it.
     */
    static int startTime = 0;

    @Nullable
    public AppConfig getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    /**
     * Takes a file path. If the file does not exist, the previously set config is kept rather than
     * cleared.
     */
    public void parseAppConfig(String config) {
        if (new File(config).exists()) {
            String content = FileUtil.readString(config, "utf-8");
            AppConfig appConfig = AppConfig.parseAppConfig(content);
            setAppConfig(appConfig);
        }
    }

    public void setJsCoreReady(boolean ready) {
        this.mJsCoreReady = ready;
    }

    public boolean getJsCoreReady() {
        return mJsCoreReady;
    }

    public String getAppRefer() {
        return mAppRefer;
    }

    public void setAppRefer(String appRefer) {
        this.mAppRefer = appRefer;
    }

    public void onLaunch() {
    }

    public void onShow() {
        // Audio is resumed before the JS side hears onShow.
        AudioManager.getInst().onEnterForground();
        // 首次进入前台时不通知service
        if (startTime != 1) {
            final IJsBridge jsBridge = AppbrandApplication.getInst().getV8JsBridge();
            if (jsBridge != null) {
                jsBridge.onShow();
            }
        }
        // Sends the process name and appId to the host off the main thread. If getAppInfo returns
        // null, the NullPointerException is caught and only printed.
        Observable.create(new Action() {
            @Override
            public void act() {
                String processName = ToolUtils.getCurProcessName(AppbrandContext.getInst().getApplicationContext());
                AppInfo appInfo = AppbrandApplication.getInst().getAppInfo();
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("processName", processName);
                    jsonObject.put("appId", appInfo.appId);
                    AcrossProcessBridge.hostAction("tmaLaunchFlag", jsonObject.toString(), IDCreator.create());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).schudleOn(Schedulers.shortIO()).subscribeSimple();
        // Cancels the five-minute exit queued by onHide, so returning to the foreground within
        // that window keeps the process alive.
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
        // Observers are notified after the JS bridge, in list order.
        for (ILifecycleObserver iLifecycleObserver : mObservers) {
            iLifecycleObserver.onShow();
        }

    }

    public void onHide() {
        // Toasts are cleared and audio is paused before the JS side hears onHide.
        ToastManager.clearToast();
        AudioManager.getInst().onEnterBackground();
        final IJsBridge jsBridge = AppbrandApplication.getInst().getV8JsBridge();
        if (jsBridge != null) {
            jsBridge.onHide();
        }
        // 5 * 60 * 1000 = 300000 ms, after which the main handler finishes every activity and
        // kills the process unless onShow removes the message first.
        handler.sendEmptyMessageDelayed(1, 5 * 60 * 1000);
        for (ILifecycleObserver iLifecycleObserver : mObservers) {
            iLifecycleObserver.onHide();
        }
    }

    public void onError(String error) {

    }

    /*
     * 本地创建v8runtime
     * */
    final synchronized void initV8(String launchInfo) {
        // Runs on the calling thread, which is the JS thread when reached through init. A single
        // V8Object is exposed as both "tt" and "ttJSCore". Releasing it afterwards drops only the
        // Java handle, while the JS globals still reference the object.
        V8 runtime = V8.createV8Runtime();
        mV8 = runtime;
        runTime = new V8Runtime(runtime);
        v8JsBridge = new V8JsBridge(runTime);
        V8Object v8Object = new V8Object(runtime);
        registerV8Bridge(v8Object, v8JsBridge);
        runtime.add("tt", v8Object);
        runtime.add("ttJSCore", v8Object);
        v8Object.release();

        // The config object carries the platform, the raw launch string and a debug flag from
        // VConsoleManager for the current appId. It is exposed under two global names.
        v8Object = new V8Object(runtime);
        v8Object.add("platform", "android");
        v8Object.add("launch", launchInfo);
        boolean vConsoleSwitchOn = VConsoleManager.isVConsoleSwitchOn(AppbrandContext.getInst().getApplicationContext(), getAppInfo().appId, getAppInfo().isLocalTest);
        v8Object.add("debug", vConsoleSwitchOn);
        runtime.add("__wxConfig", v8Object);
        runtime.add("nativeTMAConfig", v8Object);
        v8Object.release();

        // Defines a global loadScript(path). The path is resolved against the run directory for
        // the current appId and version, then canonicalised so ".." segments collapse before any
        // check. Calls with any other argument count run nothing. Exceptions are logged and
        // swallowed, and the function returns undefined to JS in every case.
        runtime.registerJavaMethod(new JavaCallback() {
            @Override
            public Object invoke(V8Object receiver, V8Array args) {
                if (args.length() == 1) {
                    String path = args.getString(0);
                    AppBrandLogger.d(TAG, "loadScript path " + path);
                    File rootPath = AppbrandConstant.getAppRunDir(AppbrandContext.getInst().getApplicationContext(), getAppInfo().appId, getAppInfo().version);
                    try {
                        File file = new File(rootPath, path);
                        file = file.getCanonicalFile();
                        File serverDir = GlobalData.getAppServiceDir(AppbrandContext.getInst().getApplicationContext());
                        if (file.exists() && serverDir.exists()) {
                            // A file runs only if its immediate parent directory has the same name
                            // as the app service directory and the file lies under the app run
                            // directory or directly in the service directory itself. If the file or
                            // the service directory is missing, nothing runs.
                            if (file.getParentFile().getName().equals(serverDir.getName())
                                    && (isInsideDir(rootPath, file) || file.getParentFile().equals(serverDir.getCanonicalFile()))) {
                                String script = FileUtil.readString(file.getAbsolutePath(), "utf-8");
                                if (AppBrandLogger.debug()) {
                                    AppBrandLogger.d(TAG, "load script " + script);
                                }
                                // Passing the file name labels the script in V8 stack traces; line
                                // offset 0 keeps line numbers as they are in the file.
                                mV8.executeVoidScript(script, file.getName(), 0);
                            }
                        }
                    } catch (Exception e) {
                        AppBrandLogger.e(TAG, "loadscript ", e);
                    }
                }
                return null;
            }
        }, "loadScript");

    }

    /**
     * Same setup as the other initV8, except that type 1 selects V8JsBridge and any other value
     * selects V8GameJsBridge. The config has no debug flag, and loadScript checks only containment
     * and existence.
     */
    public synchronized void initV8(String launchInfo, int type, IRuntimeCreated runtimeCreated) {
        AppBrandLogger.e(TAG, "initV8 " + launchInfo + "," + type);
        // The final kept in the variable lets the loadScript callback below run scripts on this
        // exact runtime rather than on whatever mV8 holds later.
        final V8 runtime = V8.createV8Runtime();
        mV8 = runtime;
        runTime = new V8Runtime(runtime);
        if (type == 1) {
            v8JsBridge = new V8JsBridge(runTime);
        } else {
            v8JsBridge = new V8GameJsBridge(runTime);
        }
        V8Object v8Object = new V8Object(runtime);
        registerV8Bridge(v8Object, v8JsBridge);
        runtime.add("tt", v8Object);
        runtime.add("ttJSCore", v8Object);

        V8Object configObject = new V8Object(runtime);
        configObject.add("platform", "android");
        configObject.add("launch", launchInfo);
        runtime.add("__wxConfig", configObject);
        runtime.add("nativeTMAConfig", configObject);
        configObject.release();

        runtime.registerJavaMethod(new JavaCallback() {
            @Override
            public Object invoke(V8Object receiver, V8Array args) {
                if (args.length() == 1) {
                    String path = args.getString(0);
                    AppBrandLogger.d(TAG, "loadScript path " + path);
                    File rootPath = AppbrandConstant.getAppRunDir(AppbrandContext.getInst().getApplicationContext(), getAppInfo().appId, getAppInfo().version);
                    try {
                        File file = new File(rootPath, path);
                        file = file.getCanonicalFile();
                        AppBrandLogger.d(TAG, "loadFile path " + file.getAbsolutePath());
                        // Only files strictly below the run directory pass. For example, with root
                        // /d/app, the file /d/app2/x.js fails because the prefix compared is
                        // "/d/app/".
                        if (isInsideDir(rootPath, file) && file.exists()) {
                            String script = FileUtil.readString(file.getAbsolutePath(), "utf-8");
                            AppBrandLogger.d(TAG, "load script " + script);
                            runtime.executeScript(script);
                        }
                    } catch (Exception e) {
                        AppBrandLogger.e(TAG, "loadscript ", e);
                    }
                }
                // Releases the argument and receiver handles after each call, unlike the other
                // loadScript.
                args.release();
                receiver.release();
                return null;
            }
        }, "loadScript");
        v8Object.release();
        // The callback runs on this thread before the locker is released, so it can still use the
        // runtime here.
        if (runtimeCreated != null) {
            runtimeCreated.onRuntimeCreated(mV8);
        }
        // Releases this thread's lock on the runtime, so another thread can acquire the lock and
        // use the runtime afterwards.
        runtime.getLocker().release();
    }

    /**
     * Compares canonical paths, with a trailing separator added to the base. The directory itself
     * therefore never counts as inside, and sibling directories that share a name prefix do not
     * match.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }

    /**
     * Held as weak references so that registration does not keep listeners alive. Cleared
     * references are skipped when notifying but stay in the list.
     */
    List<WeakReference<JsCoreReadyListener>> jsCoreReadyList = new ArrayList<>();

    /**
     * Posts to the main thread, so listeners run there in registration order. It does not change
     * mJsCoreReady.
     */
    public void onJsCoreReady() {
        AppBrandLogger.d(TAG, "onJsCoreReady");
        AppbrandContext.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (WeakReference<JsCoreReadyListener> jsCoreReadyListenerWeakReference : jsCoreReadyList) {
                    JsCoreReadyListener jsCoreReadyListener = jsCoreReadyListenerWeakReference.get();
                    if (jsCoreReadyListener != null) {
                        jsCoreReadyListener.onJsCoreReady();
                    }
                }
            }
        });
    }

    @Override
    public void executeScript(final String script) {
        if (mJsLoop != null) {
            mJsLoop.execCommand(new Runnable() {
                @Override
                public void run() {
                    runTime.executeScript(script);
                }
            });
        }
    }

    /**
     * Any Throwable from the script is printed and swallowed inside the runnable, so a failing
     * script does not propagate an exception.
     */
    public void executeScript(final String script, final String fileName) {
        if (mJsLoop != null) {
            mJsLoop.execCommand(new Runnable() {
                @Override
                public void run() {
                    try {
                        mV8.executeVoidScript(script, fileName, 0);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            });
        }

    }

    @Override
    public void executeInJsThread(Runnable runnable) {
        if (mJsLoop != null) {
            mJsLoop.execCommand(runnable);
        }

    }

    /**
     * Runs immediately without switching threads, so the caller must already be on the JS thread
     * and initV8 must have run.
     */
    @Override
    public void execJsInCurrentThread(String script) {
        runTime.executeScript(script);
    }

    public void setJSDispatch(JSDispatch jsDispatch) {
        this.mJSDispatch = jsDispatch;
    }

    static LinkedBlockingQueue<Runnable> glQueue = new LinkedBlockingQueue<>();

    @Override
    public void executeInGLThread(Runnable runnable) {
        // A null dispatcher or a null runnable is ignored silently.
        if (mJSDispatch != null && runnable != null) {
            mJSDispatch.dispatch(runnable);
        }
    }

    @Override
    public void invokeHandler(int webViewId, int callbackId, String result) {
        if (webViewManager != null) {
            webViewManager.invokeHandler(webViewId, callbackId, result);
        }
    }

    @Override
    public void publish(int webViewId, String event, String data) {
        if (webViewManager != null) {
            webViewManager.publish(webViewId, event, data);
        }
    }

    /**
     * Drains the queue in FIFO order on the calling thread, including runnables added while the
     * drain is running. It returns as soon as poll finds the queue empty.
     */
    @Override
    public void onDrawFrame() {
        while (true) {
            Runnable pop = glQueue.poll();
            if (pop == null) {
                break;
            }
            pop.run();
        }

    }

    public void setAppRouter(AppbrandRouter router) {
        this.router = router;

    }

    public AppbrandRouter getAppRouter() {
        return router;
    }

    /**
     * Null listeners are ignored. Adding the same listener twice stores two entries, so it is
     * notified twice.
     */
    public void addJsCoreReady(JsCoreReadyListener jsCoreReadyListener) {
        if (jsCoreReadyListener != null) {
            jsCoreReadyList.add(new WeakReference<>(jsCoreReadyListener));
        }

    }

    public static interface JsCoreReadyListener {
        void onJsCoreReady();
    }

    /**
     * -1 marks the value as not yet computed; getWebViewInnerWidth caches it after the first call
     * and never recomputes it.
     */
    private int mWebViewInnerWidth = -1;

    public int getWebViewInnerWidth() {
        if (mWebViewInnerWidth < 0) {
            Application application = AppbrandContext.getInst().getApplicationContext();
            // Divides the screen width by the pixel ratio and rounds up. If the ratio is a float,
            // 1080 / 2.75 = 392.7 becomes 393.
            mWebViewInnerWidth = (int) Math.ceil(DevicesUtil.getScreenWidth(application) / DevicesUtil.getPixelRadio(application));
        }
        return mWebViewInnerWidth;
    }

    public void setImmersedStatusBarFace(ImmersedStatusBarHelper.ImmersedStatusBarFace face) {
        immersedStatusBarFace = face;
    }

    public ImmersedStatusBarHelper.ImmersedStatusBarFace getImmersedStatusBarFace() {
        return immersedStatusBarFace;
    }

    public IBackPressedManager getBackPressedManager() {
        return mBackPressedManager;
    }

    public void setBackPressedmanager(IBackPressedManager backpressedManager) {
        mBackPressedManager = backpressedManager;
    }

    /**
     * Returns an empty string when there is no app info or when anything throws while building the
     * message. Otherwise it lists the base bundle version, app name, id and version, plus the
     * current pages when an activity life object is available.
     */
    static String makeCrashMsg() {
        String crashMsg = "";
        try {
            AppInfo appInfo = AppbrandApplication.getInst().getAppInfo();
            if (appInfo == null) {
                return crashMsg;
            }
            String appName = appInfo.appName;
            String appId = appInfo.appId;
            String appVersion = appInfo.version;
            StringBuilder sb = new StringBuilder();
            sb.append("----------TMA crash Info------------");
            sb.append("baseBundleVersion ").append(BaseBundleManager.getCurrentBaseVersion(AppbrandContext.getInst().getApplicationContext())).append("\n");
            sb.append("appName ").append(appName).append("\n");
            sb.append("appId ").append(appId).append("\n");
            sb.append("appVersion ").append(appVersion).append("\n");
            IActivityLife activityLife = AppbrandApplication.getInst().getActivityLife();
            if (activityLife != null) {
                List<String> currentPageInfo = activityLife.getCurrentPageInfo();
                sb.append("--pages---\n");
                for (String p : currentPageInfo) {
                    sb.append(p + "\n");
                }
                sb.append("--pages---\n");
            }
            sb.append("-------TMA crash Info end------");
            crashMsg = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return crashMsg;
    }

    /**
     * Only the game bridge is released here; a V8JsBridge is left untouched.
     */
    public void release() {
        if (v8JsBridge instanceof V8GameJsBridge) {
            ((V8GameJsBridge) v8JsBridge).release();
        }
    }

    /**
     * Returns false when the current activity is not a MiniappHostBase, which includes when it is
     * null.
     */
    public boolean isBackground() {
        Activity activity = AppbrandContext.getInst().getCurrentActivity();
        if (activity instanceof MiniappHostBase) {
            return ((MiniappHostBase) activity).getActivityProxy().isBackground();
        }
        return false;
    }

    /**
     * Owns the single JS thread. run builds a Looper and Handler on that thread, and execCommand
     * posts runnables to it from any thread.
     */
    static class JsLoop implements Handler.Callback, Runnable {

        static final int MESSAGE_JS = 1;

        private Handler mJsHandler;

        /**
         * Guards the handoff of mJsHandler from the loop thread to callers that are waiting in
         * execCommand.
         */
        private final Object lock = new byte[0];

        @Override
        public void run() {
            // The Handler is created before notifyAll, so woken waiters find it already set.
            Looper.prepare();
            mJsHandler = new Handler(Looper.myLooper(), this);
            synchronized (lock) {
                try {
                    lock.notifyAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Looper.loop();
        }

        /**
         * Blocks the caller until the JS thread has created its Handler. The second null check
         * inside the lock skips the wait if the notify has already happened.
         */
        public void execCommand(Runnable run) {
            if (mJsHandler == null) {
                synchronized (lock) {
                    if (mJsHandler == null) {
                        try {
                            lock.wait();
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
            // Tags the message with MESSAGE_JS so that hasMessages can count pending script work.
            Message msg = Message.obtain(mJsHandler, run);
            msg.what = MESSAGE_JS;
            mJsHandler.sendMessage(msg);
        }

        /**
         * Runs the message's Runnable and returns true. Any Throwable is rethrown as a
         * RuntimeException whose message is "jsbug -- " followed by makeCrashMsg.
         */
        @Override
        public boolean handleMessage(Message msg) {
            try {
                final Runnable callback = msg.getCallback();
                callback.run();
                // With debug logging on, a backlog of JS messages makes the main handler receive
                // MESSAGE_DEBUG 300 ms later.
                if (AppBrandLogger.debug()) {
                    if (mJsHandler.hasMessages(MESSAGE_JS)) {
                        handler.sendEmptyMessageDelayed(MESSAGE_DEBUG, 300);
                    }
                }
                return true;
            } catch (Throwable e) {
                String crash = "jsbug -- " + makeCrashMsg();
                throw new RuntimeException(crash, e);
            }

        }
    }

    /**
     * These match the what codes checked by the main handler, although onHide posts the literal 1
     * for the exit message.
     */
    private static final int MESSAGE_EXIT = 1;
    private static final int MESSAGE_DEBUG = 2;


    /**
     * Counts started minus stopped activities. onShow fires only on the 0 to 1 transition and
     * onHide only on the 1 to 0 transition.
     */
    static class AppbrandActivityLifeCycleCallback implements Application.ActivityLifecycleCallbacks {


        AppbrandActivityLifeCycleCallback(AppbrandApplicationImpl appbrandApplicationImpl) {
            mAppbrandApplication = appbrandApplicationImpl;
        }

        private AppbrandApplicationImpl mAppbrandApplication;

        private int mRunningActivity = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Counts every start, including starts of extra activities while another is already
            // visible, whereas mRunningActivity falls back on stops.
            startTime++;
            mRunningActivity++;
            // Example: A starts (count 1, onShow), B starts (count 2), A stops (count 1), then B
            // stops (count 0, onHide).
            if (mRunningActivity == 1) {
                mAppbrandApplication.onShow();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            mRunningActivity--;
            if (mRunningActivity == 0) {
                mAppbrandApplication.onHide();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
