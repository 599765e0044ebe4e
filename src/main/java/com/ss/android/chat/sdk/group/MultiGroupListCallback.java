package com.ss.android.chat.sdk.group;

import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.client.chat.IChatService;
import com.ss.android.chat.sdk.conversation.ConversationCallback;
import com.ss.android.chat.sdk.conversation.IConversationService;
import com.ss.android.chat.sdk.db.ConversationStore;
import com.ss.android.chat.sdk.util.ImLogger;

import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reply of im/v1/MGetNewGroup (conversations the client did not know when new messages were
 * announced for them): {"result":{"status_code":0,"infos":[conversation...]}}. The conversations
 * are stored and cached, and their messages are pulled by index.
 */
public class MultiGroupListCallback implements Callback {
    final GroupSessionFetcher fetcher;

    MultiGroupListCallback(GroupSessionFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ImLogger.error("getMultiGroupListFromServer onFailure: " + (e == null ? "" : e.getMessage()));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            ImLogger.error("getMultiGroupListFromServer onResponse fail: " + response.code());
            response.body().close();
            return;
        }
        try {
            JSONObject result = new JSONObject(response.body().string()).optJSONObject("result");
            if (result == null || result.optInt("status_code") != 0) {
                ImLogger.debug("getMultiGroupListFromServer no result");
                return;
            }
            List<Conversation> list = Conversation.parseList(result.optJSONArray("infos"));
            if (list == null || list.isEmpty()) {
                return;
            }
            ConversationStore.getInstance().saveConversations(list);
            ConversationCallback callback = (ConversationCallback) IMClient.getService(IConversationService.class);
            if (callback != null) {
                List<Conversation> toSync = callback.compareLastIndexConversations(list);
                callback.cacheConversations(list);
                callback.markConversationsInited(list);
                callback.postSyncIndex(toSync);
            }
            IChatService chatService = IMClient.getService(IChatService.class);
            if (chatService != null) {
                chatService.getAllConversation();
            }
        } catch (Exception e) {
            ImLogger.error("getMultiGroupListFromServer onResponse exception:" + e.getMessage());
        }
    }
}
