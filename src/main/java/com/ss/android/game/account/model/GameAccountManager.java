/*
 * Holds the app-wide account state in one eagerly created instance: the current user, login
 * session, logged-in flag and login-state listeners, with parts persisted in SettingsStore. init,
 * once a device id exists, restores the persisted login flag and calls dispatchLoginState, which
 * loads the cached user, refetches it while logged in and notifies listeners. bindUser saves a new
 * session, persists the login flag and refetches the user; onBindResult then marks the login
 * successful before reporting to the caller. deliverResult and dispatchListeners call inline for
 * @GameWorkerThread targets and otherwise post to the main thread.
 */
package com.ss.android.game.account.model;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.frameworks.core.thread.TTPriority;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.activity.AuthorizeActivity;
import com.ss.android.common.applog.AppLog;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.game.account.model.net.GameLoginService;
import com.ss.android.prefs.SettingsStore;
import com.ss.android.smallgame.EventLogger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帐号相关的封装功能总管理类
 */
public class GameAccountManager {

    /**
     * Robust hook: when set and PatchProxy reports a replacement for a method, each guarded method
     * below forwards its arguments there and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created when the class loads, so the constructor's SettingsStore read happens at that
     * moment.
     */
    private static final GameAccountManager instance = new GameAccountManager();

    /**
     * Registered listeners in insertion order; dispatchListeners walks this list on the calling
     * thread.
     */
    private List<LoginStateListener> listeners = new ArrayList<>();
    /**
     * Maps QQ and WX to drawable resource ids; PHONE has no entry, so a lookup for it yields null.
     */
    private Map<LoginType, Integer> loginTypeCodes = new HashMap<>();

    /**
     * Package-private, so code in this package can assign it without going through setCurrentUser;
     * null means no user is loaded.
     */
    GameUser currentUser;

    Gson gson = new Gson();
    /**
     * Bound to the main looper, so posted callback and listener tasks run on the UI thread
     * whichever thread posts them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Written inside the synchronized onLoginSuccess and onLogout; volatile makes the new value
     * visible to unsynchronized readers such as isLoggedIn and dispatchLoginState on other
     * threads.
     */
    volatile boolean loggedIn;
    /**
     * Set by loadCachedUser when it reads the random-role cache; its logged-in path leaves this
     * flag unchanged.
     */
    boolean randomUser;
    /**
     * Replaced in the constructor by the value saved under cacheLoginSession, so a session
     * survives restarts until saveSession overwrites it.
     */
    private String session = "";

    public static GameAccountManager getInstance() {
        return instance;
    }

    private GameAccountManager() {
        loginTypeCodes.put(LoginType.QQ, com.ss.game.account.R.drawable.login_sdk_qq);
        loginTypeCodes.put(LoginType.WX, com.ss.game.account.R.drawable.login_sdk_weixin);
        session = SettingsStore.getInstance().getString("cacheLoginSession", "");
    }

