package com.ss.android.chat.sdk.group;

import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.sdk.conversation.ConversationCallback;
import com.ss.android.chat.sdk.conversation.IConversationService;
import com.ss.android.chat.sdk.util.ImLogger;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reply of im/v1/MGroupRefreshMessage for the conversations the group-list sync found behind the
 * server: {"result":{"status_code":0,"group_ids":["id whose messages must be pulled", ...]}}. Those
 * conversations are cached, marked initialised, and their messages pulled by index; on failure all
 * requested conversations are pulled.
 */
public class RefreshMessagesCallback implements Callback {
    final GroupSessionFetcher fetcher;
    final List<Conversation> conversations;
    final Map<String, Conversation> requestMap;

    RefreshMessagesCallback(GroupSessionFetcher fetcher, List<Conversation> conversations, Map<String, Conversation> requestMap) {
        this.fetcher = fetcher;
        this.conversations = conversations;
        this.requestMap = requestMap;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ImLogger.error("refreshGroupMessagesFromServer onFailure: " + (e == null ? "" : e.getMessage()));
        sync(conversations);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        List<Conversation> toSync = conversations;
        try {
            if (response.isSuccessful()) {
                JSONObject result = new JSONObject(response.body().string()).optJSONObject("result");
                if (result != null && result.optInt("status_code") == 0 && result.has("group_ids")) {
                    toSync = new ArrayList<>();
                    for (int i = 0; i < result.optJSONArray("group_ids").length(); i++) {
                        Conversation c = requestMap.get(result.optJSONArray("group_ids").optString(i));
                        if (c != null) {
                            toSync.add(c);
                        }
                    }
                }
            } else {
                ImLogger.error("refreshGroupMessagesFromServer onResponse fail: " + response.code());
                response.close();
            }
        } catch (Exception e) {
            ImLogger.error("refreshGroupMessagesFromServer exception: " + e.getMessage());
        }
        sync(toSync);
    }

    private void sync(List<Conversation> list) {
        ConversationCallback callback = (ConversationCallback) IMClient.getService(IConversationService.class);
        if (callback == null) {
            return;
        }
        callback.cacheConversations(conversations);
        callback.markConversationsInited(conversations);
        callback.postSyncIndex(list);
    }
}
