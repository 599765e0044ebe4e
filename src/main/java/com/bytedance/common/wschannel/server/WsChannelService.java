/*
 * Runs a background Android service that keeps one websocket push connection for the client apps
 * registered with it, through the push manager that tryInitWsChannel obtains. Client messages
 * reach handleMsg, and intents reach it through onStartCommand and handleIntent; they add, remove
 * or update apps in mWsAppMap, forward app and network state, send encoded payloads, and trigger
 * doOpenConnection. Inbound frame bytes arrive in onMessage and are queued in mMessageQueue. A
 * single dispatcher thread drains that queue, parses each protobuf Frame into a WsChannelMsg and
 * hands it to WsReceiverAdapter. Connection reports from onConnection are cached and forwarded as
 * intents to the registered apps' components. Shared preferences supply the server URL list and an
 * enable flag, and content observers re-read both when they change; onCreate must load the flag
 * before its first open attempt.
 */
package com.bytedance.common.wschannel.server;

import android.content.ComponentName;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bytedance.common.newmedia.wschannel.WsChannelState;
import com.bytedance.common.newmedia.wschannel.model.WsChannelMsg;
import com.bytedance.common.plugin.faces.WsChannelProxy;
import com.bytedance.common.plugin.framework.update.PluginUpdateManager;
import com.bytedance.common.plugin.interfaces.wschannel.IMessageHandler;
import com.bytedance.common.plugin.interfaces.wschannel.IWsPushManager;
import com.bytedance.common.utility.Md5Utils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.wschannel.WsReceiverAdapter;
import com.bytedance.common.wschannel.app.AbsMessengerService;
import com.bytedance.common.wschannel.app.IWsApp;
import com.bytedance.common.wschannel.model.SsWsApp;
import com.bytedance.common.wschannel.model.WsChannelProtocol;
import com.bytedance.common.wschannel.model.WsComponent;
import com.google.protobuf.ByteString;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The IMessageHandler methods onMessage and onConnection are the entry points for inbound frames
 * and connection state. Every method first asks PatchProxy.isSupport whether to route the call
 * through accessDispatch; when it answers yes, the body below that check is skipped.
 */
public class WsChannelService extends AbsMessengerService implements IMessageHandler {
    /**
     * Static field passed to each PatchProxy.isSupport and accessDispatch call to decide whether a
     * method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Keyed by getClientKey, which is the app id as a string. Handlers change it while holding the
     * WsChannelService class lock together with saveWsApps, and the concurrent map keeps the
     * unlocked loops in tryOpenConnection and onConnection from failing during those changes.
     */
    private Map<String, IWsApp> mWsAppMap = new ConcurrentHashMap<>();
    /**
     * Server URLs parsed from the "frontier_urls" preference. This list object itself is passed to
     * openConnection and onParameterChange, so a later refill in handleFrontierUrls is seen
     * through that reference, and copy-on-write keeps readers from seeing a half-filled list.
     */
    private CopyOnWriteArrayList<String> mUrls = new CopyOnWriteArrayList<>();
    /**
     * Makes doOpenConnection read the URL preference only on its first enabled call; after that,
     * changes arrive through mPushSdkUrlsObserver.
     */
    private boolean mIsFirstStart = true;

    /**
     * Sequence source for outgoing frames; encodePayload uses incrementAndGet, so the first frame
     * sent gets seqid 1, the next gets 2.
     */
    protected AtomicLong mCounter = new AtomicLong(0);

    //frontier urls
    private String mFrontierUrls = "";

    //frontier enabled
    private int mPushSdkEnabled = -1;

    //message loop
    BlockingQueue<byte[]> mMessageQueue = new LinkedBlockingQueue<>();
    /**
     * A single thread, so at most one dispatcher loop runs at a time and queued frames are handled
     * in arrival order.
     */
    private ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    /**
     * Set true by the dispatcher on each loop pass and false once its loop exits; onMessage
     * submits a fresh dispatcher when it reads false. Being static, it is shared by all instances
     * of the service.
     */
    static AtomicBoolean mDispatcherAlive = new AtomicBoolean(true);
    /**
     * Created at field initialisation, but it only starts running when onCreate submits it.
     */
    private Runnable mMessageDispatcher = createMessageDispatcher();

