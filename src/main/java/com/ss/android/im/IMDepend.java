/*
 * Connects the app's account state to the chat SDK client through one lazily created instance.
 * Construction registers a websocket dependency factory, subscribes to the message bus for
 * connection events and attaches itself as the auth observer; init then configures and starts the
 * client and attaches the shared MessageHelper. imLoginNotify chooses between tearing down a
 * session, doing nothing, logging in with the saved token, or fetching a new token over HTTP and
 * then calling login. Failed fetches go through retryService with growing delays. Auth callbacks
 * keep the online flag, and on token or device errors they clear the saved token and re-enter
 * imLoginNotify under per-cause retry counters.
 */
package com.ss.android.im;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.common.newmedia.wschannel.ConnectionState;
import com.bytedance.common.newmedia.wschannel.WsChannelState;
import com.bytedance.common.newmedia.wschannel.event.ConnectionEvent;
import com.bytedance.common.newmedia.wschannel.model.WsChannelMsg;
import com.bytedance.common.utility.Logger;
import com.bytedance.frameworks.runtime.decouplingframework.ServiceCreator;
import com.bytedance.frameworks.runtime.decouplingframework.ServiceManager;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.http.RetrofitFactory;
import com.ss.android.account.model.AccountResponseModel;
import com.ss.android.article.common.json.JsonWrapper;
import com.ss.android.article.common.module.service.ServiceLocator;
import com.ss.android.chat.client.IIMClient;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.IMSDKOptions;
import com.ss.android.chat.client.auth.IAuthObserver;
import com.ss.android.chat.client.auth.IAuthService;
import com.ss.android.chat.client.auth.LoginInfo;
import com.ss.android.chat.client.chat.IChatObserver;
import com.ss.android.chat.client.chat.IChatService;
import com.ss.android.chat.client.im.IIMSDKService;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.client.ws.IIMWSDepend;
import com.ss.android.chat.sdk.im.ChatSdkManager;
import com.ss.android.common.app.AppContext;
import com.ss.android.common.applog.AppLog;
import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.im.api.IMContactsApi;
import com.ss.android.im.helper.MessageHelper;
import com.ss.android.im.log.IMLogMonitorDepend;
import com.ss.android.im.model.UserTokenModel;
import com.ss.android.im.service.IMTokenRunnable;
import com.ss.android.messagebus.MessageBus;
import com.ss.android.messagebus.Subscriber;
import com.ss.android.newmedia.settings.ImSettings;
import com.ss.android.newmedia.settings.LoginSettings;

public class IMDepend implements IAuthObserver {
    private final static String TAG = IMDepend.class.getSimpleName();
    /**
     * Read once when the class loads; it gates the debug toasts and most debug log lines below.
     */
    static boolean DEBUG_IM = Logger.isDebug();
    /**
     * Shared bound for the three retry counters: a counter is bumped only while it is at most 5,
     * so each path retries up to six times before it only reports an error.
     */
    private final static int RETRY_TIME = 5;
    /**
     * Checked at the top of most methods; when PatchProxy reports a replacement for a method, the
     * call is forwarded to it and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static IMDepend instance = null;
    /**
     * Seconds per retry step in retryService; the wait grows linearly with retryGetTokenCount.
     */
    private int delay = 3;
    private MessageHelper mMessageHelper;
    /**
     * Read and written from imLoginNotify, its HTTP callbacks and retryService.
     */
    boolean isTokenGetting = false;
    /**
     * Counts scheduled token retries; reset to zero once a token arrives, in init and in logout.
     */
    int retryGetTokenCount = 0;
    /**
     * Retries after DEVICE_NOT_BIND events; reset in init, logout and onAuthOnline.
     */
    private int retryDeviceCount = 0;
    /**
     * Retries after INVALID_TOKEN events; reset in init, logout and onAuthOnline.
     */
    private int retryInvalidTokenCount = 0;
    /**
     * Set true in onAuthOnline and false in onAuthOffline; logout leaves it unchanged.
     */
    private boolean online = false;
    /**
     * Last token received from the token request; the same value is also persisted through
     * ImSettings.
     */
    String mToken;

