/*
 * Runs a chat client's session with its server: it logs a user in and out by sending online and
 * offline requests, sends, stores, deletes and marks messages read, and pulls messages that
 * arrived while the client was away. Requests go out through DbWriter, and responses come back as
 * handler Messages on the main looper. There handleMsg first runs checkErrorCode on each
 * RequestTask, then routes it to a handler chosen by its command number. Follow-up work is handed
 * to AsyncTaskRunner as a task plus callback pair, and in-memory conversation state lives in the
 * shared ConversationManager. The paths share loginInfo, the imOnline and onlineMsgSending flags
 * and two retry counters. initIMClient must run before anything that touches the handler or
 * options.
 */
package com.ss.android.chat.sdk.im;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.IMSDKOptions;
import com.ss.android.chat.client.auth.IAuthObserver;
import com.ss.android.chat.client.auth.IAuthService;
import com.ss.android.chat.client.auth.LoginInfo;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.client.chat.IChatObserver;
import com.ss.android.chat.client.chat.IChatService;
import com.ss.android.chat.client.im.IIMSDKService;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.client.im.IMLogMonitor;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.client.msg.IMsgService;
import com.ss.android.chat.client.util.ClientMsgIdUtil;
import com.ss.android.chat.client.ws.IMChannelMsg;
import com.ss.android.chat.sdk.conversation.ConversationCallback;
import com.ss.android.chat.sdk.conversation.ConversationManager;
import com.ss.android.chat.sdk.db.ChatMessageStore;
import com.ss.android.chat.sdk.db.ConversationStore;
import com.ss.android.chat.sdk.task.AsyncTaskRunner;
import com.ss.android.chat.sdk.group.GroupSessionFetcher;
import com.ss.android.chat.sdk.idl.response.ClientConfig;
import com.ss.android.chat.sdk.idl.markread.MarkReadRequest;
import com.ss.android.chat.sdk.idl.markread.MarkReadResponse;
import com.ss.android.chat.sdk.idl.markread.ReadInfo;
import com.ss.android.chat.sdk.idl.message.GetMessageListResponse;
import com.ss.android.chat.sdk.idl.message.GetMessagesByIndexRequest;
import com.ss.android.chat.sdk.idl.msglist.MsgListIdl;
import com.ss.android.chat.sdk.idl.groupids.GroupIdsIdl;
import com.ss.android.chat.sdk.idl.request.DeleteConversationRequest;
import com.ss.android.chat.sdk.idl.request.DeleteMessageRequest;
import com.ss.android.chat.sdk.idl.request2.ConfigResponse;
import com.ss.android.chat.sdk.idl.request2.DefaultRequest;
import com.ss.android.chat.sdk.idl.request2.JsonRequest;
import com.ss.android.chat.sdk.idl.sendmessage.SendMessageRequest;
import com.ss.android.chat.sdk.idl.sendmessage.SendMessageResponse;
import com.ss.android.chat.sdk.idl.sendmsg.SendMessageIdl;
import com.ss.android.chat.sdk.idl.sendmsg.SendMessageResultIdl;
import com.ss.android.chat.sdk.queue.DbWriter;
import com.ss.android.chat.sdk.queue.RequestConfig;
import com.ss.android.chat.sdk.queue.RequestTask;
import com.ss.android.chat.sdk.util.ImLogger;
import com.ss.android.chat.sdk.util.MessageUtils;
import com.ss.android.chat.sdk.util.WeakHandler2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Process-wide singleton that implements the auth, chat, message and SDK service interfaces in one
 * object. It also receives main-looper messages through WeakHandler2.MessageListener and
 * foreground or background changes through ForegroundMonitor.Listener. Most mutable state is read
 * and written on the handler's thread, except the few members marked volatile or synchronized.
 */