    /**
     * Kept so onDestroy can cancel the dispatcher with interruption.
     */
    private Future<?> mMessageDispatcherFeature = null;

    //the lastest connection state of websocket
    private int mConnectionType = -1;
    /**
     * Stays -1 until onConnection has recorded a report; tryOpenConnection replays the cached
     * state only when it is not -1.
     */
    private int mConnectionState = -1;
    private String mConnectionUrl = "";

    /**
     * Null until tryInitWsChannel succeeds far enough to assign it, and reset to null in
     * onDestroy; most handlers check it before use.
     */
    private IWsPushManager mWsPushManager;

    /**
     * Guards tryInitWsChannel so init runs once per successful setup; onDestroy clears it.
     */
    private boolean mWsChannelInitSuccess = false;

    AtomicBoolean isOpening = new AtomicBoolean(false);

    @Override
    public void onCreate() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,2554,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,2554,new Class[0],Void.TYPE);
            return;
        }else{
        // The order below matters: the flag and observers must be in place before the closing what
        // = 7 message, because doOpenConnection returns at once while mPushSdkEnabled is 0 or
        // less.
        if (Logger.debug()) Logger.d("WsChannelService", "onCreate");
        super.onCreate();

        //init websocket service
        tryInitWsChannel();

        //message dispatch
        try {
            // Failures to start the dispatcher are only printed, so creation continues; onMessage
            // later resubmits a dispatcher if mDispatcherAlive is false.
            mMessageDispatcherFeature = mExecutorService.submit(mMessageDispatcher);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        loadPushSdkEnabled();
        registerContentObservers();
        // Only makes sure mWsAppMap is non-null; the map normally already exists from its field
        // initialiser.
        loadWsApps();

        //do open connection when create
        try {
            // The message is passed to handleMsg directly rather than posted, so the init retry
            // and open attempt run synchronously inside onCreate.
            Message msg = new Message();
            msg.what = 7;
            handleMsg(msg);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        }
    }

    //init websocket
    void tryInitWsChannel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2555, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2555, new Class[0], Void.TYPE);
            return;
        }
        try {
            // Skips re-initialisation once init has succeeded.
            if (!mWsChannelInitSuccess) {
                // The field is assigned before the plugin check, so when getPlugin() returns null
                // mWsPushManager is non-null but not initialised, and the success flag stays false
                // so the next call tries init again.
                mWsPushManager = WsChannelProxy.inst();
                if (WsChannelProxy.inst().getPlugin() == null) return;
                mWsPushManager.init(this, this);
                mWsChannelInitSuccess = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,2556,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,2556,new Class[0],Void.TYPE);
            return;
        }else{
        super.onDestroy();

        try {
            // Tearing down the proxy and clearing the init flag means a later instance of the
            // service goes through init again.
            if (mWsPushManager != null) {
                WsChannelProxy.inst().destroy();
                mWsPushManager = null;
                mWsChannelInitSuccess = false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            if (mMessageDispatcherFeature != null) {
                // Interrupting the dispatcher wakes it from mMessageQueue.take(); the
                // InterruptedException ends its loop and it sets mDispatcherAlive to false.
                mMessageDispatcherFeature.cancel(true);
                mMessageDispatcherFeature = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            if (mExecutorService != null) {
                // Queued tasks are not started after shutdown; the field is then nulled, so any
                // later submit from onMessage throws and is caught there.
                mExecutorService.shutdown();
                mExecutorService = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        unRegisterContentObservers();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(PatchProxy.isSupport(new Object[]{intent,new Integer(flags),new Integer(startId)},this,changeQuickRedirect,false,2557,new Class[]{Intent.class,Integer.TYPE,Integer.TYPE},Integer.TYPE)){
          return  ((Integer)PatchProxy.accessDispatch(new Object[]{intent,new Integer(flags),new Integer(startId)},this,changeQuickRedirect,false,2557,new Class[]{Intent.class,Integer.TYPE,Integer.TYPE},Integer.TYPE)).intValue();
        }else{
        if (Logger.debug()) Logger.d("WsChannelService", "onStartCommand");

        //stop the service if the push manager is unavailable
        if (mWsPushManager == null) {
            stopSelf();
        }

        handleIntent(intent);

        // Sticky: if the process is killed, the system may restart the service with a null intent,
        // which handleIntent ignores.
        return START_STICKY;
        }
    }

    private void handleIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 2558, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 2558, new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        // A null intent, such as from a sticky restart, carries no action to handle.
        if (intent == null) return;

        String action = intent.getAction();

        // Each known action becomes the Message code that handleMsg expects (app state 2, network
        // state 3, plugin download 6); unknown actions are ignored. A missing state extra is
        // passed on as -1 in arg1.
        if ("com.bytedance.article.wschannel.appstate".equals(action)) {
            //app state
            int appState = intent.getIntExtra("app_state", -1);
            Message message = new Message();
            message.what = 2;
            message.arg1 = appState;
            handleMsg(message);
        } else if ("com.bytedance.article.wschannel.networkstate".equals(action)) {
            //network state
            int networkState = intent.getIntExtra("network_state", -1);
            Message message = new Message();
            message.what = 3;
            message.arg1 = networkState;
            handleMsg(message);
        } else if ("com.bytedance.article.wschannel.plugindownload".equals(action)) {
            Message message = new Message();
            message.what = 6;
            handleMsg(message);
        }
    }

    @Override
    public void handleMsg(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 2559, new Class[]{Message.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 2559, new Class[]{Message.class}, Void.TYPE);
            return;
        }
        // The base class sees every message first, including null ones, before the null check
        // below.
        super.handleMsg(msg);

        if (msg == null) return;

        if (Logger.debug()) Logger.d("WsChannelService", "handleMsg msg.what = " + msg.what);

        // All cases share one catch, so a failure in one message is printed and does not affect
        // later messages.
        try {
            switch (msg.what) {
                // Code 7, also sent by onCreate: retry init, then attempt to open.
                case 7:
                    tryInitWsChannel();
                    doOpenConnection();
                    break;
                // Code 0 registers an app; the class loader must be set so the bundle can
                // unmarshal the "ws_app" Parcelable as an SsWsApp.
                case 0:
                    msg.getData().setClassLoader(SsWsApp.class.getClassLoader());
                    Parcelable parcelable = msg.getData().getParcelable("ws_app");
                    if (parcelable instanceof IWsApp) {
                        IWsApp wsApp = (IWsApp)parcelable;
                        // A second registration with the same app id replaces the earlier entry,
                        // and the list is persisted under the same lock.
                        String key = getClientKey(wsApp);
                        synchronized (WsChannelService.class) {
                            mWsAppMap.put(key, wsApp);
                            saveWsApps();
                        }
                    }
                    // An open is attempted even if the parcel was missing or not an IWsApp.
                    doOpenConnection();
                    break;
                // Code 1 unregisters by app id; tryStopConnection then stops the connection only
                // if no apps remain.
                case 1:
                    msg.getData().setClassLoader(SsWsApp.class.getClassLoader());
                    parcelable = msg.getData().getParcelable("ws_app");
                    if (parcelable instanceof IWsApp) {
                        String key = getClientKey(((IWsApp)parcelable));
                        synchronized (WsChannelService.class) {
                            mWsAppMap.remove(key);
                            saveWsApps();
                        }
                    }
                    tryStopConnection();
                    break;
                // Code 4 updates an app's parameters on the live connection.
                case 4:
                    msg.getData().setClassLoader(SsWsApp.class.getClassLoader());
                    parcelable = msg.getData().getParcelable("ws_app");
                    if (parcelable instanceof IWsApp) {
                        IWsApp wsApp = (IWsApp)parcelable;
                        String key = getClientKey(wsApp);
                        synchronized (WsChannelService.class) {
                            // An equal entry already stored means nothing changed, so the method
                            // returns without persisting or notifying the push manager.
                            if (!wsApp.equals(mWsAppMap.get(key))) {
                                mWsAppMap.put(key, wsApp);
                                saveWsApps();
                            } else {
                                return;
                            }
                        }
                        try {
                            // A null common-parameter map is turned into an exception so that the
                            // catch falls back to the overload without a config map;
                            // tryOpenConnection uses the same pattern.
                            Map<String, Object> configMap = WsChannelState.getCommonParams();
                            if (configMap == null) {
                                throw new IllegalArgumentException("configMap is empty !!!");
                            }
                            mWsPushManager.onParameterChange(configMap, wsApp, mUrls);
                        } catch (Throwable e) {
                            e.printStackTrace();
                            mWsPushManager.onParameterChange(wsApp, mUrls);
                        }
                    }
                    break;
                // Codes 2 and 3 forward arg1 to the push manager as app state and network state.
                case 2:
                    final int appState = msg.arg1;
                    if (Logger.debug()) Logger.d("WsChannelService", "appState = " + appState);
                    if (mWsPushManager != null) {
                        mWsPushManager.onAppStateChanged(appState);
                    }
                    break;
                case 3:
                    final int networkState = msg.arg1;
                    if (Logger.debug()) Logger.d("WsChannelService", "networkState = " + networkState);
                    if (mWsPushManager != null) {
                        mWsPushManager.onNetworkStateChanged(networkState);
                    }
                    break;
                // Code 5 sends a client payload: it is encoded into a protobuf Frame and passed to
                // sendMessage.
                case 5:
                    msg.getData().setClassLoader(WsChannelMsg.class.getClassLoader());
                    parcelable = msg.getData().getParcelable("payload");
                    if (parcelable instanceof WsChannelMsg) {
                        WsChannelMsg payload = (WsChannelMsg)parcelable;
                        if (mWsPushManager != null) {
                            boolean success = mWsPushManager.sendMessage(encodePayload(payload));
                            if (Logger.debug()) Logger.d("WsChannelService", "send payload success = " + success);

                            // If the payload names a reply-to component, that component gets the
                            // send result and the MD5 of the payload bytes, which lets the sender
                            // match the result to the message it sent.
                            ComponentName receiver = payload.getReplayToComponentName();
                            if (receiver != null) {
                                try {
                                    Intent resultIntent = new Intent();
                                    resultIntent.setAction("com.bytedance.article.wschannel.send.payload");
                                    resultIntent.setComponent(receiver);
                                    resultIntent.putExtra("send_result", success);
                                    resultIntent.putExtra("payload_md5", Md5Utils.md5(payload.getPayload()));
                                    if (Logger.debug()) Logger.d("WsChannelService", "send result = " + success + " payloadMd5 = " + resultIntent.getStringExtra("payload_md5"));
                                    startService(resultIntent);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    break;
                // Code 6 sets the plugin update manager's forbid-download flag, then retries init
                // and open like code 7.
                case 6:
                    PluginUpdateManager.getInstance().setForbidDownload(true);
                    tryInitWsChannel();
                    doOpenConnection();
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void doOpenConnection() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2560, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2560, new Class[0], Void.TYPE);
            return;
        }
        if (Logger.debug()) Logger.d("WsChannelService", "doOpenConnection");

        // Nothing happens while the flag is unset (-1) or 0; only a positive "frontier_enabled"
        // value lets a connection open.
        if (mPushSdkEnabled <= 0) return;
        // The URL preference is read only on the first enabled open, before mUrls is handed to the
        // push manager.
        if (mIsFirstStart) {
            mIsFirstStart = false;
            tryGetServerUrls();
        }
        try {
            tryOpenConnection();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void tryGetServerUrls() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2561, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2561, new Class[0], Void.TYPE);
        } else {
            handleFrontierUrls();
        }
    }

    private void tryOpenConnection() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,2562,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,2562,new Class[0],Void.TYPE);
            return;
        }else{
        if (Logger.debug()) Logger.d("WsChannelService", "tryOpenConnection");

        // With no registered apps there is nothing to open.
        if (mWsAppMap == null || mWsAppMap.size() <= 0) return;

        // When already connected, the last cached state is re-sent through onConnection, which
        // broadcasts it to the components of all registered apps, not just a newly registered one.
        if (mWsPushManager != null && mWsPushManager.isConnected()) {
            //the connection has been opened, just return state
            Logger.d("WsChannelService", "state = " + mConnectionState + " url = " + mConnectionUrl);
            try {
                if (mConnectionState != -1) {
                    JSONObject obj = new JSONObject();
                    obj.put("type", mConnectionType);
                    obj.put("state", mConnectionState);
                    obj.put("url", mConnectionUrl);
                    onConnection(obj);
                }
            } catch (Throwable e) {
                // ignore
            }
            return;
        }

        // openConnection is called once per non-null registered app, each time with the same URL
        // list; with two apps registered it is called twice.
        for(Map.Entry<String, IWsApp> entry : mWsAppMap.entrySet()) {
            IWsApp wsApp = entry.getValue();
            if (wsApp == null) {
                continue;
            }
            if (mWsPushManager != null) {
                if (Logger.debug()) Logger.d("WsChannelService", "mWsPushManager.openConnection");
                try {
                    Map<String, Object> configMap = WsChannelState.getCommonParams();
                    if (configMap == null) {
                        throw new IllegalArgumentException("configMap is empty !!!");
                    }
                    mWsPushManager.openConnection(configMap, wsApp, mUrls);
                } catch (Throwable e) {
                    e.printStackTrace();
                    mWsPushManager.openConnection(wsApp, mUrls);
                }
            }
        }

        }
    }

    private void tryStopConnection() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2563, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2563, new Class[0], Void.TYPE);
            return;
        }
        // Stops only when the map is empty; for example, with two apps registered, unregistering
        // one leaves the connection open.
        if (mWsAppMap != null && mWsAppMap.size() > 0) return;

        if (mWsPushManager != null) {
            if (Logger.debug()) Logger.d("WsChannelService", "mWsPushManager.stopConnection");
            mWsPushManager.stopConnection();
        }
    }

    @Override
    public void onMessage(byte[] data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 2564, new Class[]{byte[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 2564, new Class[]{byte[].class}, Void.TYPE);
            return;
        }
        if (data == null) return;
        try {
            // The queue is unbounded, so offer does not block or drop; the frame waits for the
            // dispatcher.
            mMessageQueue.offer(data);

            // If the dispatcher loop has exited, a new one is created and submitted so the frame
            // just queued is still delivered.
            if (!mDispatcherAlive.get()) {
                mMessageDispatcher = createMessageDispatcher();
                try {
                    mMessageDispatcherFeature = mExecutorService.submit(mMessageDispatcher);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    private Runnable createMessageDispatcher() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2565, new Class[0], Runnable.class)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2565, new Class[0], Runnable.class);
        }
        return new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2577, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2577, new Class[0], Void.TYPE);
                    return;
                }
                try {
                    // Names the executor's thread for easier log reading.
                    Thread.currentThread().setName("MessageDispatcher");

                    while (!Thread.currentThread().interrupted()) {
                        // Marks the dispatcher as alive on every pass so onMessage does not start
                        // a second one.
                        mDispatcherAlive.getAndSet(true);
                        // Blocks until a frame arrives; an interrupt from onDestroy's cancel
                        // throws here and leaves the loop.
                        byte[] data = mMessageQueue.take();
                        handleMessage(data);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // Reached after the loop ends for any reason, telling onMessage to start a
                // replacement on the next frame.
                mDispatcherAlive.getAndSet(false);
            }
        };
    }

    final void handleMessage(byte[] data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 2566, new Class[]{byte[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 2566, new Class[]{byte[].class}, Void.TYPE);
            return;
        }
        if (data == null) return;

        try {
            // The debug log prints the frame through the dependency's encodeBytes, since raw bytes
            // are not readable text.
            if (Logger.debug()) Logger.d("WsChannelService", "data = " + WsChannelState.getWsDepend().encodeBytes(data) + " data.length = " + data.length);

            // Malformed bytes make parseFrom throw; the catch below prints the error and the frame
            // is dropped.
            WsChannelProtocol.Frame frame = WsChannelProtocol.Frame.parseFrom(data);
            final long seqId = frame.getSeqid();
            final long logId = frame.getLogid();
            final int service = frame.getService();
            final int method = frame.getMethod();
            List<WsChannelProtocol.Frame.ExtendedEntry> headers = frame.getHeadersList();
            final String payloadEncoding = frame.getPayloadEncoding();
            final String payloadType = frame.getPayloadType();
            // The payload stays null when the frame has none, and is copied into msg as null.
            byte[] payload = frame.hasPayload() ? frame.getPayload().toByteArray() : null;

            WsChannelMsg msg = new WsChannelMsg();
            // Inbound messages name this service as their reply-to component.
            ComponentName receiver = new ComponentName(this, WsChannelService.class);
            msg.setReplayToComponentName(receiver);
            msg.setLogId(logId);
            msg.setService(service);
            msg.setMethod(method);
            // Each protobuf header entry is copied into a MsgHeader with the same key and value.
            // The seqId is logged but not copied into msg.
            if (headers != null && headers.size() >= 0) {
                List<WsChannelMsg.MsgHeader> list = new ArrayList<>();
                for (WsChannelProtocol.Frame.ExtendedEntry entry : headers) {
                    WsChannelMsg.MsgHeader header = new WsChannelMsg.MsgHeader();
                    header.setKey(entry.getKey());
                    header.setValue(entry.getValue());
                    list.add(header);
                }
                msg.setMsgHeaders(list);
            }
            msg.setPayloadEncoding(payloadEncoding);
            msg.setPayloadType(payloadType);
            msg.setPayload(payload);

            if (Logger.debug()) Logger.d("WsChannelService", "version =  seqId = " + seqId + " logId = " + logId + " wsChannelMsg = " + msg.toString());

            // Delivery to the registered apps is left to WsReceiverAdapter.
            WsReceiverAdapter.getInstance().sendWsMsg(msg);
        } catch (Throwable e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onConnection(JSONObject stateObj) {
        if (PatchProxy.isSupport(new Object[]{stateObj}, this, changeQuickRedirect, false, 2567, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stateObj}, this, changeQuickRedirect, false, 2567, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        if (stateObj == null) return;

        try {
            // The fields are cached for replay in tryOpenConnection; missing keys leave -1, -1 and
            // "".
            mConnectionType = stateObj.optInt("type", -1);
            mConnectionState = stateObj.optInt("state", -1);
            mConnectionUrl = stateObj.optString("url", "");
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (mWsAppMap == null || mWsAppMap.size() <= 0) return;
        // Apps that are null or have no components are skipped; each component gets its own
        // intent.
        for(Map.Entry<String, IWsApp> entry : mWsAppMap.entrySet()) {
            IWsApp wsApp = entry.getValue();
            if (wsApp == null) {
                continue;
            }
            List<WsComponent> cpns = wsApp.getComponentList();
            if (cpns == null || cpns.size() <= 0) continue;
            for (WsComponent cpn : cpns) {
                ComponentName receiver = cpn.getComponentName();
                try {
                    Intent intent = new Intent();
                    intent.setAction("com.bytedance.article.wschannel.receive.connection");
                    intent.setComponent(receiver);
                    // The whole state object travels as one JSON string in the "connection" extra.
                    intent.putExtra("connection", stateObj.toString());
                    startService(intent);
                } catch (Throwable e) {
                    // A failure for one component is printed and the remaining components are
                    // still notified.
                    e.printStackTrace();
                }
            }
        }
    }

    private String getClientKey(IWsApp wsApp) {
        if (PatchProxy.isSupport(new Object[]{wsApp}, this, changeQuickRedirect, false, 2568, new Class[]{IWsApp.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{wsApp}, this, changeQuickRedirect, false, 2568, new Class[]{IWsApp.class}, String.class);
        }
        // Null apps share the empty-string key; otherwise the key is the app id in decimal, so id
        // 1234 becomes "1234".
        if (wsApp == null) return "";
        return "" + wsApp.getAppId();
    }

    private void saveWsApps() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2569, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2569, new Class[0], Void.TYPE);
            return;
        }
        // With an empty map an empty array is written, so the stored "ws_apps" value is cleared.
        if (mWsAppMap == null) return;
        JSONArray array = new JSONArray();
        // Callers already hold this class lock; re-entering it is allowed and keeps the snapshot
        // consistent with their change to the map.
        synchronized (WsChannelService.class) {
            for (Map.Entry<String, IWsApp> entry : mWsAppMap.entrySet()) {
                IWsApp wsApp = entry.getValue();
                try {
                    // An app whose toJson throws is left out of the stored array while the others
                    // are still written.
                    array.put(wsApp.toJson());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            // The whole app list is stored as one JSON array string under "ws_apps".
            WsChannelState.getWsDepend().getSharedPref(this).putString("ws_apps", array.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadWsApps() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2570, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2570, new Class[0], Void.TYPE);
        } else {
            // Guarantees a non-null map for the handlers; the replacement is a plain
            // LinkedHashMap.
            if (mWsAppMap == null) {
                mWsAppMap = new LinkedHashMap<>();
            }
        }
    }



    private byte[] encodePayload(WsChannelMsg payload) {
        if (PatchProxy.isSupport(new Object[]{payload}, this, changeQuickRedirect, false, 2571, new Class[]{WsChannelMsg.class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{payload}, this, changeQuickRedirect, false, 2571, new Class[]{WsChannelMsg.class}, byte[].class);
        }
        byte[] result = null;
        // A null message yields null bytes, which are passed on to sendMessage unchanged.
        if (payload == null) return result;

        WsChannelProtocol.Frame.Builder builder = WsChannelProtocol.Frame.newBuilder();
        builder.setLogid(payload.getLogId());
        // Each outgoing frame gets the next value from mCounter, not a sequence id taken from the
        // client message.
        builder.setSeqid(mCounter.incrementAndGet());
        builder.setService(payload.getService());
        builder.setMethod(payload.getMethod());

        List<WsChannelMsg.MsgHeader> msgHeaders = payload.getMsgHeaders();
        if (msgHeaders != null) {
            for (WsChannelMsg.MsgHeader msgHeader : msgHeaders) {
                WsChannelProtocol.Frame.ExtendedEntry.Builder entryBuilder = WsChannelProtocol.Frame.ExtendedEntry.newBuilder();
                // Headers keep the order of the client's list.
                entryBuilder.setKey(msgHeader.getKey()).setValue(msgHeader.getValue());
                builder.addHeaders(entryBuilder.build());
            }
        }

        builder.setPayloadEncoding(payload.getPayloadEncoding());
        builder.setPayloadType(payload.getPayloadType());
        // The payload bytes are copied into a ByteString before the frame is serialised.
        builder.setPayload(ByteString.copyFrom(payload.getPayload()));
        result = builder.build().toByteArray();
        return result;
    }

    final void handleFrontierUrls() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,2572,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,2572,new Class[0],Void.TYPE);
        }else{
        try {
            String frontierUrls = WsChannelState.getWsDepend().getSharedPref(this).getString("frontier_urls", "");
            // The raw JSON string is compared with the last one seen. An empty or unchanged value
            // leaves mUrls untouched, and a new value replaces its entries.
            if (!TextUtils.isEmpty(frontierUrls) && !frontierUrls.equals(mFrontierUrls)) {
                // The string is recorded before parsing, so a malformed value throws before mUrls
                // is cleared: the old URLs stay, and the bad value is not parsed again until the
                // preference changes.
                mFrontierUrls = frontierUrls;

                JSONArray array = new JSONArray(frontierUrls);
                mUrls.clear();
                // For example, a stored ["u1","u2"] leaves mUrls holding u1 then u2.
                for (int i = 0; i < array.length(); i++) {
                    String serverUrl = array.optString(i);
                    mUrls.add(serverUrl);
                }
            }
        } catch (Exception e) {
            //ignore
        }
        }
    }

    private void loadPushSdkEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2573, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2573, new Class[0], Void.TYPE);
            return;
        }
        try {
            // An absent preference reads as -1, which doOpenConnection treats as disabled.
            int enabled = WsChannelState.getWsDepend().getSharedPref(this).getInt("frontier_enabled", -1);
            if (Logger.debug()) Logger.d("WsChannelService", "pushSdkEnabled = " + enabled);
            if (enabled != mPushSdkEnabled) {
                mPushSdkEnabled = enabled;
            }
        } catch (Throwable e) {
            //ignore
        }
    }

    final void handlePushSdkEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2574, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2574, new Class[0], Void.TYPE);
            return;
        }
        try {
            loadPushSdkEnabled();
            // A value of 0 or less stops the connection; a positive value opens one only if it is
            // not already connected, and a connected socket is left alone.
            if (mPushSdkEnabled <= 0) {
                if (mWsPushManager != null) mWsPushManager.stopConnection();
            } else {
                if (mWsPushManager != null && !mWsPushManager.isConnected()) {
                    doOpenConnection();
                }
            }
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * The observer is built on mHandler, so onChange is delivered on that handler's thread, and
     * each change to the URL preference re-parses mUrls.
     */
    private ContentObserver mPushSdkUrlsObserver = new ContentObserver(mHandler) {
        @Override
        public void onChange(boolean selfChange) {
            if (PatchProxy.isSupport(new Object[]{new Byte(selfChange ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2578, new Class[]{Boolean.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(selfChange ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2578, new Class[]{Boolean.TYPE}, Void.TYPE);
                return;
            }
            if (Logger.debug()) Logger.d("WsChannelService", "KEY_FRONTIER_URLS");
            handleFrontierUrls();
        }
    };

    /**
     * Each change to the enable flag re-reads it and then stops or opens the connection to match.
     */
    private ContentObserver mPushSdkEnabledObserver = new ContentObserver(mHandler) {
        @Override
        public void onChange(boolean selfChange) {
            if (PatchProxy.isSupport(new Object[]{new Byte(selfChange ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2579, new Class[]{Boolean.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(selfChange ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2579, new Class[]{Boolean.TYPE}, Void.TYPE);
                return;
            }
            if (Logger.debug()) Logger.d("WsChannelService", "KEY_FRONTIER_ENABLED");
            handlePushSdkEnabled();
        }
    };

    private void registerContentObservers() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2575, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2575, new Class[0], Void.TYPE);
            return;
        }
        try {
            // The preference URIs come from the dependency's getPrefUri. Registering with
            // descendants enabled also reports changes to URIs below each one.
            getContentResolver().registerContentObserver(WsChannelState.getWsDepend().getPrefUri(this, "frontier_urls", String.class), true, mPushSdkUrlsObserver);

            getContentResolver().registerContentObserver(WsChannelState.getWsDepend().getPrefUri(this, "frontier_enabled", int.class), true, mPushSdkEnabledObserver);
        } catch (Throwable e) {
            //ignore
        }
    }

    private void unRegisterContentObservers() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2576, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2576, new Class[0], Void.TYPE);
            return;
        }
        try {
            // Each observer is unregistered from the same resolver; errors are ignored so teardown
            // finishes.
            getContentResolver().unregisterContentObserver(mPushSdkUrlsObserver);

            getContentResolver().unregisterContentObserver(mPushSdkEnabledObserver);
        } catch (Throwable e) {
            //ignore
        }
    }
}