    /**
     * Private and reached only through inst, so these registrations happen once for the single
     * instance.
     */
    private IMDepend() {
        // A factory is registered rather than an instance, so a WsDependImpl is built only when
        // the service manager asks for one.
        ServiceManager.registerService(IIMWSDepend.class, new ServiceCreator<IIMWSDepend>() {
            @Override
            public IIMWSDepend create() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16657, new Class[0], IIMWSDepend.class)) {
                    return (IIMWSDepend) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16657, new Class[0], IIMWSDepend.class);
                }
                return new WsDependImpl();
            }
        });

        // Subscribes this object so its @Subscriber methods receive ConnectionEvent and
        // JsonWrapper posts.
        MessageBus.register(this);
        // If no IIMClient is registered at this point, this object is not attached as auth
        // observer, and since the constructor runs once this is not tried again.
        IIMClient client = ServiceLocator.get(IIMClient.class);
        if (client != null) {
            client.registerObserver(IAuthObserver.class, this);
            // The null check guards only the log monitor registration.
            if (client.getService(IIMSDKService.class) != null) {
                client.getService(IIMSDKService.class).regIMLog(IMLogMonitorDepend.inst());
            }
        }
        mMessageHelper = new MessageHelper();
    }

    public static IMDepend inst() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16643, new Class[0], IMDepend.class)) {
            return (IMDepend) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16643, new Class[0], IMDepend.class);
        }
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (IMDepend.class) {
                if (instance == null) {
                    instance = new IMDepend();
                }
            }
        }
        return instance;
    }

    /**
     * Call after inst(); it builds the SDK options, starts the client and clears all three retry
     * counters so a re-init starts fresh.
     */
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16644, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16644, new Class[0], Void.TYPE);
            return;
        }
        if (DEBUG_IM) {
            Logger.e(TAG, "IM init");
        }
        // The numeric option values are passed to the SDK unchanged; only appid comes from AppLog.
        IMSDKOptions options = new IMSDKOptions();
        options.method = 1;
        options.service = 1001;
        options.appid = AppLog.getAppId();
        options.fpid = 72;
        options.setLogLevel(Logger.isDebug() ? Log.DEBUG : Log.ASSERT);
        // overrides the level above with verbose logging
        options.setLogLevel(Log.VERBOSE);
        // The network choice is read from saved settings, so a change takes effect on the next
        // init.
        options.netType = ImSettings.getChatNetChoice();

        IIMClient client = ServiceLocator.get(IIMClient.class);
        if (client != null) {
            client.getService(IAuthService.class).initIMClient(AppContext.getApplication(), options);
            // One MessageHelper receives both message and chat callbacks; these calls use the
            // static IMClient entry points rather than the located client.
            IMClient.registerObserver(IMsgObserver.class, mMessageHelper);
            IMClient.registerObserver(IChatObserver.class, mMessageHelper);
            IMClient.getService(IChatService.class).getAllConversation();
        }

        retryGetTokenCount = 0;
        retryDeviceCount = 0;
        retryInvalidTokenCount = 0;
    }

    public MessageHelper getMessageHelper() {
        return mMessageHelper;
    }

    /**
     * Acts only when LoginSettings reports a logged-in account; otherwise it tears down an online
     * IM session through imLogoutNotify.
     */
    public void login(long uid, String token, String deviceId) {
        if (PatchProxy.isSupport(new Object[]{new Long(uid), token, deviceId}, this, changeQuickRedirect, false, 16645, new Class[]{Long.TYPE, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(uid), token, deviceId}, this, changeQuickRedirect, false, 16645, new Class[]{Long.TYPE, String.class, String.class}, Void.TYPE);
            return;
        }
        if (!LoginSettings.getInstance().isLoggedIn()) {
            IIMClient client = ServiceLocator.get(IIMClient.class);
            if (client != null && client.getService(IIMSDKService.class).isIMOnline()) {
                imLogoutNotify();
            }
        } else {
            // A uid of zero or below is rejected, with a log line only in debug builds.
            if (uid > 0) {
                Logger.e(TAG, "IM begin login");
                if (DEBUG_IM) {
                    ToastUtils.show(AppContext.getApplication(), "IM 准备登录 此时长连接状态: " + WsChannelState.isConnected());
                }
                // An empty deviceId is reported to the monitor with code -1012, and no login is
                // attempted.
                if (TextUtils.isEmpty(deviceId)) {
                    IMLogMonitorDepend.inst().monitorCMDError(-1012, -1012, "im login deviceId is empty", null);
                } else {
                    try {
                        // deviceId must parse as a long; for example "abc" throws
                        // NumberFormatException, which is caught and printed, so no login happens.
                        LoginInfo info = new LoginInfo(uid, token, Long.parseLong(deviceId));
                        IIMClient client = ServiceLocator.get(IIMClient.class);
                        if (client != null) {
                            client.getService(IAuthService.class).login(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (DEBUG_IM) {
                Logger.e(TAG, "login rejected");
            }
        }
    }

    /**
     * Clears the saved token first so hasIMLogin returns false afterwards, then asks the auth
     * service to log out and zeroes the retry counters; online and isTokenGetting are left as they
     * are.
     */
    private void logout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16646, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16646, new Class[0], Void.TYPE);
            return;
        }
        ImSettings.saveImToken("");
        IIMClient client = ServiceLocator.get(IIMClient.class);
        if (client != null) {
            client.getService(IAuthService.class).logout();
        }
        retryGetTokenCount = 0;
        retryDeviceCount = 0;
        retryInvalidTokenCount = 0;
    }

    @Override
    public void onAuthOnline() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16647, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16647, new Class[0], Void.TYPE);
            return;
        }
        // If the game account reports logged out, the new IM session is dropped at once through
        // logout and none of the online work below runs.
        if (!GameAccountManager.getInstance().isLoggedIn()) {
            logout();
            return;
        }
        online = true;
        LettersDepend.inst().queryList();
        // A stored value of 0 means never set, so it is stamped with now; otherwise it is
        // restamped only after more than 86,400,000 ms (24 h), e.g. stamped at T, online again at
        // T+25h restamps it, at T+23h keeps it.
        if (ImSettings.getChatShrinkTime() == 0) {
            ImSettings.saveChatShrinkTime(System.currentTimeMillis());
        } else {
            if (System.currentTimeMillis() - ImSettings.getChatShrinkTime() > 24 * 60 * 60 * 1000L) {
                ImSettings.saveChatShrinkTime(System.currentTimeMillis());
            }
        }
        IMClient.getService(IChatService.class).getAllConversation();

        if (DEBUG_IM) {
            ToastUtils.show(AppContext.getApplication(), "IM 已上线");
        }
        // Token and device counters reset on every successful online event, while
        // retryGetTokenCount resets only when a token arrives.
        retryDeviceCount = 0;
        retryInvalidTokenCount = 0;

        ChatSdkManager.getInstance().onOnlineStart();
    }

    @Override
    public void onAuthOffline(int errorCode) {
        if (PatchProxy.isSupport(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 16648, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 16648, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Only the flag and a debug toast change here; no relogin is attempted on going offline.
        online = false;
        if (DEBUG_IM) {
            ToastUtils.show(AppContext.getApplication(), "IM 已下线，错误码： (" + errorCode + ")");
        }
    }

    @Override
    public void onIMEvent(int code) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 16649, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 16649, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (DEBUG_IM) {
            ToastUtils.show(AppContext.getApplication(), "IM Event 错误码：(" + code + ")");
        }
        switch (code) {
            case IMEnum.StatusCode.INVALID_TOKEN:
                // Counts 0 through 5 each trigger a retry and bump the counter, so the seventh
                // INVALID_TOKEN event (count 6) only reports to the monitor.
                if (retryInvalidTokenCount > RETRY_TIME) {
                    IMLogMonitorDepend.inst().monitorCMDError(IMEnum.IMCMD.CMD_SEND_ONLINE, IMEnum.StatusCode.INVALID_TOKEN, " more than 7 times invalid token", null);
                } else {
                    retryInvalidTokenCount++;
                    // Clearing the saved token and passing an empty token steer imLoginNotify to
                    // the branch that requests a new token, as long as IM is not online and the
                    // user id is positive.
                    ImSettings.saveImToken("");
                    imLoginNotify(GameAccountManager.getInstance().getUserId(), "", AppLog.getDeviceId());
                }
                break;

            case IMEnum.StatusCode.DEVICE_NOT_BIND:
                // Same bound and flow as INVALID_TOKEN, but with its own counter, so the two
                // causes do not use up each other's retries.
                if (retryDeviceCount > RETRY_TIME) {
                    IMLogMonitorDepend.inst().monitorCMDError(IMEnum.IMCMD.CMD_SEND_ONLINE, IMEnum.StatusCode.DEVICE_NOT_BIND, " more than 7 times device not bind", null);
                } else {
                    retryDeviceCount++;
                    ImSettings.saveImToken("");
                    imLoginNotify(GameAccountManager.getInstance().getUserId(), "", AppLog.getDeviceId());
                }
                break;

            case IMEnum.StatusCode.IM_ERR_GROUP_NOT_FOUND:
                // Unlike the other event toasts, this one is shown in every build, not only in
                // debug.
                ToastUtils.show(AppContext.getApplication(), "联系人不存在，发送消息失败");
                break;

            default:
                break;
        }
    }

    @Subscriber
    public void onWsConnectionEvent(ConnectionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 16650, new Class[]{ConnectionEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 16650, new Class[]{ConnectionEvent.class}, Void.TYPE);
            return;
        }
        // Only CONNECTED is forwarded to the auth service; the three lost-connection states just
        // show a debug toast, and any other state is ignored.
        if (event.state == ConnectionState.CONNECTED) {
            IIMClient client = ServiceLocator.get(IIMClient.class);
            if (client != null) {
                client.getService(IAuthService.class).onWsConnectChanged(true);
            }
            if (DEBUG_IM) {
                ToastUtils.show(AppContext.getApplication(), "长连接事件回调，此时长连接处于连接状态");
            }
            // Drops the JSON kept by onWsConnectionJsonEvent once the connection is up.
            IMLogMonitorDepend.inst().setJsonObj(null);
        } else if (event.state == ConnectionState.CONNECTION_UNKNOWN || event.state == ConnectionState.CONNECT_CLOSED || event.state == ConnectionState.CONNECT_FAILED) {
            if (DEBUG_IM) {
                ToastUtils.show(AppContext.getApplication(), "长连接事件回调，此时长连接失联状态");
            }
        }
    }

    @Subscriber
    public void onWsConnectionJsonEvent(JsonWrapper event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 16651, new Class[]{JsonWrapper.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 16651, new Class[]{JsonWrapper.class}, Void.TYPE);
            return;
        }
        // A null event is ignored; otherwise its json stays with the log monitor until the next
        // CONNECTED event clears it.
        if (event != null) {
            IMLogMonitorDepend.inst().setJsonObj(event.json);
        }
    }

    public void onReceiveMsg(WsChannelMsg msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 16652, new Class[]{WsChannelMsg.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 16652, new Class[]{WsChannelMsg.class}, Void.TYPE);
            return;
        }
        // The message is converted with WsDependImpl.tranformWsToIMMsg before it reaches the SDK;
        // without a registered client it is dropped.
        IIMClient client = ServiceLocator.get(IIMClient.class);
        if (client != null) {
            client.getService(IIMSDKService.class).onReceiveWsMsg(WsDependImpl.tranformWsToIMMsg(msg));
        }
    }

    /**
     * Outcomes in order: a logged-out account tears down an online session; an IM session already
     * online only refreshes the letters list; a uid of zero or below does nothing; a non-empty
     * token leads to login; an empty token starts a token request when the network is up.
     */
    public void imLoginNotify(final long uid, final String token, final String deviceId) {

        if (PatchProxy.isSupport(new Object[]{new Long(uid), token, deviceId}, this, changeQuickRedirect, false, 16653, new Class[]{long.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(uid), token, deviceId}, this, changeQuickRedirect, false, 16653, new Class[]{long.class, String.class, String.class}, Void.TYPE);
            return;
        }

        IIMClient client = ServiceLocator.get(IIMClient.class);
        if (!LoginSettings.getInstance().isLoggedIn()) {
            if (client != null && client.getService(IIMSDKService.class).isIMOnline()) {
                imLogoutNotify();
            }
            return;
        } else {
            if (client != null && client.getService(IIMSDKService.class).isIMOnline()) {
                LettersDepend.inst().queryList();
                if (DEBUG_IM) {
                    ToastUtils.show(AppContext.getApplication(), "IM 已经登录成功，此时长连接状态：" + WsChannelState.isConnected());
                }
                return;
            } else if (uid > 0) {
                if (!TextUtils.isEmpty(token)) {
                    if (DEBUG_IM) {
                        ToastUtils.show(AppContext.getApplication(), "IM 未在线，开始登录，此时长连接状态：" + WsChannelState.isConnected());
                    }
                    // The uid and token arguments only choose the branch; login receives the game
                    // account id and the token saved in ImSettings, not the passed values.
                    login(GameAccountManager.getInstance().getUserId(), ImSettings.getImToken(), AppLog.getDeviceId());
                } else {
                    if (DEBUG_IM) {
                        ToastUtils.show(AppContext.getApplication(), "IM 从未登陆过，开始登录, 此时长连接状态：" + WsChannelState.isConnected());
                    }
                    // Without network nothing is requested or scheduled, so the login waits for a
                    // later imLoginNotify call.
                    if (NetworkUtils.isNetworkAvailable(AppContext.getApplication())) {
                        try {
                            // isTokenGetting allows only one token request in flight. It is
                            // cleared when a token arrives, when retryService runs, or when
                            // starting the request throws.
                            if (!isTokenGetting) {
                                if (DEBUG_IM) {
                                    ToastUtils.show(AppContext.getApplication(), "Token 开始获取");
                                }
                                isTokenGetting = true;
                                // A new service object is created for each token request.
                                final IMContactsApi api = RetrofitFactory.createService("https://api.example", IMContactsApi.class);
                                if (api != null) {
                                    // enqueue runs the request asynchronously; the result arrives
                                    // in exactly one of the two callbacks below.
                                    api.imLoginNotify((uid)).enqueue(new Callback<AccountResponseModel<UserTokenModel>>() {
                                        @Override
                                        public void onResponse(Call<AccountResponseModel<UserTokenModel>> call, SsResponse<AccountResponseModel<UserTokenModel>> response) {
                                            if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 16658, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
                                                PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 16658, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
                                                return;
                                            }

                                            // A missing body or a non-success API result counts as
                                            // a failed fetch and goes to retryService.
                                            if (response.body() != null && response.body().isApiSuccess()) {
                                                if (DEBUG_IM) {
                                                    ToastUtils.show(AppContext.getApplication(), "Token 获取成功");
                                                }
                                                UserTokenModel data = response.body().getData();
                                                if (data != null) {
                                                    // The token is saved before login, so hasIMLogin and
                                                    // later calls see it; login here uses the uid and
                                                    // deviceId captured from this call.
                                                    isTokenGetting = false;
                                                    mToken = data.getToken();
                                                    ImSettings.saveImToken(mToken);
                                                    login(uid, mToken, deviceId);
                                                    // Reset only after login has been called, so the
                                                    // next failure starts again from the shortest delay.
                                                    retryGetTokenCount = 0;
                                                } else {
                                                    // A successful response that carries no data is
                                                    // handled like a failed fetch.
                                                    retryService();
                                                }
                                            } else {
                                                if (DEBUG_IM) {
                                                    ToastUtils.show(AppContext.getApplication(), "Token 获取失败");
                                                }
                                                retryService();

                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<AccountResponseModel<UserTokenModel>> call, Throwable t) {
                                            if (PatchProxy.isSupport(new Object[]{call, t}, this, changeQuickRedirect, false, 16659, new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
                                                PatchProxy.accessDispatch(new Object[]{call, t}, this, changeQuickRedirect, false, 16659, new Class[]{Call.class, Throwable.class}, Void.TYPE);
                                                return;
                                            }
                                            if (DEBUG_IM) {
                                                ToastUtils.show(AppContext.getApplication(), "Token 获取失败 onFailure");
                                            }
                                            // Network-level failures follow the same retry path as
                                            // bad responses.
                                            retryService();
                                        }
                                    });
                                }
                            }
                        } catch (Throwable t) {
                            // If building or enqueueing the request throws, the flag is cleared so
                            // the next call can try again; no retry is scheduled on this path.
                            isTokenGetting = false;
                        }

                    }
                }
            }
        }
    }

    /**
     * Each call adds one to retryGetTokenCount and posts an IMTokenRunnable after
     * retryGetTokenCount * delay seconds: 3000 ms, then 6000 ms, up to 18000 ms on the sixth; once
     * the count exceeds RETRY_TIME it only reports a server error.
     */
    final void retryService() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16654, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16654, new Class[0], Void.TYPE);
            return;
        }
        if (retryGetTokenCount > RETRY_TIME) {
            IMLogMonitorDepend.inst().monitorCMDError(IMEnum.IMCMD.CMD_SEND_ONLINE, IMEnum.StatusCode.SERVER_ERR, " more than 7 times get token sever error", null);
            // The flag is cleared on both paths so the next imLoginNotify can start a request.
            isTokenGetting = false;
        } else {
            ++retryGetTokenCount;
            // A new Handler is made for each retry; posting to the main looper runs the runnable
            // on the main thread whichever thread called this.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new IMTokenRunnable(), (long) (retryGetTokenCount * delay * 1000));
            isTokenGetting = false;
        }
    }

    public void imLogoutNotify() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16655, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16655, new Class[0], Void.TYPE);
            return;
        }
        // The logout notice is sent without waiting: both callbacks are empty, and logout below
        // runs right after enqueue, whatever the server replies.
        final IMContactsApi api = RetrofitFactory.createService("https://api.example", IMContactsApi.class);
        if (api != null) {
            api.imLogoutNotify().enqueue(new Callback<AccountResponseModel<UserTokenModel>>() {
                @Override
                public void onResponse(Call<AccountResponseModel<UserTokenModel>> call, SsResponse<AccountResponseModel<UserTokenModel>> response) {

                }

                @Override
                public void onFailure(Call<AccountResponseModel<UserTokenModel>> call, Throwable t) {
                }
            });
        }

        logout();
    }

    public boolean hasIMLogin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16656, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16656, new Class[0], Boolean.TYPE);
        }
        // True only when all three hold: a positive game user id, a non-empty saved IM token and a
        // non-empty device id; the SDK's online state is not consulted.
        return GameAccountManager.getInstance().getUserId() > 0 && !TextUtils.isEmpty(ImSettings.getImToken()) && !TextUtils.isEmpty(AppLog.getDeviceId());
    }

    public boolean isOnline() {
        // Reflects the last auth callback, not the SDK's isIMOnline.
        return online;
    }
}