public class ChatSdkManager implements IAuthService, IChatService, IIMSDKService, IMsgService, ConversationCallback,
        WeakHandler2.MessageListener, ForegroundMonitor.Listener {
    /**
     * Read by each PatchProxy check below. When PatchProxy reports a replacement for a method
     * through this field, that replacement runs instead of the local body.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile ChatSdkManager instance = null;

    // 默认的消息同步间隔, 单位为分钟
    private int msgTimerMinutes = 30;
    /**
     * Starts at the ClientConfig default and is overwritten by refreshInterval from the config in
     * each successful online response.
     */
    int pingInterval = ClientConfig.DEFAULT_REFRESH_INTERVAL;
    long lastActiveTime = 0;

    private Context appContext = null;
    private IMSDKOptions options = null;

    /**
     * Built in init on the main looper and also given to DbWriter. As a result, network responses,
     * the periodic sync message and SyncIndexTask posts all run on one thread.
     */
    private WeakHandler2 handler = null;
    /**
     * Created in init. scheduleNextSync consults it and skips arming the timer while it reports
     * enabled, and its callbacks cancel or rearm the periodic pull.
     */
    private ForegroundMonitor backgroundMonitor = null;

    /**
     * Current credentials. The token inside it is the session id on every outgoing request, and
     * getUid, getDeviceId and getToken fall back to 0 or an empty string while this is null.
     */
    private LoginInfo loginInfo = null;
    /**
     * Set when a different account logs in while the current one is online. handleOfflineResponse
     * then replays login once the old session's offline response arrives.
     */
    private boolean pendingRelogin = false; // 是否将要登录

    /**
     * True only between a successful online response and the next failed online response, offline
     * response, or INVALID_TOKEN or DEVICE_NOT_BIND error for the current token. It is volatile
     * because isIMOnline may be read from other threads.
     */
    private volatile boolean imOnline = false; // im是否在线
    /**
     * Guard that keeps at most one online request in flight. It is set in sendOnlineMsg and
     * cleared by the online response, the offline response, or an empty token.
     */
    private boolean onlineMsgSending = false;
    /**
     * Cleared by handleGetGroupMsgResponse when a pulled batch ends with the message this client
     * already holds as the conversation's last.
     */
    boolean readFlag = true;

    Map<String, Long> sessionIndexMap = null;

    /**
     * In-memory conversation cache shared by every send, pull, read-mark and delete path.
     * waitSessionListReady also uses it as a monitor for its polling wait.
     */
    ConversationManager conversationModel = new ConversationManager();
    /**
     * Each IM_ERR_USER_NOT_ONLINE error that triggers a new online attempt adds one here.
     * checkErrorCode stops retrying once this plus getMsgRetryCount exceeds 10, and both reset on
     * login and logout.
     */
    private int onlineRetryCount = 0;
    int getMsgRetryCount = 0;

    /**
     * What code of the handler message that triggers pullOfflineMsgs. It is posted immediately by
     * requestMessageSync and after msgTimerMinutes by scheduleNextSync.
     */
    private static final int MSG_SYNC_OFFLINE = 1001;

    private ChatSdkManager() {
    }

    /**
     * Lazily creates the single instance. The inner null check under the class lock keeps two
     * threads that both saw null from each creating one.
     */
    public static ChatSdkManager getInstance() {

        // When PatchProxy reports a replacement registered through changeRedirect for this method,
        // the call is forwarded with its arguments and the local body is skipped. The guarded
        // methods below follow the same pattern with their own ids and signatures.
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, 13771, new Class[0], ChatSdkManager.class)) {
            return (ChatSdkManager) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, 13771, new Class[0], ChatSdkManager.class);
        } else {
            if (instance == null) {
                synchronized (ChatSdkManager.class) {
                    if (instance == null) {
                        instance = new ChatSdkManager();
                    }
                }
            }

            return instance;
        }
    }

    @Override
    public void initIMClient(Application context, IMSDKOptions options) {
        if (PatchProxy.isSupport(new Object[]{context, options}, this, changeRedirect, false, 13772, new Class[]{Application.class, IMSDKOptions.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, options}, this, changeRedirect, false, 13772, new Class[]{Application.class, IMSDKOptions.class}, Void.TYPE);
        } else {
            init(context, options);
        }

    }

    /**
     * Keeps any earlier options when null is passed. The handler is created before it is handed to
     * DbWriter, so responses can be posted back from the start. The monitor reports foreground and
     * background changes to this object.
     */
    private void init(Application context, IMSDKOptions options) {
        if (PatchProxy.isSupport(new Object[]{context, options}, this, changeRedirect, false, 13773, new Class[]{Application.class, IMSDKOptions.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, options}, this, changeRedirect, false, 13773, new Class[]{Application.class, IMSDKOptions.class}, Void.TYPE);
        } else {
            this.appContext = context;
            if (options != null) {
                this.options = options;
            }

            handler = new WeakHandler2(Looper.getMainLooper(), this);
            DbWriter.getInstance().setHandler(handler);
            backgroundMonitor = new ForegroundMonitor(context);
            backgroundMonitor.setListener(this);
        }
    }

    public Context getContext() {
        return this.appContext;
    }

    /**
     * Resets both retry budgets that checkErrorCode uses to stop the online-retry loop. It runs at
     * the start of login and logout, so each new session gets the full allowance of ten.
     */
    private void resetCounters() {
        onlineRetryCount = 0;
        getMsgRetryCount = 0;
    }

    @Override
    public void login(LoginInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeRedirect, false, 13774, new Class[]{LoginInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeRedirect, false, 13774, new Class[]{LoginInfo.class}, Void.TYPE);
        } else {
            this.resetCounters();

            ImLogger.debug("imsdk", "user login");
            if (info != null && info.isValid()) {
                if (loginInfo != null) {

                    // Reached only when the stored and new info are equal and the client is
                    // online, so nothing is re-sent.
                    if (loginInfo.equals(info) && isIMOnline()) {
                        // 账号在线,不处理
                        ImLogger.debug("imsdk", "same account(" + info.uid + ") has login");
                        // 但需要检查下即时与否在线
                        if (!isIMOnline()) {
                            sendOnlineMsg();
                        }
                        return;
                    }

                    // Same user with changed credentials: the offline request is sent while
                    // loginInfo still holds the old token, because sendOfflineMsg reads the token
                    // at send time. setLoginInfo then swaps in the new one.
                    if (loginInfo.uid == info.uid) {
                        ImLogger.debug("imsdk", "same account uid(" + info.uid + "), otherwise token");
                        // 发送新的token
                        if (isIMOnline()) {
                            sendOfflineMsg();
                        }

                        setLoginInfo(info);
                    } else {
                        ImLogger.debug("imsdk", "other account im is online");
                        // 另一个账号登录
                        pendingRelogin = isIMOnline();
                        logout();

                        setLoginInfo(info);
                        if (pendingRelogin) {
                            // 等待下线响应后再登录
                            return;
                        }
                    }
                } else {
                    setLoginInfo(info);
                }
                // Observers are told they can query before the online request goes out. The
                // request's result arrives later through handleMsg.
                IMClient.notifyObserves(IMsgObserver.class).readyToQuery();
                sendOnlineMsg();
            } else {
                ImLogger.debug("imsdk", "user account is null or valid");
                // A null or invalid LoginInfo ends any current session instead of being rejected
                // silently.
                logout();
            }
        }
    }

    @Override
    public void logout() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 13775, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 13775, new Class[0], Void.TYPE);
        } else {
            this.resetCounters();

            ImLogger.debug("imsdk", "user logout");

            AsyncTaskRunner.shutdown();

            // 先发消息，后清空登录信息
            if (isIMOnline()) {
                sendOfflineMsg();
            }

            loginInfo = null;
        }
    }

    /**
     * True only when credentials are present and report themselves valid. onForeground and
     * onOnlineStart use it to decide whether a periodic pull makes sense.
     */
    private boolean isLoggedIn() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 13776, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 13776, new Class[0], Boolean.TYPE)).booleanValue();
        } else {
            return loginInfo != null && loginInfo.isValid();
        }
    }

    @Override
    public void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 13777, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 13777, new Class[0], Void.TYPE);
        } else {
            ChatMessageStore.getInstance().scheduleTableCheck();
            this.conversationModel.syncConversations();
        }
    }

    /**
     * Used when the offline response arrives. It drops cached conversations, removes every pending
     * handler message, including a scheduled MSG_SYNC_OFFLINE, and stops DbWriter.
     */
    private void clearPendingCallbacks() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 13778, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 13778, new Class[0], Void.TYPE);
        } else {
            this.conversationModel.clearCache();
            this.handler.removeCallbacksAndMessages(null);
            DbWriter.getInstance().stop();
        }
    }

    @Override
    public void onWsConnectChanged(boolean connected) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(connected ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 13779, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(connected ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 13779, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // A duplicate reconnect while an online request is in flight is dropped by the
            // onlineMsgSending guard in sendOnlineMsg.
            if (connected && loginInfo != null && loginInfo.isValid()) {
                sendOnlineMsg();
            }
        }

    }

    /**
     * Synchronized with the uid, device id and token getters, so a reader on another thread sees
     * either the old or the new LoginInfo, never a torn update.
     */
    private synchronized void setLoginInfo(LoginInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeRedirect, false, 13780, new Class[]{LoginInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeRedirect, false, 13780, new Class[]{LoginInfo.class}, Void.TYPE);
        } else {
            loginInfo = info;
            this.reset();
        }
    }

    @Override
    public synchronized long getUid() {
        return loginInfo != null ? loginInfo.uid : 0L;
    }

    @Override
    public synchronized long getDeviceId() {
        return loginInfo != null ? loginInfo.deviceId : 0L;
    }

    /**
     * Returns an empty string rather than null when logged out. Callers test it with
     * TextUtils.isEmpty before sending.
     */
    public synchronized String getToken() {
        return loginInfo != null ? loginInfo.token : "";
    }

    @Override
    public boolean isIMOnline() {
        return imOnline;
    }

    // 发送上线请求，同一时间只允许一个上线请求在发送
    private void sendOnlineMsg() {
        // Online requests get a tighter RequestConfig than the default: at most 3 socket retries
        // and a 500 ms timeout base.
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 13781, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 13781, new Class[0], Void.TYPE);
        } else {
            // A second call while a request is pending is logged and dropped, not queued. The next
            // attempt must wait until one of the paths that clear the flag has run.
            if (onlineMsgSending) {
                ImLogger.warn("sendOnLineMsg is sending online msg, ignore current msg");
                return;
            }

            onlineMsgSending = true;
            // With no token the flag is cleared at once, so a later call can still try. The
            // failure is reported under the online command with IM_TOKEN_IS_NULL.
            if (TextUtils.isEmpty(this.getToken())) {
                onlineMsgSending = false;
                ImLogger.error("imsdk", "online: token is null");
                ImLogger.reportCommandError(IMEnum.IMCMD.CMD_SEND_ONLINE, IMEnum.StatusCode.IM_TOKEN_IS_NULL, "token is null", null);
            } else {
                JsonRequest request = new JsonRequest();
                // Reads the token straight from loginInfo. The empty-token check above only passes
                // when loginInfo is non-null, so this cannot see a null loginInfo.
                request.setSessionId(this.loginInfo.token);

                RequestConfig config = RequestConfig.newDefault();
                config.setWsRetryLimit(3);
                config.setTimeoutBaseMs(500);
                ImLogger.debug("imsdk", "send online msg");
                DbWriter.getInstance().send(request, config);
            }
        }
    }

    /**
     * Handles the reply to sendOnlineMsg. A failure marks the client offline and tells auth
     * observers the status code. A success marks it online, applies any server config, and starts
     * an async task whose callback continues the online flow.
     */
    private void handleOnlineResponse(RequestTask item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeRedirect, false, 13782, new Class[]{RequestTask.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeRedirect, false, 13782, new Class[]{RequestTask.class}, Void.TYPE);
        } else {
            // Clearing this flag on every online response, success or failure, lets the next
            // sendOnlineMsg go out. It is also cleared on the empty-token path in sendOnlineMsg and
            // when an offline response discards queued responses.
            onlineMsgSending = false;
            if (item.shouldResend()) {
                ImLogger.debug("imsdk", "online response error " + item.getStatusCode());
                this.imOnline = false;
                IMClient.notifyObserves(IAuthObserver.class).onAuthOffline(item.getStatusCode());
            } else {
                ImLogger.debug("imsdk", "online response success");

                this.imOnline = true;
                //处理config数据
                if (item.getResponse() instanceof ConfigResponse) {
                    ConfigResponse response = (ConfigResponse) item.getResponse();
                    if (response.config != null) {
                        // Server config overrides the local socket-to-HTTP retry limit, the
                        // periodic pull interval in minutes and the ping interval. options must
                        // already be non-null here, which init guarantees only when it was given
                        // non-null options.
                        options.setWsMaxRetryBeforeHttp(response.config.retryCount);
                        msgTimerMinutes = response.config.timer;
                        pingInterval = response.config.refreshInterval;
                        // The text length limit is only ever raised. For example, a server value
                        // of 4096 replaces the local limit, while 1000 or exactly 2048 leaves the
                        // current value and only logs it.
                        if (response.config.textLength > 2048) {
                            options.textLength = response.config.textLength;
                            ImLogger.info("handleOnLineResponseMsg mOptions.textLength=" + options.textLength);
                        } else {
                            ImLogger.info("handleOnLineResponseMsg mOptions.textLength....=" + options.textLength);
                        }
                    }
                }

                AsyncTaskRunner.execute(new PlaceholderTaskOne(this), new AuthOnlineCallback(this));
            }
        }
    }

    /**
     * Built with the current token, so callers must send it before loginInfo changes. It uses
     * DbWriter's default RequestConfig, unlike the online request.
     */
    private void sendOfflineMsg() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 13783, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 13783, new Class[0], Void.TYPE);
        } else {
            DefaultRequest request = new DefaultRequest();
            request.setSessionId(this.getToken());
            DbWriter.getInstance().send(request);
        }
    }

    /**
     * Ends the session locally: the flags drop, cached conversations and queued handler messages
     * are cleared, and DbWriter stops. Observers then get the status code. A pending relogin is
     * consumed exactly once, before calling login, so that login cannot loop back into this
     * branch.
     */
    private void handleOfflineResponse(RequestTask item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeRedirect, false, 13784, new Class[]{RequestTask.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeRedirect, false, 13784, new Class[]{RequestTask.class}, Void.TYPE);
        } else {
            ImLogger.debug("imsdk", "handle offline response " + item.getStatusCode());
            this.imOnline = false;
            this.clearPendingCallbacks();
            onlineMsgSending = false;
            IMClient.notifyObserves(IAuthObserver.class).onAuthOffline(item.getStatusCode());

            if (this.pendingRelogin) {
                this.pendingRelogin = false;
                login(this.loginInfo);
            }
        }
    }

    @Override
    public void sendMsg(ChatMessage msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeRedirect, false, 13785, new Class[]{ChatMessage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeRedirect, false, 13785, new Class[]{ChatMessage.class}, Void.TYPE);
        } else {
            String sessionId = MessageUtils.getPeerId(msg);
            sendMessage(sessionId, msg);
        }
    }

    @Override
    public void sendMessage(String session, ChatMessage msg) {
        if (PatchProxy.isSupport(new Object[]{session, msg}, this, changeRedirect, false, 13786, new Class[]{String.class, ChatMessage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{session, msg}, this, changeRedirect, false, 13786, new Class[]{String.class, ChatMessage.class}, Void.TYPE);
        } else {
            if (!TextUtils.isEmpty(session) && msg != null) {
                ImLogger.debug("send msg=" + msg);

                ChatMessage lastMessage = ConversationStore.getInstance().getLatestMessage(session);
                LinkedList<ChatMessage> messages = new LinkedList<ChatMessage>();
                msg.setFromUser(this.getUid());
                msg.setDeviceId(this.getDeviceId());
                msg.setIsRead(IMEnum.ReadFlag.READED);
                msg.setStatus(IMEnum.MsgStatus.SENDING); // 状态：发送中
                // createTime is in whole seconds. For example, 1,700,000,123,456 ms becomes
                // 1,700,000,123.
                if (msg.getCreateTime() <= 0) {
                    msg.setCreateTime(System.currentTimeMillis() / 1000);
                }

                // A message without its own index inherits the index of the session's latest
                // stored message. With no stored message it keeps its value, which may be 0 or
                // less.
                if (lastMessage != null && msg.getIndex() <= 0) {
                    msg.setIndex(lastMessage.getIndex());
                }

                // ClientMsgIdUtil supplies a client id only when none is set. originCID then
                // defaults to that id, so a resend that carries its own originCID keeps the link
                // to the first attempt.
                if (msg.getClientMsgId() <= 0) {
                    msg.setClientMsgId(ClientMsgIdUtil.generate());
                }

                if (msg.getOriginCID() <= 0) {
                    msg.setOriginCID(msg.getClientMsgId());
                }

                messages.add(msg);
                conversationModel.updateConversation(session, messages); //更新conversation
                AsyncTaskRunner.execute(new RemoveMessagesTask(this, session, messages), new InsertMsgCallback(this, msg, session));
            } else {
                ImLogger.debug("send msg null sessionId =" + session);
            }
        }
    }

    /**
     * Matches a send-message response back to the ChatMessage carried inside its request. It sets
     * SUCCESS or FAIL from shouldResend, records the status code and any server message id, and
     * marks the message read. It then updates the conversation and persists the change
     * asynchronously.
     */
    private void handleSendMsgResponse(RequestTask item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeRedirect, false, 13787, new Class[]{RequestTask.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeRedirect, false, 13787, new Class[]{RequestTask.class}, Void.TYPE);
        } else {
            if (item != null && item.getRequest() instanceof SendMessageRequest) {
                SendMessageRequest rawRequest = (SendMessageRequest) item.getRequest();
                if (rawRequest == null) {
                    ImLogger.error("hangldeSendMsgResponse sendMsg is null");
                } else {
                    ChatMessage msg = rawRequest.getMessage();
                    if (msg == null) {
                        ImLogger.error("handleSendMsgResponse chatMsg is null");
                    } else {
                        String sessionId = MessageUtils.getPeerId(msg);
                        int msgStatus = IMEnum.MsgStatus.SUCCESS; // 默认为发送成功
                        // Any response that still asks for a resend is treated as a failed send.
                        // The message is marked FAIL rather than retried here.
                        if (item.shouldResend()) {
                            msgStatus = IMEnum.MsgStatus.FAIL; // 失败则为发送失败
                        }

                        msg.setErrorCode(item.getStatusCode());
                        msg.setStatus(msgStatus); // 发送成功或失败
                        if (item.getResponse() instanceof SendMessageResponse) {
                            msg.setSvrMsgId(((SendMessageResponse) item.getResponse()).getMessageId());
                        }
                        msg.setIsRead(IMEnum.ReadFlag.READED);

                        List<ChatMessage> list = new ArrayList<ChatMessage>();
                        list.add(msg);
                        conversationModel.updateConversation(sessionId, list);

                        AsyncTaskRunner.execute(new UpdateMsgTask(this, sessionId, msg),
                                new SendMsgCallback(this, msg, sessionId));
                    }
                }
            }
        }
    }

    /**
     * Group counterpart of handleSendMsgResponse. It also writes the server's status message into
     * extInfo and, on success, takes the server-assigned message id and index, then persists the
     * change through an async status-update task.
     */
    private void handleSendGroupMsgResponse(RequestTask item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeRedirect, false, 13788, new Class[]{RequestTask.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeRedirect, false, 13788, new Class[]{RequestTask.class}, Void.TYPE);
        } else {
            if (item != null && item.getRequest() instanceof SendMessageIdl) {
                SendMessageIdl rawRequest = (SendMessageIdl) item.getRequest();
                if (rawRequest == null) {
                    ImLogger.error("hangldeSendMsgResponse sendGroupMsg is null");
                } else {
                    ChatMessage msg = rawRequest.getSendMessage();
                    if (msg == null) {
                        ImLogger.error("handleSendMsgResponse chatMsg is null");
                    } else {
                        String sessionId = MessageUtils.getPeerId(msg);
                        int msgStatus = IMEnum.MsgStatus.SUCCESS; // 默认为发送成功
                        if (item.shouldResend()) {
                            msgStatus = IMEnum.MsgStatus.FAIL; // 失败则为发送失败
                        }

                        msg.setErrorCode(item.getStatusCode());
                        ImLogger.error("handleSendGroupMsgResponse==" + item.getStatusCode());
                        msg.setStatus(msgStatus); // 发送成功或失败
                        // Server id and index are trusted only on success. On failure the message
                        // keeps its local index, but the status message is still copied in the
                        // next step.
                        if (item.getResponse() instanceof SendMessageResultIdl && !item.shouldResend()) {
                            //更新消息状态
                            msg.setSvrMsgId(((SendMessageResultIdl) item.getResponse()).getMessageId2());
                            msg.setIndex(((SendMessageResultIdl) item.getResponse()).getIndex2());
                        }
                        if (item.getResponse() instanceof SendMessageResultIdl) {
                            msg.setExtInfo(((SendMessageResultIdl) item.getResponse()).getStatusMessage2());
                        }
                        msg.setIsRead(IMEnum.ReadFlag.READED);

                        List<ChatMessage> list = new ArrayList<ChatMessage>();
                        list.add(msg);
                        System.out.println("imdev handleSendGroupMsgResponse updateConversation");
                        conversationModel.updateConversation(sessionId, list);

                        AsyncTaskRunner.execute(new UpdateMsgStatusTask(this, sessionId, msg),
                                new SendMsgStatusCallback(this, msg, sessionId));
                    }
                }
            }
        }
    }

    /**
     * 添加一条消息到本地
     *
     * @param msg
     */
    @Override
    public void addMsg(ChatMessage msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeRedirect, false, 13789, new Class[]{ChatMessage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeRedirect, false, 13789, new Class[]{ChatMessage.class}, Void.TYPE);
        } else {
            String sessionId = MessageUtils.getPeerId(msg);
            cacheAndSendMessage(sessionId, msg);
        }
    }

    /**
     * Local-only counterpart of sendMessage: it fills in sender, device, time and ids the same way
     * but leaves status and read flag as the caller set them. Empty content is replaced with ""
     * before a batch insert task stores the single-item list. Nothing happens for an empty session
     * or a null message.
     */
    public void cacheAndSendMessage(String session, ChatMessage msg) {
        if (PatchProxy.isSupport(new Object[]{session, msg}, this, changeRedirect, false, 13790, new Class[]{String.class, ChatMessage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{session, msg}, this, changeRedirect, false, 13790, new Class[]{String.class, ChatMessage.class}, Void.TYPE);
        } else {
            if (!TextUtils.isEmpty(session) && msg != null) {
                ChatMessage lastMessage = ConversationStore.getInstance().getLatestMessage(session);
                LinkedList<ChatMessage> list = new LinkedList<ChatMessage>();
                msg.setFromUser(this.getUid());
                msg.setDeviceId(this.getDeviceId());

                if (msg.getCreateTime() <= 0) {
                    msg.setCreateTime(System.currentTimeMillis() / 1000);
                }

                if (lastMessage != null && msg.getIndex() <= 0) {
                    msg.setIndex(lastMessage.getIndex());
                }

                if (msg.getClientMsgId() <= 0) {
                    msg.setClientMsgId(ClientMsgIdUtil.generate());
                }

                if (msg.getOriginCID() <= 0) {
                    msg.setOriginCID(msg.getClientMsgId());
                }
                if (TextUtils.isEmpty(msg.getContent())) {
                    msg.setContent("");
                }

                list.add(msg);
                conversationModel.updateConversation(session, list); //更新conversation

                //添加到本地数据库
                AsyncTaskRunner.execute(new BatchInsertTask(this, session, list), new AddMsgCallback(this, list, msg, session));
            }
        }
    }

    @Override
    public void handleMsg(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeRedirect, false, 13791, new Class[]{Message.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeRedirect, false, 13791, new Class[]{Message.class}, Void.TYPE);
        } else {
            if (msg.what == MSG_SYNC_OFFLINE) {
                this.pullOfflineMsgs();
            } else if (msg.obj instanceof RequestTask) {
                RequestTask item = (RequestTask) msg.obj;
                this.checkErrorCode(item);

                // 按命令号分发响应
                switch (msg.what) {
                    case IMEnum.IMCMD.CMD_SEND_ONLINE:
                        this.handleOnlineResponse(item);
                        break;
                    case IMEnum.IMCMD.CMD_SEND_OFFLINE:
                        this.handleOfflineResponse(item);
                        break;
                    case IMEnum.IMCMD.CMD_GET_MESSAGES:
                        handleGetMsgResponse(item);
                        break;
                    case IMEnum.IMCMD.CMD_MSG_NOTIFY:
                        this.handleNotifyNewMsg(item);
                        break;
                    case IMEnum.IMCMD.CMD_SEND_MESSAGE:
                        this.handleSendMsgResponse(item);
                        break;
                    case IMEnum.IMCMD.CMD_NOTIFY_READ:
                        ImLogger.info("收到 read notify");
                        handleReadNotify(item);
                        break;
                    // Delete-message and delete-session results are only logged, whether they
                    // succeeded or failed, because checkErrorCode has already reported any error.
                    case IMEnum.IMCMD.CMD_DEL_MESSAGE:
                        ImLogger.error("删除消息成功");
                        break;
                    case IMEnum.IMCMD.CMD_GROUP_NOTIFY:
                        this.notifyConversationChanged();
                        break;
                    case IMEnum.IMCMD.CMD_DEL_SESSION:
                        ImLogger.error("删除会话成功");
                        break;
                    case IMEnum.IMCMD.CMD_GROUP_SEND_MESSAGE:
                        this.handleSendGroupMsgResponse(item);
                        break;
                    // Group message pulls and pulls by index share one handler, which accepts only
                    // GetMessageListResponse payloads.
                    case IMEnum.IMCMD.CMD_GROUP_GET_MESSAGE:
                    case IMEnum.IMCMD.CMD_GET_MESSAGE_BY_INDEX:
                        this.handleGetGroupMsgResponse(item);
                        break;
                    default:
                        break;
                }
            }

        }
    }

    /**
     * 已读消息刷新逻辑
     *
     * @param item
     */
    private void handleReadNotify(RequestTask item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeRedirect, false, 13792, new Class[]{RequestTask.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeRedirect, false, 13792, new Class[]{RequestTask.class}, Void.TYPE);
        } else {
            if (item != null && item.getResponse() instanceof MarkReadResponse) {
                if (item.shouldResend()) {
                    ImLogger.error("handleReadNotify is error " + item.getStatusCode());
                    this.cancelScheduledSync();
                } else {
                    MarkReadResponse origin_response = (MarkReadResponse) item.getResponse();
                    conversationModel.handleMarkReadNotify(origin_response.getReadInfos());
                }

            }
        }
    }

    /**
     * Returns true only for a failed response whose status code is zero or more. Successes and
     * negative codes return false. A success gets its round-trip time measured, and a failure is
     * reported and may change online state or trigger a new online request.
     */
    private boolean checkErrorCode(RequestTask item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeRedirect, false, 13793, new Class[]{RequestTask.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeRedirect, false, 13793, new Class[]{RequestTask.class}, Boolean.TYPE)).booleanValue();
        } else {
            boolean shouldResend = false;
            if (item != null) {
                if (!item.shouldResend()) {

                    //统计时间间隔
                    if (item.createTime > 0) {
                        // createTime is replaced by the elapsed milliseconds before reporting. For
                        // example, a task created at 10,000 and answered at 10,350 now holds 350.
                        // Only the five listed commands are sent to reportPerformance.
                        item.createTime = System.currentTimeMillis() - item.createTime;
                        if (item.getCmd() == IMEnum.IMCMD.CMD_SEND_MESSAGE
                                || item.getCmd() == IMEnum.IMCMD.CMD_SEND_ONLINE
                                || item.getCmd() == IMEnum.IMCMD.CMD_GET_MESSAGES
                                || item.getCmd() == IMEnum.IMCMD.CMD_GROUP_SEND_MESSAGE
                                || item.getCmd() == IMEnum.IMCMD.CMD_GROUP_GET_MESSAGE) {
                            ImLogger.reportPerformance(item);
                        }
                    }

                } else {


                    ImLogger.error("checkErrorCode item" + item);
                    if (item.getRequest() != null) {
                        JSONObject jsonObject = new JSONObject();
                        // Any JSON error is swallowed. The error report below is still sent with
                        // whatever fields were added before the exception.
                        try {
                            jsonObject.put("seq_id", item.getRequest().getSequenceId());
                            jsonObject.put("token", item.getRequest().getSessionId());
                            if (loginInfo != null) {
                                jsonObject.put("uid", loginInfo.uid + "");
                            }

                            if (item.getErrorCode() != 0) {
                                jsonObject.put("http_code", item.getErrorCode());
                            }

                            if (!TextUtils.isEmpty(item.getErrorMessage())) {
                                jsonObject.put("http_des", item.getErrorMessage());
                            }

                        } catch (Exception e) {

                        }

                        ImLogger.reportCommandError(item.getCmd(), item.getStatusCode(), null, jsonObject);
                    }
                    // Negative codes only react to IM_NOT_ONLINE, and only for commands other than
                    // online and offline themselves, so a failed online request cannot trigger
                    // another one through this path.
                    if (item.getStatusCode() < 0) {
                        if (item.getStatusCode() == IMEnum.StatusCode.IM_NOT_ONLINE && item.getCmd() != IMEnum.IMCMD.CMD_SEND_ONLINE && item.getCmd() != IMEnum.IMCMD.CMD_SEND_OFFLINE) {
                            this.sendOnlineMsg();
                        }
                    } else {

                        switch (item.getStatusCode()) {
                            case IMEnum.StatusCode.INVALID_TOKEN:
                                // The client is marked offline only if the rejected token is still
                                // the current one. A late reply for a token already replaced by
                                // login is ignored.
                                if (item.getRequest() != null && TextUtils.equals(item.getRequest().getSessionId(), this.getToken())) {
                                    this.imOnline = false;
                                    IMClient.notifyObserves(IAuthObserver.class).onIMEvent(item.getStatusCode());
                                }
                                break;
                            case IMEnum.StatusCode.IM_ERR_USER_NOT_ONLINE:
                                if (item.getCmd() != IMEnum.IMCMD.CMD_SEND_ONLINE && item.getCmd() != IMEnum.IMCMD.CMD_SEND_OFFLINE) {
                                    // Caps the retry loop. For example, with 4 message-pull
                                    // retries and 7 online retries the sum is 11, which exceeds
                                    // 10, so the error is reported and no online request is sent.
                                    // login and logout reset both counters.
                                    if (this.getMsgRetryCount + this.onlineRetryCount > 10) {
                                        ImLogger.error("send online and getMsg can not stop");
                                        ImLogger.reportCommandError(IMEnum.IMCMD.CMD_SEND_ONLINE, IMEnum.StatusCode.IM_SEND_GET_ERROR, "send online and getMsg can not stop", null);
                                    } else {
                                        this.onlineRetryCount += 1;
                                        this.sendOnlineMsg();
                                    }
                                }
                                break;
                            case IMEnum.StatusCode.IM_ERR_GROUP_NOT_FOUND:
                                IMClient.notifyObserves(IAuthObserver.class).onIMEvent(IMEnum.StatusCode.IM_ERR_GROUP_NOT_FOUND);
                                break;
                            case IMEnum.StatusCode.DEVICE_NOT_BIND:
                                // Only sends and online requests made with the current token take
                                // the client offline when the device is not bound.
                                if ((item.getCmd() == IMEnum.IMCMD.CMD_SEND_MESSAGE || item.getCmd() == IMEnum.IMCMD.CMD_SEND_ONLINE || item.getCmd() == IMEnum.IMCMD.CMD_GROUP_SEND_MESSAGE) && item.getRequest() != null && TextUtils.equals(item.getRequest().getSessionId(), this.getToken())) {
                                    this.imOnline = false;
                                    IMClient.notifyObserves(IAuthObserver.class).onIMEvent(item.getStatusCode());
                                }
                                break;
                            default:
                                break;
                        }
                       shouldResend = true;
                    }
                }
            }
            return shouldResend;
        }
    }

    /**
     * 通知有新消息
     *
     * @param item
     */
    private void handleNotifyNewMsg(RequestTask item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeRedirect, false, 13794, new Class[]{RequestTask.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeRedirect, false, 13794, new Class[]{RequestTask.class}, Void.TYPE);
        } else {
            if (item != null && !item.shouldResend() && item.getResponse() instanceof GroupIdsIdl) {
                ImLogger.debug("notify new item=" + item);
                GroupIdsIdl response = (GroupIdsIdl) item.getResponse();
                if (response.getGroupIds() != null) {
                    List<String> sessionIds = response.getGroupIds().getGroupIdList();
                    if (sessionIds != null && sessionIds.size() > 0) {
                        HashMap<String, Long> sessionIndexMap = new HashMap<String, Long>();
                        HashMap<String, Long> nowSessionIndexMap = new HashMap<String, Long>();
                        boolean isGetMsg = false;
                        for (String s : sessionIds) {
                            Conversation conversation = conversationModel.getConversation(s);
                            long index = 0;
                            if (conversation != null) {
                                index = conversation.getLastIndex();
                            }

                            // 判断是否为单聊会话。单聊需要单独处理
                            if (MessageUtils.isUserId(s)) {
                                // A known but uninitialised single chat returns from the whole
                                // method. Sessions already collected in this notice are then not
                                // pulled either.
                                if (conversation != null && !conversation.isInit()) {
                                    ImLogger.warn("handleNotifyNewMsg " + s + " not init , ignore");
                                    return;
                                }

                                sessionIndexMap.put(s, index);
                                ImLogger.error("handleNotifyNewMsg....sessionId =" + s + ":" + index);
                            } else if (!isGetMsg) {
                                if (conversation != null && conversation.isInit()) {
                                    // 正常会话,那么需要立即拉取所有未更新的消息
                                    nowSessionIndexMap.put(s, index);
                                } else if (conversation == null) {
                                    // 可能是新群，则需要更新群信息先
                                    loadConversations(s);
                                    isGetMsg = true;
                                }
                            }


                        }

                        // Single chats use the non-group path and groups the group path. A session
                        // id missing from the cache is pulled from index 0.
                        if (sessionIndexMap.size() > 0) {
                            this.sendGetMsgRequests(sessionIndexMap, false);
                        }

                        if (!isGetMsg) {
                            if (nowSessionIndexMap.size() > 0) {
                                this.sendGetMsgRequests(nowSessionIndexMap, true);
                            }
                        }

                    }
                }
            }

        }
    }

    /**
     * Splits every cached conversation's last index into single-chat and group maps by
     * MessageUtils.isUserId. Each map is then sent through sendGetMsgRequests, and each such call
     * also rearms the periodic pull. It does nothing when the cache returns null or an empty map.
     */
    private void pullOfflineMsgs() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 13795, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 13795, new Class[0], Void.TYPE);
        } else {
            HashMap<String, Long> indexMap = conversationModel.getLastIndexMap();
            if (indexMap != null && indexMap.size() > 0) {
                HashMap<String, Long> singleSessionIndexMap = new HashMap<String, Long>();
                HashMap<String, Long> groupSessionIndexMap = new HashMap<String, Long>();
                for (String s : indexMap.keySet()) {
                    ImLogger.debug("sendGetMsg...." + s + "," + indexMap.get(s));
                    if (MessageUtils.isUserId(s)) {
                        singleSessionIndexMap.put(s, indexMap.get(s));
                    } else {
                        groupSessionIndexMap.put(s, indexMap.get(s));
                    }
                }

                if (singleSessionIndexMap.size() > 0) {
                    this.sendGetMsgRequests(singleSessionIndexMap, false);
                }

                if (groupSessionIndexMap.size() > 0) {
                    this.sendGetMsgRequests(groupSessionIndexMap, true);
                }


            }
        }
    }

    /**
     * Rearms the periodic pull. An existing timer is cancelled first, so at most one
     * MSG_SYNC_OFFLINE is pending. The delay is msgTimerMinutes × 60,000 ms, so the default 30
     * gives 1,800,000 ms.
     */
    private void scheduleNextSync() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 13796, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 13796, new Class[0], Void.TYPE);
        } else {
            this.cancelScheduledSync();
            // Intervals outside 5 to 60 minutes, for example 0 or 120 from server config, leave no
            // timer armed at all.
            if (this.msgTimerMinutes >= 5 && this.msgTimerMinutes <= 60) {
                // While the monitor reports enabled, no new timer is set. Only a later call, such
                // as onForeground, arms it again.
                if (this.backgroundMonitor != null && this.backgroundMonitor.isEnabled()) {
                    ImLogger.error("app in background, so we can not send msg again.");
                } else {
                    ImLogger.error("timer " + this.msgTimerMinutes);
                    this.handler.sendEmptyMessageDelayed(MSG_SYNC_OFFLINE, (long) (this.msgTimerMinutes * 60 * 1000));
                }
            }
        }
    }

    /**
     * Removes a pending periodic pull, if there is one. It is called before rearming, on
     * background, and after failed pull or read-notify responses.
     */
    private void cancelScheduledSync() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 13797, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 13797, new Class[0], Void.TYPE);
        } else {
            if (this.handler.hasMessages(MSG_SYNC_OFFLINE)) {
                this.handler.removeMessages(MSG_SYNC_OFFLINE);
            }

        }
    }

    /**
     * Splits the session-to-last-index map into requests of at most 10 sessions each. For example,
     * 23 entries give count 2 and remainder 3, so three maps of 10, 10 and 3. Exactly 10 entries
     * give count 1, remainder 0 and one map. The isGroup argument does not change the request type
     * built here.
     */
    void sendGetMsgRequests(HashMap<String, Long> needSyncMessageMap, boolean isGroup) {
        if (PatchProxy.isSupport(new Object[]{needSyncMessageMap, Byte.valueOf(isGroup ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 13798, new Class[]{HashMap.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{needSyncMessageMap, Byte.valueOf(isGroup ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 13798, new Class[]{HashMap.class, Boolean.TYPE}, Void.TYPE);
        } else {
            if (needSyncMessageMap != null && needSyncMessageMap.size() > 0) {
                int size = needSyncMessageMap.size();
                int count = size / 10;
                int remainder = size % 10;
                ImLogger.info("sendGetMsg...size = " + size + ",count=" + count + ",remainder=" + remainder);
                List<Map<String, Long>> list = new ArrayList<Map<String, Long>>();
                for (int i = 0; i < count; i++) {
                    Map<String, Long> map = new HashMap<String, Long>();
                    list.add(map);
                }
                if (remainder > 0) {
                    Map<String, Long> map = new HashMap<String, Long>();
                    list.add(map);
                }

                int j = 0;
                for (Map.Entry<String, Long> entry : needSyncMessageMap.entrySet()) {
                    // Entry j goes into map j / 10, so entries 0 to 9 fill the first map and 10 to
                    // 19 the second. The map count built above always covers the last j.
                    list.get(j / 10).put(entry.getKey(), entry.getValue());
                    ImLogger.info("number = " + j + ", index = " + j / 10 + "," + entry.getKey() + ":" + entry.getValue());
                    j++;
                }

                RequestConfig config = RequestConfig.newDefault();
                // One shared config forces every pull over HTTP instead of the socket.
                config.setForceHttp(true);

                //发起请求
                for (int i = 0; i < list.size(); i++) {
                    GetMessagesByIndexRequest request = new GetMessagesByIndexRequest();
                    request.setLastIndexes(list.get(i));
                    request.setSessionId(this.getToken());

                    DbWriter.getInstance().send(request, config);
                }

                // Every non-empty pull rearms the periodic timer. A pull that single chats and
                // groups trigger back to back simply replaces the earlier timer.
                this.scheduleNextSync();
            }
        }
    }

    /**
     * 同步状态请求回调处理
     *
     * @param item
     */
    private void handleGetMsgResponse(RequestTask item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeRedirect, false, 13799, new Class[]{RequestTask.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeRedirect, false, 13799, new Class[]{RequestTask.class}, Void.TYPE);
        } else {
            if (item != null && item.getResponse() instanceof MsgListIdl) {
                if (item.shouldResend()) {
                    ImLogger.error("handleGetMsgResponse is error " + item.getStatusCode());
                    this.cancelScheduledSync();
                } else {
                    MsgListIdl response = (MsgListIdl) item.getResponse();
                    if (response.getMessageData() == null) {
                        ImLogger.warn("handleGetMsgResponse msg list idl null");
                    } else {
                        HashMap<String, LinkedList<ChatMessage>> map = response.getMessageData().getGroupMessages();
                        if (map != null && map.size() > 0) {
                            for (String s : map.keySet()) {
                                this.saveMessages(map.get(s));
                            }
                        } else {
                            ImLogger.debug("handleGetMsgResponse size is 0");
                        }

                        if (response.getMessageData().hasGroupIds()) {
                            AsyncTaskRunner.execute(new PlaceholderTaskTwo(this), new SessionIndexCallback(this, response));
                        }

                    }
                }
            }
        }
    }

    /**
     * For each group in the response, the conversation is updated with the pulled messages, then
     * an async task and callback recompute its unread count. When group ids are present, a second
     * task and callback sync session indexes from the same response.
     */
    private void handleGetGroupMsgResponse(RequestTask item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeRedirect, false, 13800, new Class[]{RequestTask.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeRedirect, false, 13800, new Class[]{RequestTask.class}, Void.TYPE);
        } else {
            if (item != null && item.getResponse() instanceof GetMessageListResponse) {
                if (item.shouldResend()) {
                    ImLogger.error("handleGetGroupMsgResponse is error " + item.getStatusCode());
                    this.cancelScheduledSync();
                } else {
                    GetMessageListResponse response = (GetMessageListResponse) item.getResponse();
                    if (response.getMessageList() == null) {
                        ImLogger.warn("handleGetGroupMsgResponse msg list idl null");
                    } else {
                        HashMap<String, LinkedList<ChatMessage>> map = response.getMessageList().getMessagesByGroup();
                        if (map != null && map.size() > 0) {
                            for (String s : map.keySet()) {
                                //最后一次发的消息不要增加红点
                                //先处理数据
                                if (map.get(s) != null && map.get(s).peekLast() != null
                                        && conversationModel.getConversation(s) != null
                                        && conversationModel.getConversation(s).getLastMessage() != null
                                        && map.get(s).getLast().getOriginCID()
                                        == conversationModel.getConversation(s).getLastMessage().getOriginCID())

                                {
                                    readFlag = false;
                                    //更改last message 为已读状态
                                    map.get(s).getLast().setIsRead(IMEnum.ReadFlag.READED);
                                }
                                //更新会话
                                this.conversationModel.updateConversation(s, map.get(s));
                                //更新unreadcount
                                AsyncTaskRunner.execute(new CheckSessionTask(this, s, map),
                                        new UnreadCountCallback(this, map, s));
                            }
                        } else {
                            ImLogger.debug("handleGetGroupMsgResponse size is 0");
                        }

                        if (response.getMessageList().hasGroupIds()) {
                            AsyncTaskRunner.execute(new PlaceholderTaskThree(this), new SessionIndexSyncCallback(this, response));
                        }

                    }
                }
            }
        }
    }

    /**
     * Group-change notices are passed straight to chat observers, with no request sent from here.
     */
    private void notifyConversationChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 13801, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 13801, new Class[0], Void.TYPE);
        } else {
            IMClient.notifyObserves(IChatObserver.class).onConversationNotify();
        }

    }

    /**
     * Drops messages in which the current uid is neither sender nor receiver, reporting each one.
     * It groups the rest by peer id, then updates each conversation and starts an unread-count
     * task for it. A session id of "0" is skipped.
     */
    private void saveMessages(List<ChatMessage> messages) {
        if (PatchProxy.isSupport(new Object[]{messages}, this, changeRedirect, false, 13802, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{messages}, this, changeRedirect, false, 13802, new Class[]{List.class}, Void.TYPE);
        } else {
            if (messages != null) {
                Map<String, List<ChatMessage>> msgsMap = new HashMap<String, List<ChatMessage>>();

                for (ChatMessage msg : messages) {

                    try {
                        long uid = IMClient.getService(IAuthService.class).getUid();
                        // getToUser is parsed as a number. If that or anything else in the check
                        // throws, the exception is swallowed and the message is kept rather than
                        // dropped.
                        if (uid != msg.getFromUser() && uid != Long.valueOf(msg.getToUser()).longValue()) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("c_uid", uid + "");
                            jsonObject.put("from", msg.getFromUser());
                            jsonObject.put("to", msg.getToUser());
                            ImLogger.reportCommandError(-1, IMEnum.StatusCode.IM_GET_MSG_NOT_VALID, "", jsonObject);
                            continue;
                        }
                    } catch (Exception e) {

                    }

                    String sessionId = MessageUtils.getPeerId(msg);
                    if (msgsMap.containsKey(sessionId)) {
                        msgsMap.get(sessionId).add(msg);
                    } else {
                        List<ChatMessage> l = new ArrayList<ChatMessage>();
                        l.add(msg);
                        msgsMap.put(sessionId, l);
                    }
                }
                for (String s : msgsMap.keySet()) {
                    // Messages whose peer id comes out as "0" are grouped but never applied to any
                    // conversation.
                    if (!"0".equals(s)) {
                        this.conversationModel.updateConversation(s, msgsMap.get(s));
                        AsyncTaskRunner.execute(new CheckListTask(this, s, msgsMap),
                                new UnreadCountNotifyCallback(this, msgsMap, s));
                    }
                }

            }
        }
    }

    @Override
    public void onReceiveWsMsg(IMChannelMsg msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeRedirect, false, 13803, new Class[]{IMChannelMsg.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeRedirect, false, 13803, new Class[]{IMChannelMsg.class}, Void.TYPE);
        } else {
            DbWriter.getInstance().dispatch(msg);
        }
    }

    @Override
    public void deleteMsg(ChatMessage msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeRedirect, false, 13804, new Class[]{ChatMessage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeRedirect, false, 13804, new Class[]{ChatMessage.class}, Void.TYPE);
        } else {
            if (msg != null) {
                String session = MessageUtils.getPeerId(msg);
                if (!TextUtils.isEmpty(session)) {
                    this.sendDeleteMsgRequest(msg);
                    AsyncTaskRunner.execute(new SaveMessageTask(this, msg), new DeleteMsgCallback(this, msg, session));
                }
            }
        }
    }

    @Override
    public void deleteMsg(ChatMessage msg, boolean deleteServer) {
        if (PatchProxy.isSupport(new Object[]{msg, Byte.valueOf(deleteServer ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 13805, new Class[]{ChatMessage.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg, Byte.valueOf(deleteServer ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 13805, new Class[]{ChatMessage.class, Boolean.TYPE}, Void.TYPE);
        } else {
            if (msg != null) {
                String session = MessageUtils.getPeerId(msg);
                if (!TextUtils.isEmpty(session)) {
                    this.sendDeleteMsgRequest(msg);
                    AsyncTaskRunner.execute(new MessageWriteTask(this, deleteServer, msg), new RemoveMsgCallback(this, msg, session));
                }
            }
        }
    }

    /**
     * Needs a token. Without one, the failure is reported under the delete-message command and
     * nothing is sent. Otherwise the request fields are filled from the current uid and the
     * message's server id, receiver and type.
     */
    private void sendDeleteMsgRequest(ChatMessage msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeRedirect, false, 13806, new Class[]{ChatMessage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeRedirect, false, 13806, new Class[]{ChatMessage.class}, Void.TYPE);
        } else {
            if (TextUtils.isEmpty(this.getToken())) {
                ImLogger.error("imsdk", "del message: token is null");
                ImLogger.reportCommandError(IMEnum.IMCMD.CMD_DEL_MESSAGE, IMEnum.StatusCode.IM_TOKEN_IS_NULL, "token is null", null);
            } else {
                DeleteMessageRequest request = new DeleteMessageRequest();
                request.setMessageId(this.getUid());
                request.setIndex(msg.getSvrMsgId());
                request.setGroupId(msg.getToUser());
                request.setMessageType(msg.getMsgType());
                request.setSessionId(this.getToken());
                DbWriter.getInstance().send(request);
            }
        }
    }

    @Override
    public void deleteSession(String sessionId, boolean deleteServer) {
        if (PatchProxy.isSupport(new Object[]{sessionId, Byte.valueOf(deleteServer ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 13807, new Class[]{String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sessionId, Byte.valueOf(deleteServer ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 13807, new Class[]{String.class, Boolean.TYPE}, Void.TYPE);
        } else {
            if (!TextUtils.isEmpty(sessionId)) {
                this.sendDeleteConversationRequest(this.conversationModel.getConversation(sessionId));
                AsyncTaskRunner.execute(new ClearSessionTask(this, sessionId), new DeleteSessionCallback(this, sessionId, deleteServer));
            }
        }
    }

    /**
     * With no last message, both the start and end indexes are sent as 0. The conversation type
     * comes from options.appid, so init must have stored non-null options.
     */
    private void sendDeleteConversationRequest(Conversation conversation) {
        if (PatchProxy.isSupport(new Object[]{conversation}, this, changeRedirect, false, 13808, new Class[]{Conversation.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{conversation}, this, changeRedirect, false, 13808, new Class[]{Conversation.class}, Void.TYPE);
        } else {
            if (conversation == null) {
                ImLogger.warn("conversation is null , del conversion failed");
            } else {
                if (TextUtils.isEmpty(this.getToken())) {
                    ImLogger.error("imsdk", "del message: token is null");
                    ImLogger.reportCommandError(IMEnum.IMCMD.CMD_DEL_MESSAGE, IMEnum.StatusCode.IM_TOKEN_IS_NULL, "token is null", null);
                } else {
                    DeleteConversationRequest request = new DeleteConversationRequest();
                    request.setSessionId(this.getToken());
                    request.setConversationType(this.getOptions().appid);
                    request.setMessageId(this.getDeviceId());
                    request.setIndex(this.getUid());
                    request.setConversationId(conversation.getConversationId());
                    ChatMessage msg = conversation.getLastMessage();
                    request.setStartIndex(msg != null ? msg.getSvrMsgId() : 0L);
                    request.setEndIndex(msg != null ? msg.getIndex() : 0L);
                    DbWriter.getInstance().send(request);
                }
            }
        }
    }

    /**
     * Sends one request carrying the whole list. An empty or null list is logged and nothing is
     * sent.
     */
    private void sendMarkReadRequest(List<ReadInfo> freshList) {
        if (PatchProxy.isSupport(new Object[]{freshList}, this, changeRedirect, false, 13809, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{freshList}, this, changeRedirect, false, 13809, new Class[]{List.class}, Void.TYPE);
        } else {
            if (freshList != null && freshList.size() > 0) {
                MarkReadRequest request = new MarkReadRequest();
                request.setUserId(this.getUid());
                request.setSessionId(this.getToken());
                request.setReadInfoList(freshList);
                DbWriter.getInstance().send(request);
            } else {
                ImLogger.warn("sendMarkReadRequest list is empty");
            }
        }
    }

    @Override
    public void queryHistoryMsg(String sessionId, int msgNum) {
        if (PatchProxy.isSupport(new Object[]{sessionId, Integer.valueOf(msgNum)}, this, changeRedirect, false, 13810, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sessionId, Integer.valueOf(msgNum)}, this, changeRedirect, false, 13810, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
        } else {
            if (!TextUtils.isEmpty(sessionId)) {
                AsyncTaskRunner.execute(new QueryMessagesTask(this, sessionId, msgNum), new QueryMsgCallback(this, sessionId));
            }
        }
    }

    @Override
    public void queryHistoryMsg(String sessionId, long last_qid, int msgNum) {
        if (PatchProxy.isSupport(new Object[]{sessionId, Long.valueOf(last_qid), Integer.valueOf(msgNum)}, this, changeRedirect, false, 13811, new Class[]{String.class, Long.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sessionId, Long.valueOf(last_qid), Integer.valueOf(msgNum)}, this, changeRedirect, false, 13811, new Class[]{String.class, Long.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            if (!TextUtils.isEmpty(sessionId)) {
                AsyncTaskRunner.execute(new QueryLatestMessagesTask(this, sessionId, last_qid, msgNum),
                        new QueryResultNotifier(this, sessionId));
            }
        }
    }

    @Override
    public void queryHistoryMsg(String sessionId, long qid, long pageStartQid, int msgNum) {
        if (PatchProxy.isSupport(new Object[]{sessionId, Long.valueOf(qid), Long.valueOf(pageStartQid), Integer.valueOf(msgNum)}, this, changeRedirect, false, 13812, new Class[]{String.class, Long.TYPE, Long.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sessionId, Long.valueOf(qid), Long.valueOf(pageStartQid), Integer.valueOf(msgNum)}, this, changeRedirect, false, 13812, new Class[]{String.class, Long.TYPE, Long.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            if (!TextUtils.isEmpty(sessionId) && pageStartQid > 1L && msgNum > 0) {
                AsyncTaskRunner.execute(new QueryMessagesByIndexTask(this, sessionId, pageStartQid, msgNum),
                        new HistoryQueryCallback(this, sessionId, pageStartQid, qid, msgNum));
            } else {
                IMClient.notifyObserves(IMsgObserver.class).onQueryMsg(sessionId, (List) null);
            }
        }
    }

    @Override
    public void querySessionList() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 13813, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 13813, new Class[0], Void.TYPE);
        } else {
            this.conversationModel.queryConversations();
        }


    }

    /**
     * 清楚所有未读消息，上传服务器
     */
    @Override
    public void markAllReaded(String sessionId) {
        if (PatchProxy.isSupport(new Object[]{sessionId}, this, changeRedirect, false, 13814, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sessionId}, this, changeRedirect, false, 13814, new Class[]{String.class}, Void.TYPE);
        } else {
            ImLogger.info("markAllReaded..." + sessionId);
            this.conversationModel.markConversationRead(sessionId);
            Conversation conversation = this.conversationModel.getConversation(sessionId);
            if (conversation != null) {
                List<ReadInfo> freshList = new ArrayList<ReadInfo>();
                ReadInfo info = new ReadInfo(conversation.getConversationId(), conversation.getLastIndex());
                freshList.add(info);
                ImLogger.info("markConversationAsRead..." + info);
                if (conversationModel.updateLocalReadIndex(info)) {
                    this.sendMarkReadRequest(freshList);
                }
            }
        }
    }

    @Override
    public void markMsgReaded(ChatMessage msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeRedirect, false, 13815, new Class[]{ChatMessage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeRedirect, false, 13815, new Class[]{ChatMessage.class}, Void.TYPE);
        } else {
            this.conversationModel.markMessageRead(msg);
        }
    }

    @Override
    public void updateMsg(ChatMessage msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeRedirect, false, 13816, new Class[]{ChatMessage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeRedirect, false, 13816, new Class[]{ChatMessage.class}, Void.TYPE);
        } else {
            if (msg != null) {
                AsyncTaskRunner.execute(new SerializeMsgTask(this, msg), new EmptyCallback(this));
            }
        }
    }

    /**
     * Null until initIMClient is given non-null options. Callers dereference it without checks.
     */
    public IMSDKOptions getOptions() {
        return this.options;
    }

    @Override
    public void regIMLog(IMLogMonitor monitor) {
        if (PatchProxy.isSupport(new Object[]{monitor}, this, changeRedirect, false, 13817, new Class[]{IMLogMonitor.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{monitor}, this, changeRedirect, false, 13817, new Class[]{IMLogMonitor.class}, Void.TYPE);
        } else {
            ImLogger.setMonitor(monitor);
        }
    }

    @Override
    public void onBackground() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 13818, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 13818, new Class[0], Void.TYPE);
        } else {
            ImLogger.debug("app in background, so we can not send msg again.");
            this.cancelScheduledSync();
        }

    }

    @Override
    public void onForeground() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 13819, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 13819, new Class[0], Void.TYPE);
        } else if (!this.isLoggedIn()) {
            ImLogger.error("im is not login");
        } else {
            this.scheduleNextSync();
        }

    }

    /**
     * Called by the app when its IM session has come online: pulls what arrived for the known
     * conversations while offline and starts the periodic pull.
     */
    public void onOnlineStart() {
        if (!this.isLoggedIn()) {
            ImLogger.error("im is not login");
            return;
        }
        // The pull runs before the timer is armed. sendGetMsgRequests also rearms the timer
        // whenever there was something to pull, and the final call resets it again.
        this.pullOfflineMsgs();
        this.scheduleNextSync();
    }


    /**
     * Blocks the calling thread, in 100 ms waits on the conversation manager's monitor, until the
     * manager reports its sync done, and then starts the group list fetch. An interrupt is printed
     * and the loop keeps waiting, so it never returns early.
     */
    final void waitSessionListReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 13820, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 13820, new Class[0], Void.TYPE);
        } else {
            ImLogger.info("initSessionList ");
            while (!this.conversationModel.isSyncDone()) {
                try {
                    synchronized (this.conversationModel) {
                        ImLogger.info("initSessionList conversationModel is not ready wait 100ms");
                        this.conversationModel.wait(100);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            this.loadSessionList();
        }

    }

    /**
     * Fetches the group list from GroupSessionFetcher. waitSessionListReady calls it only after
     * the local conversation sync has finished.
     */
    private void loadSessionList() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 13821, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 13821, new Class[0], Void.TYPE);
        } else {
            GroupSessionFetcher.getInstance().fetchGroupList();
        }

    }


    /**
     * Fetches info for the given conversation ids. handleNotifyNewMsg uses it for groups that are
     * not yet cached.
     */
    private void loadConversations(String... conversationId) {
        if (PatchProxy.isSupport(new Object[]{conversationId}, this, changeRedirect, false, 13823, new Class[]{String[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{conversationId}, this, changeRedirect, false, 13823, new Class[]{String[].class}, Void.TYPE);
        } else {
            GroupSessionFetcher.getInstance().fetchMultiGroupList(conversationId);
        }

    }


    /**************************************************
     *
     *   以下方法为会话列表接口
     *
     */



    @Override
    public void getAllConversation() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 13824, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 13824, new Class[0], Void.TYPE);
        } else {
            this.conversationModel.queryConversations();
        }
    }

    @Override
    public int getAllConversationUnReadMsgCount() {
        return PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 13825, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 13825, new Class[0], Integer.TYPE)).intValue() : this.conversationModel.getTotalUnreadCount();
    }

    @Override
    public void markConversationAsRead(String sessionId) {
        if (PatchProxy.isSupport(new Object[]{sessionId}, this, changeRedirect, false, 13826, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sessionId}, this, changeRedirect, false, 13826, new Class[]{String.class}, Void.TYPE);
        } else {
            ImLogger.info("markConversationAsRead..." + sessionId);
            this.conversationModel.markConversationRead(sessionId);
            Conversation conversation = this.conversationModel.getConversation(sessionId);
            if (conversation != null) {
                List<ReadInfo> freshList = new ArrayList<ReadInfo>();
                ReadInfo info = new ReadInfo(conversation.getConversationId(), conversation.getLastIndex());
                ImLogger.info("markConversationAsRead..." + info);
                freshList.add(info);
                if (conversationModel.updateLocalReadIndex(info)) {
                    this.sendMarkReadRequest(freshList);
                }
            }
        }
    }

    @Override
    public void deleteConversation(String sessionId) {
        if (PatchProxy.isSupport(new Object[]{sessionId}, this, changeRedirect, false, 13827, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sessionId}, this, changeRedirect, false, 13827, new Class[]{String.class}, Void.TYPE);
        } else {
            this.sendDeleteConversationRequest(this.conversationModel.getConversation(sessionId));
            this.conversationModel.removeConversation(sessionId);
        }
    }

    @Override
    public void markConversationAsDelete(String sessionId) {
        if (PatchProxy.isSupport(new Object[]{sessionId}, this, changeRedirect, false, 13828, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sessionId}, this, changeRedirect, false, 13828, new Class[]{String.class}, Void.TYPE);
        } else {
            this.conversationModel.deleteConversation(sessionId);
        }
    }

    @Override
    public void cacheConversations(List<Conversation> conversations) {
        if (PatchProxy.isSupport(new Object[]{conversations}, this, changeRedirect, false, 13829, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{conversations}, this, changeRedirect, false, 13829, new Class[]{List.class}, Void.TYPE);
        } else {
            this.conversationModel.cacheConversations(conversations);
        }
    }

    @Override
    public void setConversationTop(String conversationId, int level) {
        if (PatchProxy.isSupport(new Object[]{conversationId, Integer.valueOf(level)}, this, changeRedirect, false, 13832, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{conversationId, Integer.valueOf(level)}, this, changeRedirect, false, 13832, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
        } else {
            this.conversationModel.updateUgLevel(conversationId, level);
        }
    }

    @Override
    public void setConversationNotDisturb(String conversationId, int status) {
        if (PatchProxy.isSupport(new Object[]{conversationId, Integer.valueOf(status)}, this, changeRedirect, false, 13833, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{conversationId, Integer.valueOf(status)}, this, changeRedirect, false, 13833, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
        } else {
            this.conversationModel.updateUgStatus(conversationId, status);
        }
    }

    @Override
    public void requestMessageSync() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 13834, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 13834, new Class[0], Void.TYPE);
        } else {
            this.handler.sendEmptyMessage(MSG_SYNC_OFFLINE);
        }
    }

    @Override
    public void markAllConversationsInited() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 13835, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 13835, new Class[0], Void.TYPE);
        } else {
            this.conversationModel.markAllInited();
        }
    }

    @Override
    public void markLocalConversationsInited() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 13836, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 13836, new Class[0], Void.TYPE);
        } else {
            this.conversationModel.markLocalConversationsInited();
        }
    }

    @Override
    public void markConversationsInited(List<Conversation> messages) {
        if (PatchProxy.isSupport(new Object[]{messages}, this, changeRedirect, false, 13837, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{messages}, this, changeRedirect, false, 13837, new Class[]{List.class}, Void.TYPE);
        } else {
            this.conversationModel.markConversationsInited(messages);
        }
    }

    @Override
    public List<Conversation> compareLastIndexConversations(List<Conversation> conversations) {
        if (PatchProxy.isSupport(new Object[]{conversations}, this, changeRedirect, false, 13838, new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{conversations}, this, changeRedirect, false, 13838, new Class[]{List.class}, List.class);
        } else {
            return conversations != null && conversations.size() > 0 ? this.conversationModel.compareLastIndexConversations(conversations) : null;
        }
    }

    @Override
    public void postSyncIndex(List<Conversation> conversations) {
        if (PatchProxy.isSupport(new Object[]{conversations}, this, changeRedirect, false, 13839, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{conversations}, this, changeRedirect, false, 13839, new Class[]{List.class}, Void.TYPE);
        } else {
            this.handler.post(new SyncIndexTask(this, conversations));
        }
    }

    @Override
    public Conversation getConversation(String sessionId) {
        return PatchProxy.isSupport(new Object[]{sessionId}, this, changeRedirect, false, 13840, new Class[]{String.class}, Conversation.class) ? (Conversation) PatchProxy.accessDispatch(new Object[]{sessionId}, this, changeRedirect, false, 13840, new Class[]{String.class}, Conversation.class) : this.conversationModel.getConversation(sessionId);
    }

    @Override
    public void updateUnreadCount(List<Conversation> conversations) {
        if (PatchProxy.isSupport(new Object[]{conversations}, this, changeRedirect, false, 13841, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{conversations}, this, changeRedirect, false, 13841, new Class[]{List.class}, Void.TYPE);
        } else {
            this.conversationModel.updateUnreadCount(conversations);
        }
    }
}
