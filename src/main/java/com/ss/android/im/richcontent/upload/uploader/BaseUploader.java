/*
 * Sends a rich-content message in two phases: sendMessage stores it with SENDING status and
 * registers a one-shot observer, and when the store reports an add for the same session, the
 * observer unregisters and either marks failure or calls the subclass upload. Subclasses finish
 * with reactOnUploadSuccess, which puts the upload result into the content and sends it, or with
 * reactOnFiled, which stores the message again as FAIL. sessionId and chatMessage are instance
 * state that these later callbacks read, so each sendMessage call overwrites them.
 */
package com.ss.android.im.richcontent.upload.uploader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.IIMClient;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.client.msg.IMsgService;
import com.ss.android.chat.client.msg.SessionItem;
import com.ss.android.im.richcontent.bean.BaseRequest;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 上传类的父类：先保存消息，再上传内容并发送
 */

public abstract class BaseUploader implements IUploader {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static, so shared by all uploaders; it keeps each observer referenced from its creation
     * until its matching onAddMsg removes it.
     */
    static final List<IMsgObserver> observerHolder = new LinkedList<>();//保存待回调的观察者引用
    IMsgObserver addMsgObserver;//保存引用
    IIMClient client;
    ChatMessage chatMessage;
    String sessionId;

    private IMsgService service;
    public BaseUploader(IIMClient client){
        this.client = client;
        if (client != null) {
            service = client.getService(IMsgService.class);
        }
    }

    @Override
    public void sendMessage(BaseRequest request) {
        // If a Robust patch covers this method, the patch runs and the body below is skipped; most
        // methods in these files open with this guard.
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, 17405, new Class[]{BaseRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, 17405, new Class[]{BaseRequest.class}, Void.TYPE);
            return;
        }
        sessionId = request.getSessionId();
        chatMessage = request.getChatMessage();
        // A missing message or service ends the call here, before any observer exists, so no
        // upload or failure step follows.
        if(chatMessage == null||service == null){
            return;
        }
        // The observer is built first and registered before addMsg, so the add notification for
        // this message cannot arrive unobserved.
        initObserver(request);
        client.registerObserver(IMsgObserver.class, addMsgObserver);
        chatMessage.setStatus(IMEnum.MsgStatus.SENDING);
        service.addMsg(chatMessage);
    }



    private void initObserver(final BaseRequest request){
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, 17406, new Class[]{BaseRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, 17406, new Class[]{BaseRequest.class}, Void.TYPE);
            return;
        }
        addMsgObserver = new IMsgObserver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSendMsg(String strSessionId, ChatMessage message) {

            }

            @Override
            public void onGetMsg(String strSessionId, List<ChatMessage> messageList, int uType) {

            }

            @Override
            public void onAddMsg(String strSessionId, ChatMessage message) {
                if (PatchProxy.isSupport(new Object[]{strSessionId, message}, this, changeQuickRedirect, false, 17409, new Class[]{String.class, ChatMessage.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{strSessionId, message}, this, changeQuickRedirect, false, 17409, new Class[]{String.class, ChatMessage.class}, Void.TYPE);
                    return;
                }
                if(strSessionId.equals(sessionId)){
                    observerHolder.remove(this);//移除引用
                    // Unregistering comes before reactOnFiled because that method calls addMsg
                    // again, which could otherwise reach this same observer a second time.
                    client.unRegisterObserver(IMsgObserver.class,this);//清除观察者
                    if(message.getStatus()==IMEnum.MsgStatus.FAIL){
                        reactOnFiled();
                    }else{
                        upload(request);
                    }

                }
            }

            @Override
            public void onUnreadCount(String strSessionId, int totalUnread) {

            }

            @Override
            public void onDelSession(String strSessionId, boolean success) {

            }

            @Override
            public void onDelMsg(String strSessionId, List<ChatMessage> mids) {

            }

            @Override
            public void onSessionQuery(Map<String, SessionItem> sessionItemMap) {

            }

            @Override
            public void onQueryMsg(String strSession, List<ChatMessage> msgList) {

            }

            @Override
            public void readyToQuery() {

            }
        };
        observerHolder.add(addMsgObserver);

    }
    /**
     * Invoked from onAddMsg once the pending message is stored; after it, this class offers only
     * reactOnUploadSuccess and reactOnFiled to finish the message.
     */
    public abstract void upload(BaseRequest request);

    /**
     * 上传失败时更新消息状态
     */
    void reactOnFiled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17407, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17407, new Class[0], Void.TYPE);
            return;
        }
        chatMessage.setStatus(IMEnum.MsgStatus.FAIL);
        service.addMsg(chatMessage);
    }

    void reactOnUploadSuccess(String extraStr){
        if (PatchProxy.isSupport(new Object[]{extraStr}, this, changeQuickRedirect, false, 17408, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{extraStr}, this, changeQuickRedirect, false, 17408, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The serialized upload result replaces the message content, and the send uses the
        // sessionId captured when sendMessage was called.
        chatMessage.setContent(extraStr);
        service.sendMessage(sessionId,chatMessage);//发送消息
    }
}
