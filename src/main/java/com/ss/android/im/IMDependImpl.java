package com.ss.android.im;

import com.bytedance.common.newmedia.wschannel.model.WsChannelMsg;
import com.ss.android.article.common.module.service.ServiceLocator;
import com.ss.android.newmedia.im.IIMDepend;
import com.ss.android.newmedia.im.ImPlugin;
import com.ss.android.newmedia.im.ImPluginCallback;
import com.ss.android.newmedia.message.MsgListener;

/**
 * The IM part as the app loads it by name (DependRegistry): the IM plugin that StartupTasks
 * starts (init, login notify, session list) and the listener that the long connection hands IM
 * frames (service 1001, method 1) to. Everything goes to the one IMDepend.
 */
public class IMDependImpl implements IIMDepend, ImPlugin, MsgListener {
    private ImPluginCallback callback;

    public IMDependImpl() {
    }

    @Override
    public void onCreate(ImPluginCallback pluginCallback) {
        this.callback = pluginCallback;
        if (callback != null) {
            callback.onReady();
        }
    }

    /**
     * Makes this the receiver of the long connection's IM frames.
     */
    @Override
    public void registerObserver() {
        ServiceLocator.register(MsgListener.class, this);
    }

    @Override
    public void init() {
        registerObserver();
        IMDepend.inst().init();
    }

    @Override
    public void imLoginNotify(long uid, String token, String deviceId) {
        IMDepend.inst().imLoginNotify(uid, token, deviceId);
        if (callback != null) {
            callback.onStateChanged();
        }
    }

    @Override
    public void queryList() {
        LettersDepend.inst().queryList();
    }

    @Override
    public void onReceiveMsg(WsChannelMsg msg) {
        IMDepend.inst().onReceiveMsg(msg);
    }
}
