package com.tt.miniapp;

import android.os.Handler;
import android.os.Looper;

import com.tt.frontendapiinterface.IActivityLife;
import com.tt.frontendapiinterface.IJsBridge;
import com.tt.frontendapiinterface.IRuntime;
import com.tt.miniapphost.AppInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The running mini app or game of this process: its AppInfo, install path, JS runtime and bridge,
 * the page stack and the show/hide observers. AppbrandApplicationImpl is the one implementation.
 */
public abstract class AppbrandApplication {
    protected AppInfo mAppInfo;
    protected String mAppInstallPath;
    protected IActivityLife mActivityLife;
    protected final List<ILifecycleObserver> mObservers = new CopyOnWriteArrayList<>();
    private Handler mMainHandler;

    public static AppbrandApplication getInst() {
        return AppbrandApplicationImpl.getInst();
    }

    public abstract void onCreate();

    public abstract IRuntime getRuntime();

    public abstract IJsBridge getV8JsBridge();

    public abstract void executeScript(String script);

    public abstract void executeInJsThread(Runnable runnable);

    public abstract void execJsInCurrentThread(String script);

    public abstract void executeInGLThread(Runnable runnable);

    public abstract void invokeHandler(int webViewId, int callbackId, String result);

    public abstract void publish(int webViewId, String event, String data);

    public abstract void onDrawFrame();

    public abstract String getCurrentPage();

    public AppInfo getAppInfo() {
        return mAppInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        mAppInfo = appInfo;
    }

    public String getAppInstallPath() {
        return mAppInstallPath;
    }

    public void setAppInstallPath(String appInstallPath) {
        mAppInstallPath = appInstallPath;
    }

    public IActivityLife getActivityLife() {
        return mActivityLife;
    }

    public void setActivityLife(IActivityLife activityLife) {
        mActivityLife = activityLife;
    }

    /** The page the user sees: the current page of the page stack, else the entry page. */
    public String getCurrentPagePath() {
        String page = getCurrentPage();
        if (page == null && mAppInfo != null) {
            page = mAppInfo.startPage;
        }
        return page;
    }

    public synchronized Handler getMainHandler() {
        if (mMainHandler == null) {
            mMainHandler = new Handler(Looper.getMainLooper());
        }
        return mMainHandler;
    }

    public void registerLifecycleObserver(ILifecycleObserver observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void ungisterLifecycleObserver(ILifecycleObserver observer) {
        mObservers.remove(observer);
    }

    /** Told when the mini app comes to the foreground or leaves it. */
    public interface ILifecycleObserver {
        void onShow();

        void onHide();
    }
}