    public void addListener(LoginStateListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 16373, new Class[]{LoginStateListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 16373, new Class[]{LoginStateListener.class}, Void.TYPE);
            return;
        }
        // Null and already-registered listeners are ignored, so adding the same listener twice
        // still gives one delivery per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(LoginStateListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 16374, new Class[]{LoginStateListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 16374, new Class[]{LoginStateListener.class}, Void.TYPE);
            return;
        }
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    @Nullable
    public GameUser getCurrentUser() {
        return currentUser;
    }

    public long getUserId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16375, new Class[0], Long.TYPE)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16375, new Class[0], Long.TYPE);
        }
        long uid;
        // Without a loaded user the id saved under cacheUserId is returned, 0 when none was saved
        // or after onLogout reset it; after saveUserId(false, 42) with no loaded user this returns
        // 42.
        if (currentUser == null) {
            uid = SettingsStore.getInstance().getLong("cacheUserId", 0L);
        } else {
            uid = currentUser.userId;
        }
        Logger.d("GameAccountManager", "GameAccountManager#UserId = " + uid);
        return uid;
    }

    void saveUserId(boolean clear, long uid) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(clear ? (byte) 1 : (byte) 0), new Long(uid)}, this, changeQuickRedirect, false, 16376, new Class[]{Boolean.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(clear ? (byte) 1 : (byte) 0), new Long(uid)}, this, changeQuickRedirect, false, 16376, new Class[]{Boolean.TYPE, Long.TYPE}, Void.TYPE);
        } else if (clear) {
            SettingsStore.getInstance().putLong("cacheUserId", 0L);
        } else {
            SettingsStore.getInstance().putLong("cacheUserId", uid);
        }
    }

    /**
     * Only replaces the in-memory user; it neither persists it (see saveUserInfo) nor notifies
     * listeners (see notifyUserChanged).
     */
    public void setCurrentUser(GameUser currentUser) {
        this.currentUser = currentUser;
    }

    public String getLoginSession() {
        return session;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Set once init gets past the device-id check and never reset, so the restore in init runs at
     * most once per process.
     */
    private boolean initialized = false;

    /**
     * 初始化
     */
    public void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 16377, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 16377, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Does nothing while AppLog.getDeviceId() is empty, so an early call can be repeated later. Once the
        // rest runs, every later call returns here.
        if (initialized || TextUtils.isEmpty(AppLog.getDeviceId())) {
            return;
        }
        if (initialized) {
            return;
        }
        initialized = true;
        // A persisted cacheLoginState, written by bindUser, marks the user logged in before
        // dispatchLoginState runs, so the logged-in cache is loaded and refetched instead of the
        // random-role cache.
        if (SettingsStore.getInstance().getBoolean("cacheLoginState", false)) {
            onLoginSuccess();
        }
        dispatchLoginState(context);
    }

    public boolean isRandomUser() {
        return randomUser;
    }

    public void setRandomUser(boolean randomUser) {
        this.randomUser = randomUser;
    }

    /**
     * 拉用户信息
     */
    public void fetchUser(ResultCallback<GameUser> resultCallback) {
        if (PatchProxy.isSupport(new Object[]{resultCallback}, this, changeQuickRedirect, false, 16378, new Class[]{ResultCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resultCallback}, this, changeQuickRedirect, false, 16378, new Class[]{ResultCallback.class}, Void.TYPE);
            return;
        }
        // A service instance is built on every call; LoginResponseCallback handles the reply,
        // wrapped by SafeResponseCallback so its exceptions become a failure instead of escaping
        // the network callback.
        GameLoginService gameLoginService = RetrofitUtils.createSsService("https://game.api.example/", GameLoginService.class);
        gameLoginService.getUser("/user_info/get", Collections.emptyMap()).enqueue(new SafeResponseCallback(new LoginResponseCallback(this, resultCallback)));
    }

    /**
     * 随机角色
     */
    public void fetchRandomRole(ResultCallback<GameUser> resultCallback) {
        if (PatchProxy.isSupport(new Object[]{resultCallback}, this, changeQuickRedirect, false, 16379, new Class[]{ResultCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resultCallback}, this, changeQuickRedirect, false, 16379, new Class[]{ResultCallback.class}, Void.TYPE);
            return;
        }
        // Same pattern as fetchUser against the random-role endpoint, with
        // UserInfoResponseCallback handling the reply.
        GameLoginService gameLoginService = RetrofitUtils.createSsService("https://game.api.example/", GameLoginService.class);
        gameLoginService.randomRole("/user_info/rand", Collections.emptyMap()).enqueue(new SafeResponseCallback(new UserInfoResponseCallback(this, resultCallback)));
    }

    /**
     * 角色初始化
     */
    public void initUser(Map<String, Object> map, ResultCallback<String> resultCallback) {
        if (PatchProxy.isSupport(new Object[]{map, resultCallback}, this, changeQuickRedirect, false, 16380, new Class[]{Map.class, ResultCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{map, resultCallback}, this, changeQuickRedirect, false, 16380, new Class[]{Map.class, ResultCallback.class}, Void.TYPE);
            return;
        }
        GameLoginService gameLoginService = RetrofitUtils.createSsService("https://game.api.example/", GameLoginService.class);
        gameLoginService.initUser(map).enqueue(new SafeResponseCallback(new InitUserCallback(this, resultCallback)));
    }

    /**
     * 打开第三方授权页面
     */
    public void openAuthorize(Context activity, LoginType loginType) {
        if (PatchProxy.isSupport(new Object[]{activity, loginType}, this, changeQuickRedirect, false, 16381, new Class[]{Context.class, LoginType.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, loginType}, this, changeQuickRedirect, false, 16381, new Class[]{Context.class, LoginType.class}, Void.TYPE);
            return;
        }
        // QQ maps to qzone_sns and WX to weixin; PHONE or null leaves platform empty, so no page
        // opens and nothing is reported to the caller.
        String platform = "";
        if (loginType == LoginType.QQ) {
            platform = "qzone_sns";
        } else if (loginType == LoginType.WX) {
            platform = "weixin";
        }
        if (!TextUtils.isEmpty(platform)) {
            // No new-task flag is added, so the context must be one that can start an activity
            // directly, normally an Activity.
            Intent intent = new Intent(activity, AuthorizeActivity.class);
            intent.putExtra("platform", platform);
            activity.startActivity(intent);
        }
    }

    /**
     * Holds the callback of the latest loginWithToken call; each new call replaces it, and the
     * same holds for the callback fields below.
     */
    com.bytedance.sdk.account.api.call.ApiCallback<com.bytedance.sdk.account.api.call.AccountResponse> tokenLoginCallback;

    /**
     * 第三方Token登录
     */
    public void loginWithToken(com.bytedance.sdk.account.api.QuickLoginApi wrapper, Map<String, Object> params, ResultCallback<String> resultCallback) {
        if (PatchProxy.isSupport(new Object[]{wrapper, params, resultCallback}, this, changeQuickRedirect, false, 16382, new Class[]{com.bytedance.sdk.account.api.QuickLoginApi.class, Map.class, ResultCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{wrapper, params, resultCallback}, this, changeQuickRedirect, false, 16382, new Class[]{com.bytedance.sdk.account.api.QuickLoginApi.class, Map.class, ResultCallback.class}, Void.TYPE);
            return;
        }
        // params must contain platform_app_id, platform, access_token and expires_in; a missing
        // key makes toString throw NullPointerException, and expires_in must parse as a long, e.g.
        // "7200" becomes 7200L, or Long.valueOf throws NumberFormatException.
        tokenLoginCallback = new ProfileLoginCallback(this, resultCallback);
        wrapper.ssoWithAccessTokenLogin(params.get("platform_app_id").toString(), params.get("platform").toString(), params.get("access_token").toString(),
                Long.valueOf(params.get("expires_in").toString()), null, tokenLoginCallback);
    }

    com.bytedance.sdk.account.api.call.ApiCallback<com.bytedance.sdk.account.api.call.AccountResponse> authCodeCallback;

    /**
     * 第三方Code登录
     */
    public void loginWithCode(com.bytedance.sdk.account.api.QuickLoginApi wrapper, Map<String, Object> params, ResultCallback<String> resultCallback) {
        if (PatchProxy.isSupport(new Object[]{wrapper, params, resultCallback}, this, changeQuickRedirect, false, 16383, new Class[]{com.bytedance.sdk.account.api.QuickLoginApi.class, Map.class, ResultCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{wrapper, params, resultCallback}, this, changeQuickRedirect, false, 16383, new Class[]{com.bytedance.sdk.account.api.QuickLoginApi.class, Map.class, ResultCallback.class}, Void.TYPE);
            return;
        }
        authCodeCallback = new AlternateProfileLoginCallback(this, resultCallback);
        // Only platform and code are read from params, and a missing one throws
        // NullPointerException; the other arguments are fixed as null, 0L and null.
        wrapper.ssoWithAuthCodeLogin(null, params.get("platform").toString(), params.get("code").toString(), 0L, null, authCodeCallback);
    }

    com.bytedance.sdk.account.mobile.request.callback.RequestCallback<com.bytedance.sdk.account.mobile.data.MobileData> quickLoginCallback;

    /**
     * 手机验证码登录并绑定第三方帐号: logs in with the SMS code and binds the third-party profile
     * that platformKey names (empty when there is none).
     */
    public void bindMobileLogin(com.bytedance.sdk.account.api.AccountApi wrapper, String mobile, String code, String captcha, AuthResultCallback<String> resultCallback) {
        if (PatchProxy.isSupport(new Object[]{wrapper, mobile, code, captcha, resultCallback}, this, changeQuickRedirect, false, 16384, new Class[]{com.bytedance.sdk.account.api.AccountApi.class, String.class, String.class, String.class, AuthResultCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{wrapper, mobile, code, captcha, resultCallback}, this, changeQuickRedirect, false, 16384, new Class[]{com.bytedance.sdk.account.api.AccountApi.class, String.class, String.class, String.class, AuthResultCallback.class}, Void.TYPE);
            return;
        }
        quickLoginCallback = new SessionLoginCallback(this, resultCallback);
        // platformKey is read at call time, so it must be set before this call to bind a
        // third-party profile.
        wrapper.quickLogin(mobile, code, captcha, platformKey, quickLoginCallback);
    }

    com.bytedance.sdk.account.mobile.request.callback.RequestCallback<com.bytedance.sdk.account.mobile.data.MobileData> smsLoginCallback;

    /**
     * 手机验证码登录 (注册校验码/表单注册)
     */
    public void verifyCode(com.bytedance.sdk.account.api.AccountApi wrapper, String mobile, String code, String captcha, AuthResultCallback<String> resultCallback) {
        if (PatchProxy.isSupport(new Object[]{wrapper, mobile, code, captcha, resultCallback}, this, changeQuickRedirect, false, 16385, new Class[]{com.bytedance.sdk.account.api.AccountApi.class, String.class, String.class, String.class, AuthResultCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{wrapper, mobile, code, captcha, resultCallback}, this, changeQuickRedirect, false, 16385, new Class[]{com.bytedance.sdk.account.api.AccountApi.class, String.class, String.class, String.class, AuthResultCallback.class}, Void.TYPE);
            return;
        }
        smsLoginCallback = new SmsLoginCallback(this, resultCallback);
        // Unlike bindMobileLogin, no platform key is passed.
        wrapper.smsLogin(mobile, code, captcha, smsLoginCallback);
    }

    /**
     * 上传角色信息
     */
    public void uploadUser(Map<String, Object> roleInfo, ResultCallback<Void> voidResultCallback) {
        if (PatchProxy.isSupport(new Object[]{roleInfo, voidResultCallback}, this, changeQuickRedirect, false, 16386, new Class[]{Map.class, ResultCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{roleInfo, voidResultCallback}, this, changeQuickRedirect, false, 16386, new Class[]{Map.class, ResultCallback.class}, Void.TYPE);
            return;
        }
        GameLoginService gameLoginService = RetrofitUtils.createSsService("https://game.api.example/", GameLoginService.class);
        gameLoginService.uploadUser("/user_info/upload", roleInfo).enqueue(new SafeResponseCallback(new SimpleResultCallback(this, voidResultCallback)));
    }

    /**
     * 退出
     */
    public void logoutAsync(ResultCallback<Void> resultCallback) {
        if (PatchProxy.isSupport(new Object[]{resultCallback}, this, changeQuickRedirect, false, 16387, new Class[]{ResultCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resultCallback}, this, changeQuickRedirect, false, 16387, new Class[]{ResultCallback.class}, Void.TYPE);
            return;
        }
        // Returns at once; the logout runs in LogoutTask on the shared background executor at
        // normal priority, and the callback is handed to that task.
        LogoutTask runnable = new LogoutTask(this, TTPriority.Priority.NORMAL, resultCallback);
        com.bytedance.frameworks.core.thread.BackgroundExecutor.getInstance().submit(runnable);
    }

    com.bytedance.sdk.account.api.call.ApiCallback<com.bytedance.sdk.account.api.call.ApiResponse> accountCallback;

    public void unbindAccount(ResultCallback<Void> resultCallback, com.bytedance.sdk.account.api.AccountApi apiWrapper) {
        if (PatchProxy.isSupport(new Object[]{resultCallback, apiWrapper}, this, changeQuickRedirect, false, 16388, new Class[]{ResultCallback.class, com.bytedance.sdk.account.api.AccountApi.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resultCallback, apiWrapper}, this, changeQuickRedirect, false, 16388, new Class[]{ResultCallback.class, com.bytedance.sdk.account.api.AccountApi.class}, Void.TYPE);
            return;
        }
        // The account API call made here is logout, with LogoutCallback handling its response.
        accountCallback = new LogoutCallback(this, resultCallback);
        apiWrapper.logout(accountCallback);
    }

    /**
     * Returns the field itself, so a caller that changes the map changes it for every later
     * reader.
     */
    public Map<LoginType, Integer> getLoginTypeCodes() {
        return loginTypeCodes;
    }

    /**
     * Private, so its only callers are init, when the login flag was persisted, and onBindResult
     * after a non-error fetch; it dispatches LoginListenerLoggedIn and logs the login_success
     * event.
     */
    private synchronized void onLoginSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16390, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16390, new Class[0], Void.TYPE);
            return;
        }
        // The flag is set before dispatch, so listeners called inline already see isLoggedIn() as
        // true.
        loggedIn = true;
        dispatchListeners(new LoginListenerLoggedIn(this));
        EventLogger.logBundle("login_success", (Bundle) null);
    }

    /**
     * The flag is cleared before dispatch, so inline listeners see isLoggedIn() false; the saved
     * user id is then reset to 0, which getUserId returns while no user is loaded.
     */
    final synchronized void onLogout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16391, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16391, new Class[0], Void.TYPE);
            return;
        }
        loggedIn = false;
        dispatchListeners(new LoginListenerLoggedOut(this));
        saveUserId(true, 0);
    }

    /**
     * loadCachedUser calls this after every cache load, including when the cache was empty and
     * currentUser became null.
     */
    public void notifyUserChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16392, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16392, new Class[0], Void.TYPE);
            return;
        }
        dispatchListeners(new LoginListenerUser(this));
    }

    private void dispatchListeners(ListenerAction listenerAction) {
        if (PatchProxy.isSupport(new Object[]{listenerAction}, this, changeQuickRedirect, false, 16393, new Class[]{ListenerAction.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listenerAction}, this, changeQuickRedirect, false, 16393, new Class[]{ListenerAction.class}, Void.TYPE);
            return;
        }
        if (null == listeners || listeners.isEmpty()) {
            return;
        }
        // Listeners called inline must not call addListener or removeListener, since changing this
        // list during the loop makes its iterator throw ConcurrentModificationException.
        for (LoginStateListener listener : listeners) {
            if (null != listener) {
                // Annotated listeners run right here on the dispatching thread; others get a
                // DeliverListenerTask posted to the main looper and run after this method returns.
                if (runsOnWorkerThread(listener)) {
                    listenerAction.apply(listener);
                } else {
                    mainHandler.post(new DeliverListenerTask(this, listenerAction, listener));
                }
            }
        }
    }

    <T> void deliverResult(ResultCallback<T> resultCallback, int resultCode, T data) {
        if (PatchProxy.isSupport(new Object[]{resultCallback, new Integer(resultCode), data}, this, changeQuickRedirect, false, 16394, new Class[]{ResultCallback.class, Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resultCallback, new Integer(resultCode), data}, this, changeQuickRedirect, false, 16394, new Class[]{ResultCallback.class, Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        // A null callback means the result is dropped without notice.
        if (null != resultCallback) {
            try {
                // onResult 带 @GameWorkerThread 注解时直接回调，否则切到主线程
                Method targetMethod = null;
                // getDeclaredMethods looks only at the callback's own runtime class, so an
                // onResult inherited from a superclass is not found and the result is posted;
                // bridge methods are skipped and the first match wins.
                for (Method method : resultCallback.getClass().getDeclaredMethods()) {
                    if (!method.isBridge() && "onResult".equals(method.getName())) {
                        targetMethod = method;
                        break;
                    }
                }
                // For example, an anonymous callback whose onResult carries @GameWorkerThread is
                // called right here on the current thread; without it the call arrives later
                // through DeliverCallbackTask on the main looper.
                if (targetMethod != null && targetMethod.isAnnotationPresent(
                        GameWorkerThread.class)) {
                    resultCallback.onResult(resultCode, data);
                } else {
                    mainHandler.post(new DeliverCallbackTask(this, resultCallback, resultCode, data));
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    private boolean runsOnWorkerThread(LoginStateListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 16395, new Class[]{LoginStateListener.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 16395, new Class[]{LoginStateListener.class}, Boolean.TYPE);
        }
        // Unlike deliverResult, which inspects the onResult method, this checks the annotation on
        // the listener's class, so annotating only its methods has no effect here.
        return (null != listener) && listener.getClass().isAnnotationPresent(GameWorkerThread.class);
    }

    void dispatchLoginState(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 16396, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 16396, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // The cached user (logged-in or random) is loaded first, then refreshed from the server
        // while logged in; UserInfoCallback may open the user detail page afterwards.
        loadCachedUser(loggedIn);
        if (loggedIn) {
            fetchUser(new UserInfoCallback(this, context));
        }
        // Listeners then receive LoginStateAction with the context, after the cached user was
        // loaded and while any refetch is still in flight.
        dispatchListeners(new LoginStateAction(this, context));
    }

    /**
     * Writes the current user to the login cache ("loginCacheUser") and its id, so the next start
     * restores it.
     */
    public void saveUserInfo() {
        // Without a current user nothing is written, and the earlier cache and id stay as they
        // were.
        if (currentUser != null) {
            SettingsStore.getInstance().putString("loginCacheUser", gson.toJson(currentUser));
            saveUserId(false, currentUser.userId);
        }
    }

    /**
     * Chooses the cache by login state: loginCacheUser when logged in, otherwise randomCacheData/,
     * which alone also sets randomUser; an empty entry leaves currentUser null.
     */
    private void loadCachedUser(boolean isLogin) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16397, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16397, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (isLogin) {
            Logger.i("account_debug", "loadInternal");
            String u = SettingsStore.getInstance().getString("loginCacheUser", "");
            if (!TextUtils.isEmpty(u)) {
                Logger.i("account_debug", "loadInternal1");
                // Gson throws JsonSyntaxException on a malformed cached string, and it escapes to
                // the caller.
                currentUser = gson.fromJson(u, GameUser.class);
            } else {
                Logger.i("account_debug", "loadInternal2");
                currentUser = null;
            }
        } else {
            Logger.i("account_debug", "loadInternal3");
            String u = SettingsStore.getInstance().getString("randomCacheData/", "");
            if (!TextUtils.isEmpty(u)) {
                Logger.i("account_debug", "loadInternal4");
                currentUser = gson.fromJson(u, GameUser.class);
                randomUser = true;
            } else {
                Logger.i("account_debug", "loadInternal5");
                currentUser = null;
                randomUser = false;
            }
        }
        notifyUserChanged();
    }

    /**
     * Only the value 0 lets bindUser upload the bound user's name and avatar; it starts at -1 and
     * nothing in this class changes it.
     */
    int loginStage = -1;

    /**
     * 帐号绑定
     */
    final void bindUser(String session, boolean shouldBind, GameUser boundUser, ResultCallback<String> resultCallback) {
        if (PatchProxy.isSupport(new Object[]{session, Byte.valueOf(shouldBind ? (byte) 1 : (byte) 0), boundUser, resultCallback}, this, changeQuickRedirect, false, 16398, new Class[]{String.class, Boolean.TYPE, GameUser.class, ResultCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{session, Byte.valueOf(shouldBind ? (byte) 1 : (byte) 0), boundUser, resultCallback}, this, changeQuickRedirect, false, 16398, new Class[]{String.class, Boolean.TYPE, GameUser.class, ResultCallback.class}, Void.TYPE);
            return;
        }
        // The bind upload needs loginStage 0, shouldBind and a non-null boundUser;
        // UserBindCallback handles its reply apart from the user fetch below, so the two replies
        // may arrive in either order.
        if (loginStage == 0 && shouldBind) {
            Map<String, Object> map = new HashMap<>();
            if (null != boundUser) {
                map.put("name", boundUser.name);
                map.put("avatar", boundUser.avatarUrl);
                Logger.i("account_debug", "userbind start " + boundUser.name + " avatar " + boundUser.avatarUrl);
                GameLoginService gameLoginService = RetrofitUtils.createSsService("https://game.api.example/", GameLoginService.class);
                gameLoginService.userBind("/user_info/bind", map).enqueue(
                        new SafeResponseCallback(new UserBindCallback(this)));
            }
        }
        // Session and login flag are persisted before the fetch starts, so even if the fetch fails
        // the next init restores the logged-in state and getLoginSession returns this session.
        saveSession(session);
        SettingsStore.getInstance().putBoolean("cacheLoginState", true);
        // resultCallback is reached only through BindResultCallback and onBindResult, after login
        // state has been updated.
        fetchUser(new BindResultCallback(this, shouldBind, boundUser, resultCallback));
    }

    void saveSession(String session) {
        if (PatchProxy.isSupport(new Object[]{session}, this, changeQuickRedirect, false, 16399, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{session}, this, changeQuickRedirect, false, 16399, new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.session = session;
        SettingsStore.getInstance().putString("cacheLoginSession", this.session);
    }

    final void onBindResult(boolean shouldBind, GameUser boundUser, ResultCallback resultCallback, int resultCode, GameUser gameUser) {
        // resultCode 2 only reports "net error" and leaves login state untouched; every other code
        // counts as success and calls onLoginSuccess first.
        if (resultCode == 2) {
            deliverResult(resultCallback, resultCode, "net error");
        } else {
            onLoginSuccess();
            // With shouldBind and code 3 the bound user replaces currentUser and its id is saved;
            // a boundUser with userId 42 makes getUserId() return 42.
            if (shouldBind && resultCode == 3) {
                currentUser = boundUser;
                if (currentUser != null) {
                    saveUserId(false, currentUser.userId);
                }
            }
            // The data is "net error" or empty, matching the String type of the callback bindUser
            // receives.
            deliverResult(resultCallback, resultCode, "");
        }
    }

    /**
     * Lets dispatchListeners apply one event either inline or inside a posted DeliverListenerTask
     * without knowing which listener method it calls.
     */
    interface ListenerAction {
        void apply(LoginStateListener listener);
    }

    public interface ResultCallback<T> {
        void onResult(int resultCode, @Nullable T data);
    }

    /**
     * Callback type taken by bindMobileLogin and verifyCode, which hand it to their SDK callbacks.
     */
    public interface AuthResultCallback<T> extends ResultCallback<T> {
        void onAuthResult(String name, String avatar);
    }

    /**
     * Sent by bindMobileLogin as the platform to bind; never changed in this class, so it stays
     * empty unless set from elsewhere in the package.
     */
    String platformKey = "";

    public interface LoginStateListener {
        void onLoggedIn();

        void onUserChanged(GameUser user);

        void onLoggedOut();
    }

    /**
     * Only QQ and WX have an authorize platform and an icon entry; PHONE has neither.
     */
    public enum LoginType {
        PHONE,
        QQ,
        WX;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Wraps the Retrofit callback of every server call the manager makes: it runs the delegate and
     * turns any exception from its onResponse into a monitor report plus a call to onFailure.
     */
    class SafeResponseCallback implements com.bytedance.retrofit2.Callback<String> {

        public static ChangeQuickRedirect changeQuickRedirect;

        private com.bytedance.retrofit2.Callback<String> delegate;

        public SafeResponseCallback(@NonNull com.bytedance.retrofit2.Callback<String> delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onResponse(Call<String> call, SsResponse<String> response) {
            if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 16427, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 16427, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
                return;
            }
            try {
                delegate.onResponse(call, response);
            } catch (Throwable t) {
                // The report carries the response body and delegate class under
                // account_response_monitor; the call is then routed to onFailure with a generic
                // "net work error" Throwable, so the delegate's failure path runs in place of the
                // thrown error.
                JSONObject extra = new JSONObject();
                try {
                    extra.put("body", response.body());
                    extra.put("clazz", delegate.getClass());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                com.bytedance.framwork.core.monitor.MonitorReporter.logService("account_response_monitor", 1, extra);
                com.bytedance.common.utility.Logger.reportException(t);
                onFailure(call, new Throwable("net work error"));
                Logger.i("account_debug", "CallbackWithTryCatch " + t.getMessage());
            }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            if (PatchProxy.isSupport(new Object[]{call, t}, this, changeQuickRedirect, false, 16428, new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, t}, this, changeQuickRedirect, false, 16428, new Class[]{Call.class, Throwable.class}, Void.TYPE);
                return;
            }
            try {
                // An exception from the delegate's failure handler is reported and swallowed here.
                delegate.onFailure(call, t);
            } catch (Throwable ex) {
                com.bytedance.common.utility.Logger.reportException(ex);
            }
        }
    }
}
