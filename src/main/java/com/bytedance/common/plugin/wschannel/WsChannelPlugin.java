/*
 * Wraps a native PushManager long-connection client behind IWsChannelPlugin. init builds the
 * manager, a PushObserver and a reusable URL vector. openConnection fills a ConnectionParams from
 * the app description and URL list, then starts the connection, and destroy tears the manager
 * down. The native library loads in a static block; if that fails, init asks the depend adapter to
 * load it instead. init must run before openConnection, which otherwise throws; without it,
 * isConnected and sendMessage return false and the state notifications do nothing. Server payloads
 * and connection events reach the IMessageHandler given to init through PushObserver, with events
 * sent as small JSON objects.
 */
package com.bytedance.common.plugin.wschannel;

import android.content.Context;

import com.bytedance.common.plugin.baseface.BasePlugin;
import com.bytedance.common.plugin.interfaces.wschannel.IBaseWsApp;
import com.bytedance.common.plugin.interfaces.wschannel.IMessageHandler;
import com.bytedance.common.plugin.interfaces.wschannel.IWsChannelDepend;
import com.bytedance.common.plugin.interfaces.wschannel.IWsChannelPlugin;
import com.bytedance.common.plugin.mop.MopImpl;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.wschannel.pushmanager.CallbackObjectPointerWrapper;
import com.bytedance.common.wschannel.pushmanager.Callee;
import com.bytedance.common.wschannel.pushmanager.ConnectionState;
import com.bytedance.common.wschannel.pushmanager.PushManager;
import com.bytedance.common.wschannel.pushmanager.StringVector;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 长链通用插件的入口，所有的实现通过这个实现
 */
public class WsChannelPlugin extends BasePlugin implements IWsChannelPlugin {
    /**
     * Read by the PatchProxy check that opens each method; when that check succeeds, the
     * dispatched call replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * True only when the static block's System.loadLibrary call succeeded; init reads it to decide
     * whether to ask the adapter to load the library.
     */
    private static boolean sLibraryLoaded = false;

    /**
     * Native client; it is null before init and after a successful destroy, and each public method
     * checks it before use.
     */
    private PushManager mPushManager;

    /**
     * Kept so that destroy can remove the same observer instance that init registered.
     */
    private PushObserver mPushObserver;

    private PushManager.ConnectionParams mPushParameters;

    /**
     * Reused across calls: each openConnection clears it and refills it from the given list, so
     * only the latest URLs are passed on.
     */
    private StringVector mUrlVector;

    private IMessageHandler mMessageHandler;

    /**
     * Held weakly so the plugin does not keep the Context alive; get() may return null once the
     * Context is collected, and that null is passed on to getNetworkType.
     */
    private WeakReference<Context> mContextRef;

    static {
        // Catching Throwable also covers UnsatisfiedLinkError, so the class still loads without
        // the library and init can retry the load through the adapter.
        try {
            System.loadLibrary("PushManager");
            sLibraryLoaded = true;
        } catch (Throwable e) {
            sLibraryLoaded = false;
        }
    }

