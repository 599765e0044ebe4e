package com.ss.android.chat.sdk.group;

import android.text.TextUtils;
import android.util.Base64;

import com.ss.android.chat.client.IMSDKOptions;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.idl.RsaEncryptor;
import com.ss.android.chat.sdk.im.ChatSdkManager;
import com.ss.android.chat.sdk.util.ImLogger;
import com.ss.android.chat.sdk.util.Md5Utils;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Fetches a range of a conversation's history from the server (when the local database has a gap
 * or too few messages). The answer, {"result":{"count","has_more","messages":[...]}}, is saved and
 * handed to the listener by LoadMoreGroupMsgCallback; groupEnabled remembers per conversation
 * whether the server has more.
 */
public class RangeMessageFetcher {
    private static volatile RangeMessageFetcher sInstance;
    final Map<String, Boolean> groupEnabled = new ConcurrentHashMap<>();
    private final OkHttpClient httpClient = new OkHttpClient.Builder().build();

    public interface RangeMessageListener {
        void onMessages(List<ChatMessage> messages);
    }

    public static RangeMessageFetcher getInstance() {
        if (sInstance == null) {
            synchronized (RangeMessageFetcher.class) {
                if (sInstance == null) {
                    sInstance = new RangeMessageFetcher();
                }
            }
        }
        return sInstance;
    }

    /**
     * @param direction 1 = older than index, 0 = newer
     */
    public void fetchRangeMessages(String conversationId, long svrMsgId, long index, int direction, int limit,
                                   RangeMessageListener listener) {
        IMSDKOptions options = ChatSdkManager.getInstance().getOptions();
        if (options == null || TextUtils.isEmpty(conversationId)
                || Boolean.FALSE.equals(groupEnabled.get(conversationId)) && direction == 1) {
            if (listener != null) {
                listener.onMessages(null);
            }
            return;
        }
        String path = "im/v1/GetRangeMessage";
        if (options.httpApi != null && !TextUtils.isEmpty(options.httpApi.getRangeMessageApi())) {
            path = options.httpApi.getRangeMessageApi();
        }
        JSONObject json = new JSONObject();
        try {
            json.put("app_id", options.appid);
            json.put("device_id", ChatSdkManager.getInstance().getDeviceId());
            json.put("user_id", ChatSdkManager.getInstance().getUid());
            json.put("conversation_id", conversationId);
            json.put("message_id", svrMsgId);
            json.put("index", index);
            json.put("direction", direction);
            json.put("limit", limit);
            String hash = Md5Utils.md5(ChatSdkManager.getInstance().getUid() + String.valueOf(options.appid)
                    + ChatSdkManager.getInstance().getDeviceId());
            byte[] token = RsaEncryptor.encrypt((ChatSdkManager.getInstance().getToken() + ":" + hash).getBytes());
            String encoded = Base64.encodeToString(token, Base64.DEFAULT);
            if (!TextUtils.isEmpty(encoded)) {
                json.put("token", encoded);
            }
        } catch (Throwable t) {
            ImLogger.error("fetchRangeMessages body: " + t);
        }
        String base = TextUtils.isEmpty(options.host) ? "https://api.chat.example/" : options.host;
        Request request = new Request.Builder()
                .url(com.ss.android.common.util.HostSetting.rewrite(base + path))
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()))
                .build();
        httpClient.newCall(request).enqueue(new LoadMoreGroupMsgCallback(this, listener, conversationId));
    }
}
