package com.ss.android.im.presenter;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.frameworks.base.mvp.MvpPresenter;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.client.chat.IChatService;
import com.ss.android.im.IMDepend;
import com.ss.android.im.helper.IConversationListener;
import com.ss.android.im.model.SessionChatData;
import com.ss.android.im.view.MineMessageMvpView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Presenter of the private letter list: one row per conversation that has a last message, newest
 * first, kept in step with MessageHelper's conversation map.
 */
public class MineMessagePresenter extends MvpPresenter<MineMessageMvpView> implements IConversationListener {

    public MineMessagePresenter(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle extras, Bundle savedInstanceState) {
        super.onCreate(extras, savedInstanceState);
        IMDepend.inst().getMessageHelper().registConversationListener(this);
    }

    @Override
    public void onDestroy() {
        IMDepend.inst().getMessageHelper().unRegistConversationListener(this);
        super.onDestroy();
    }

    /**
     * Shows what MessageHelper holds now and asks the SDK for the conversation list, whose answer
     * arrives through onQueryConversation.
     */
    public void loadAllSession() {
        Map<String, Conversation> map = IMDepend.inst().getMessageHelper().getConversationMap();
        if (map != null && !map.isEmpty()) {
            showSessions(map);
        }
        IChatService chatService = IMClient.getService(IChatService.class);
        if (chatService != null) {
            chatService.getAllConversation();
        } else if (map == null || map.isEmpty()) {
            showSessions(null);
        }
    }

    private void showSessions(Map<String, Conversation> map) {
        if (!hasMvpView()) {
            return;
        }
        List<SessionChatData> list = new ArrayList<>();
        if (map != null) {
            for (Conversation c : map.values()) {
                if (c == null || c.isDeleted() || c.getLastMessage() == null || c.getLastMessage().getIsShow() == 1) {
                    continue;
                }
                SessionChatData data = new SessionChatData(c.getLastMessage(), c.getUnReadMsgCount());
                data.creator = c.getCreator();
                list.add(data);
            }
        }
        Collections.sort(list, new Comparator<SessionChatData>() {
            @Override
            public int compare(SessionChatData a, SessionChatData b) {
                return Long.compare(b.lastChatMsg.getCreateTime(), a.lastChatMsg.getCreateTime());
            }
        });
        getMvpView().setLastChatMessageList(list);
    }

    private void refresh() {
        showSessions(IMDepend.inst().getMessageHelper().getConversationMap());
    }

    @Override
    public void onQueryConversation(Map<String, Conversation> conversationMap) {
        refresh();
    }

    @Override
    public void onAddConversation(Map<String, Conversation> conversationMap) {
        refresh();
    }

    @Override
    public void onDelConversation(Map<String, Conversation> conversationMap) {
        refresh();
    }

    @Override
    public void onUpdateConversation(Map<String, Conversation> conversationMap) {
        refresh();
    }
}