    @Override
    @MopImpl
    public void destroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1828, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1828, new Class[0], Void.TYPE);
            return;
        }
        // The observer is removed first so no callback reaches the message handler during
        // teardown; the mode is then set to Stop before the connection closes and the native
        // object is deleted.
        try {
            if (mPushManager != null) {
                mPushManager.getCallbackManager().removeObserver(mPushObserver);
                mPushManager.setupMode(PushManager.Mode.Stop);
                mPushManager.enableLogging(false);
                mPushManager.stopConnection();
                mPushManager.delete();
                // Nulling the field makes the later public calls no-ops; if an earlier step
                // throws, the field stays set.
                mPushManager = null;
            }
        } catch (Throwable e) {
            // Failures are only printed, so destroy never throws to its caller.
            e.printStackTrace();
        }

    }

    /**
     * 初始化
     *
     * @param context        应用context
     * @param messageHandler 服务端消息回调处理接口
     */
    @Override
    @MopImpl
    public void init(Context context, IMessageHandler messageHandler) {
        if (PatchProxy.isSupport(new Object[]{context, messageHandler}, this, changeQuickRedirect, false, 1829, new Class[]{Context.class, IMessageHandler.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, messageHandler}, this, changeQuickRedirect, false, 1829, new Class[]{Context.class, IMessageHandler.class}, Void.TYPE);
            return;
        }
        Logger.debug("WsChannelPlugin", "init");
        // A null context is rejected before any field changes.
        if (context == null) {
            throw new IllegalArgumentException("context is null !!!");
        }
        Logger.debug("WsChannelPlugin", "init2");
        if (!sLibraryLoaded) {
            // Fallback load through the host adapter; with no adapter set, this does nothing.
            WsChannelDependManager.inst().loadLibrary(context, "PushManager");
        }
        Logger.debug("WsChannelPlugin", "init3");
        // Each call replaces the context, handler, observer, manager and URL vector with new
        // objects.
        mContextRef = new WeakReference<>(context);
        mMessageHandler = messageHandler;
        mPushObserver = new PushObserver();
        mPushManager = new PushManager();
        mPushParameters = new PushManager.ConnectionParams();
        mUrlVector = new StringVector();
        // destroy undoes each of these three steps: observer registration, RunAndKeepAlive mode
        // and logging.
        mPushManager.getCallbackManager().addObserver(mPushObserver);
        mPushManager.setupMode(PushManager.Mode.RunAndKeepAlive);
        // Native logging follows the adapter's loggerDebug, which is false when no adapter is set.
        mPushManager.enableLogging(WsChannelDependManager.inst().loggerDebug());
        Logger.debug("WsChannelPlugin", "init4");
    }

    /**
     * 返回连接是否建立
     *
     * @return {@code true} 链接已经建立 {@code false} 链接没有建立
     */
    @Override
    @MopImpl
    public boolean isConnected() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1830, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1830, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Stays false when init has not run or destroy has cleared the manager.
        boolean isConnected = false;
        if (mPushManager != null) {
            isConnected = mPushManager.isConnected();
        }
        return isConnected;
    }

    /**
     * 通知服务端应用状态改变
     *
     * @param state 1 为进入前台，其他值为进入后台
     */
    @Override
    @MopImpl
    public void onAppStateChanged(int state) {
        if (PatchProxy.isSupport(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 1831, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 1831, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (mPushManager != null) {
            PushManager.AppState appStateChanged;
            // Only 1 maps to DidEnterForeground; any other value, such as 0 or 2, is sent as
            // WillEnterBackground.
            switch (state) {
                case 1:
                    appStateChanged = PushManager.AppState.DidEnterForeground;
                    break;
                default:
                    appStateChanged = PushManager.AppState.WillEnterBackground;
                    break;
            }
            mPushManager.appStateChanged(appStateChanged);
        }
    }

    /**
     * 通知网络状态改变
     * 注意：仅通知网络状态改变，不进行网络检测
     *
     * @param state 1 未知，2 不可达，3 WiFi，其他值为移动网络
     */
    @Override
    @MopImpl
    public void onNetworkStateChanged(int state) {
        if (PatchProxy.isSupport(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 1832, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 1832, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (mPushManager != null) {
            Logger.info("WSCHANNEL", "onNetworkStateChanged:" + state);
            PushManager.ReachabilityState currentRss;
            // Example: 3 becomes ReachableViaWiFi, and 1 becomes ReachableUnKnown; 0 or 4 fall
            // through to the default, ReachableViaWWAN.
            switch (state) {
                case 2:
                    currentRss = PushManager.ReachabilityState.NotReachable;
                    break;
                case 3:
                    currentRss = PushManager.ReachabilityState.ReachableViaWiFi;
                    break;
                case 1:
                    currentRss = PushManager.ReachabilityState.ReachableUnKnown;
                    break;
                default:
                    currentRss = PushManager.ReachabilityState.ReachableViaWWAN;
                    break;
            }
            mPushManager.networkStateChanged(currentRss);
        }
    }

    /**
     * 参数改变时调用，先停止长链，再用新参数重新建立
     *
     * @param baseWsApp 长链接口相关应用参数
     * @param urls      长链链接建立地址列表
     */
    @Override
    @MopImpl
    public void onParameterChange(IBaseWsApp baseWsApp, List<String> urls) {
        if (PatchProxy.isSupport(new Object[]{baseWsApp, urls}, this, changeQuickRedirect, false, 1833, new Class[]{IBaseWsApp.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{baseWsApp, urls}, this, changeQuickRedirect, false, 1833, new Class[]{IBaseWsApp.class, List.class}, Void.TYPE);
            return;
        }
        // The old connection is stopped before the new one opens; if openConnection then throws,
        // the plugin is left with no running connection.
        stopConnection();
        openConnection(baseWsApp, urls);
    }

    /**
     * 参数改变时调用，先停止长链，再用新参数重新建立
     *
     * @param configMap 长链服务动态配置参数
     * @param baseWsApp 长链接口相关应用参数
     * @param urls      长链链接建立地址列表
     */
    @Override
    @MopImpl
    public void onParameterChange(Map<String, Object> configMap, IBaseWsApp baseWsApp, List<String> urls) {
        if (PatchProxy.isSupport(new Object[]{configMap, baseWsApp, urls}, this, changeQuickRedirect, false, 1834, new Class[]{Map.class, IBaseWsApp.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{configMap, baseWsApp, urls}, this, changeQuickRedirect, false, 1834, new Class[]{Map.class, IBaseWsApp.class, List.class}, Void.TYPE);
            return;
        }
        // Same stop-then-open order, using the config-map form of openConnection.
        stopConnection();
        openConnection(configMap, baseWsApp, urls);
    }

    /**
     * 打开链接
     *
     * @param baseWsApp 长链接口相关应用参数
     * @param urls      长链链接建立地址列表
     */
    @Override
    @MopImpl
    public void openConnection(IBaseWsApp baseWsApp, List<String> urls) {
        if (PatchProxy.isSupport(new Object[]{baseWsApp, urls}, this, changeQuickRedirect, false, 1835, new Class[]{IBaseWsApp.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{baseWsApp, urls}, this, changeQuickRedirect, false, 1835, new Class[]{IBaseWsApp.class, List.class}, Void.TYPE);
            return;
        }
        Logger.debug("WsChannelPlugin", "openConnection1");
        // One check covers four cases, all reported with the same URL message: init not run, no
        // URL vector, a null list or an empty list.
        if (mPushManager == null || mUrlVector == null || urls == null || urls.size() <= 0) {
            throw new IllegalArgumentException("urls size <= 0 !!!");
        }

        // Clearing first keeps URLs from an earlier call out of this connection.
        mUrlVector.clear();
        for (String url : urls) {
            mUrlVector.add(url);
        }
        // A fresh ConnectionParams is built on each call.
        PushManager.ConnectionParams pushParameters = new PushManager.ConnectionParams();
        pushParameters.setUrls(mUrlVector);
        // The app key, fpid, SDK version and platform are fixed here, whereas the config-map form
        // reads them from its map.
        pushParameters.setAppKey("YOUR_APP_KEY");
        pushParameters.setFpid(1);
        pushParameters.setSdkVersion(2);
        pushParameters.setAppVersion(baseWsApp.getAppVersion());
        pushParameters.setAppId(baseWsApp.getAppId());
        // Device and install ids must be decimal strings that fit in a long, so "123" becomes
        // 123L. A null or "abc" makes Long.parseLong throw NumberFormatException out of this
        // method, before startConnection runs.
        pushParameters.setDeviceId(Long.parseLong(baseWsApp.getDeviceId()));
        pushParameters.setInstallId(Long.parseLong(baseWsApp.getInstallId()));
        pushParameters.setSessionId(baseWsApp.getSessionId());
        pushParameters.setPlatform(0);
        // init has run by this point, since mPushManager is non-null, so mContextRef is set; its
        // get() may still return null.
        pushParameters.setNetwork(WsChannelDependManager.inst().getNetworkType(mContextRef.get()));
        mPushManager.startConnection(pushParameters);
    }

    /**
     * 打开链接
     *
     * @param configMap 长链服务动态配置参数
     * @param baseWsApp 长链接口相关应用参数
     * @param urls      长链链接建立地址列表
     */
    @Override
    @MopImpl
    public void openConnection(Map<String, Object> configMap, IBaseWsApp baseWsApp, List<String> urls) {
        if (PatchProxy.isSupport(new Object[]{configMap, baseWsApp, urls}, this, changeQuickRedirect, false, 1836, new Class[]{Map.class, IBaseWsApp.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{configMap, baseWsApp, urls}, this, changeQuickRedirect, false, 1836, new Class[]{Map.class, IBaseWsApp.class, List.class}, Void.TYPE);
            return;
        }
        Logger.debug("WsChannelPlugin", "openConnection2");
        // Same four-case check as the other form of openConnection.
        if (mPushManager == null || mUrlVector == null || urls == null || urls.size() <= 0) {
            throw new IllegalArgumentException("urls size <= 0 !!!");
        }

        mUrlVector.clear();
        for (String url : urls) {
            mUrlVector.add(url);
        }
        PushManager.ConnectionParams pushParameters = new PushManager.ConnectionParams();
        pushParameters.setUrls(mUrlVector);
        // The map is checked only after mUrlVector is refilled, so a rejected map still leaves the
        // new URLs in the vector.
        if (configMap == null || configMap.isEmpty()) {
            throw new IllegalArgumentException("configMap is empty !!!");
        }
        // Any failure inside is printed and rethrown as one IllegalArgumentException. This
        // includes a value that is not an Integer, a bad id string, or an error from
        // startConnection.
        try {
            // A missing app_key is not rejected: String.valueOf turns the null into the text
            // "null".
            pushParameters.setAppKey(String.valueOf(configMap.get("app_key")));
            pushParameters.setFpid((Integer) configMap.get("f_pid"));
            pushParameters.setSdkVersion((Integer) configMap.get("sdk_version"));
            pushParameters.setPlatform((Integer) configMap.get("platform"));
            pushParameters.setAppVersion(baseWsApp.getAppVersion());
            pushParameters.setAppId(baseWsApp.getAppId());
            pushParameters.setDeviceId(Long.parseLong(baseWsApp.getDeviceId()));
            pushParameters.setInstallId(Long.parseLong(baseWsApp.getInstallId()));
            pushParameters.setSessionId(baseWsApp.getSessionId());
            pushParameters.setNetwork(WsChannelDependManager.inst().getNetworkType(mContextRef.get()));
            mPushManager.startConnection(pushParameters);
        } catch (Throwable e) {
            e.printStackTrace();
            throw new IllegalArgumentException("configMap contain err params !!!");
        }
    }

    /**
     * 发送自定义的二进制数据
     *
     * @param payload 需要发送的payload数据
     * @return {@code true} 如果发送字节数组提交成功；{@code false} 如果发送字节数组提交失败。
     */
    @Override
    @MopImpl
    public boolean sendMessage(byte[] payload) {
        if (PatchProxy.isSupport(new Object[]{payload}, this, changeQuickRedirect, false, 1837, new Class[]{byte[].class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{payload}, this, changeQuickRedirect, false, 1837, new Class[]{byte[].class}, Boolean.TYPE)).booleanValue();
        }
        boolean vf = false;
        if (mPushManager != null) {
            // asyncSendBinary's result is returned as it is; the method returns false without
            // sending when init has not run.
            vf = mPushManager.asyncSendBinary(payload);
        }
        return vf;
    }

    @Override
    @MopImpl
    public void setAdapter(IWsChannelDepend depend) {
        if (PatchProxy.isSupport(new Object[]{depend}, this, changeQuickRedirect, false, 1838, new Class[]{IWsChannelDepend.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{depend}, this, changeQuickRedirect, false, 1838, new Class[]{IWsChannelDepend.class}, Void.TYPE);
        } else {
            // The adapter is stored on the shared WsChannelDependManager, so every plugin instance
            // sees it, and destroy leaves it in place.
            WsChannelDependManager.inst().setAdapter(depend);
        }
    }

    /**
     * 停止链接
     */
    @Override
    @MopImpl
    public void stopConnection() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1839, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1839, new Class[0], Void.TYPE);
        } else if (mPushManager != null) {
            // Only the connection stops; the manager, observer and mode all stay, which lets
            // onParameterChange reopen it straight away.
            mPushManager.stopConnection();
        }
    }

    /**
     * 真正接收长链服务端下发消息的类
     */
    class PushObserver extends Callee {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCallback(CallbackObjectPointerWrapper callbackWrapper) {
            if (PatchProxy.isSupport(new Object[]{callbackWrapper}, this, changeQuickRedirect, false, 1840, new Class[]{CallbackObjectPointerWrapper.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{callbackWrapper}, this, changeQuickRedirect, false, 1840, new Class[]{CallbackObjectPointerWrapper.class}, Void.TYPE);
                return;
            }
            // The super call runs before the payload bytes are read; if no handler is set, the
            // bytes are dropped.
            super.onCallback(callbackWrapper);
            byte[] bytes = callbackWrapper.getPtr().payload();
            if (mMessageHandler != null) {
                mMessageHandler.onMessage(bytes);
            }
        }

        @Override
        public void onConnectionError(ConnectionState state, String url, String error) {
            if (PatchProxy.isSupport(new Object[]{state, url, error}, this, changeQuickRedirect, false, 1841, new Class[]{ConnectionState.class, String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{state, url, error}, this, changeQuickRedirect, false, 1841, new Class[]{ConnectionState.class, String.class, String.class}, Void.TYPE);
                return;
            }
            super.onConnectionError(state, url, error);
            WsChannelDependManager.inst().loggerD("WsChannelService", "state = " + state + " url = " + url + " error = " + error);
            // The try covers both building the JSON and calling the handler, so an exception
            // thrown by onConnection is swallowed too.
            try {
                JSONObject jsonObject = new JSONObject();
                // Error events carry type 0 plus the error text, while state changes carry type 1
                // with no error, so a handler tells them apart by type.
                jsonObject.put("type", 0);
                // swigValue gives the native integer code of the state, so handlers receive a
                // number rather than an enum name.
                jsonObject.put("state", state.swigValue());
                jsonObject.put("url", url);
                jsonObject.put("error", error);
                if (mMessageHandler != null) {
                    mMessageHandler.onConnection(jsonObject);
                }
            } catch (Throwable e) {
            }
        }

        @Override
        public void onConnectionStateChanged(ConnectionState state, String url) {
            if (PatchProxy.isSupport(new Object[]{state, url}, this, changeQuickRedirect, false, 1842, new Class[]{ConnectionState.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{state, url}, this, changeQuickRedirect, false, 1842, new Class[]{ConnectionState.class, String.class}, Void.TYPE);
                return;
            }
            super.onConnectionStateChanged(state, url);
            WsChannelDependManager.inst().loggerD("WsChannelService", "state = " + state + " url = " + url);
            // Same JSON delivery as onConnectionError, except that the type is 1 and there is no
            // error field; failures are swallowed in the same way.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", 1);
                jsonObject.put("state", state.swigValue());
                jsonObject.put("url", url);
                if (mMessageHandler != null) {
                    mMessageHandler.onConnection(jsonObject);
                }
            } catch (Throwable e) {
            }
        }
    }
}
