/*
 * Posts three kinds of JSON requests to the chat server through one shared OkHttp client: a paged
 * group list, the details of chosen group ids, and a message refresh for a list of conversations.
 * Every request carries the app id, device id and user id, plus a token: an MD5 hash of those
 * three ids is appended to the SDK token, encrypted with RsaEncryptor and Base64-encoded. Each
 * endpoint path has a default that options.httpApi can override, and it is joined to options.host
 * or a fallback host. Each call is enqueued asynchronously, and a callback object that holds this
 * instance receives the response.
 */
package com.ss.android.chat.sdk.group;

import android.text.TextUtils;
import android.util.Base64;
import android.webkit.CookieManager;

import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.IMSDKOptions;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.sdk.conversation.ConversationRepository;
import com.ss.android.chat.sdk.idl.RsaEncryptor;
import com.ss.android.chat.sdk.im.ChatSdkManager;
import com.ss.android.chat.sdk.util.ImLogger;
import com.ss.android.chat.sdk.util.Md5Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupSessionFetcher {

    /**
     * Lazily created singleton; volatile so the double-checked locking in getInstance never hands
     * out a half-built instance.
     */
    private static volatile GroupSessionFetcher instance = null;
    /**
     * Sent as "index" in each group list request, so its value at call time picks the page the
     * server returns.
     */
    volatile long index = 0;
    volatile boolean hasMore = true;
    /**
     * Sent as "flag" in each group list request.
     */
    volatile int flag = 0;
    volatile int sessionState = 0;
    volatile int retryCount = 0;

    private volatile int pendingState = 0;

    private OkHttpClient httpClient;

    private GroupSessionFetcher() {
        httpClient = new OkHttpClient.Builder().build();
    }

    /**
     * Concatenates host and path with no separator, so a configured host needs a trailing slash
     * like the fallback has; for example, the fallback plus "im/v1/MGetGroupList" gives the
     * fallback URL ending in "/im/v1/MGetGroupList". A null or empty host falls back to the
     * default.
     */
    private static String buildUrl(String host, String subUrl) {
        String baseUrl = (TextUtils.isEmpty(host) ? "https://api.chat.example/" : host);

        // The server setting points the app hosts at the server.
        return com.ss.android.common.util.HostSetting.rewrite(baseUrl + subUrl);
    }

    public static GroupSessionFetcher getInstance() {
        if (instance == null) {
            synchronized (GroupSessionFetcher.class) {
                if (instance == null) {
                    instance = new GroupSessionFetcher();
                }
            }
        }
        return instance;
    }

    /**
     * Returns silently when the SDK has no options yet; otherwise requests the page selected by
     * the current index and flag.
     */
    public void fetchGroupList() {
        IMSDKOptions options = ChatSdkManager.getInstance().getOptions();
        if (options == null) {
            return;
        }
        String getSessionUrlPath = "im/v1/MGetGroupList";
        if (options.httpApi != null && !TextUtils.isEmpty(options.httpApi.getGroupSessionApi())) {
            getSessionUrlPath = options.httpApi.getGroupSessionApi();
        }

        CookieManager cm = CookieManager.getInstance();
        String cookieValue = cm.getCookie(buildUrl(options.host, ""));

        // If any put or the token step throws, the trace is printed and the request is still sent
        // with only the fields added before the failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_id", options.appid);
            jsonObject.put("device_id", ChatSdkManager.getInstance().getDeviceId());
            jsonObject.put("user_id", ChatSdkManager.getInstance().getUid());
            jsonObject.put("index", index);
            jsonObject.put("flag", flag);

            // token = base64(encrypt(token + ":" + hash(uid + appid + deviceId)))
            String raw = ChatSdkManager.getInstance().getUid() + String.valueOf(options.appid) + ChatSdkManager.getInstance().getDeviceId();
            String hash = Md5Utils.md5(raw);

            byte[] tokenMD5 = RsaEncryptor.encrypt((ChatSdkManager.getInstance().getToken() + ":" + hash).getBytes());
            // Base64.DEFAULT wraps long output and ends it with a newline, so the token string
            // sent can contain line breaks.
            String encodeToken = Base64.encodeToString(tokenMD5, Base64.DEFAULT);
            // The token field is left out rather than sent empty.
            if (!TextUtils.isEmpty(encodeToken)) {
                jsonObject.put("token", encodeToken);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        Request request = new Request.Builder()
                .url(buildUrl(options.host, getSessionUrlPath))
                .post(body)
                .build();

        // The response arrives on an OkHttp worker thread, not the caller's thread.
        httpClient.newCall(request).enqueue(new GroupListCallback(this));
    }

    /**
     * Null or empty gids only log a warning; otherwise the ids go into "group_ids" in the given
     * order, duplicates included.
     */
    public void fetchMultiGroupList(String... gids) {
        if (gids == null || gids.length == 0) {
            ImLogger.warn("getMultiGroupListFromServer gids could not be null or size is 0");
            return;
        }
        IMSDKOptions options = ChatSdkManager.getInstance().getOptions();
        if (options == null) {
            return;
        }
        String getMultiSessionUrl = "im/v1/MGetNewGroup";
        if (options.httpApi != null && !TextUtils.isEmpty(options.httpApi.getMultiGroupSessionApi())) {
            getMultiSessionUrl = options.httpApi.getMultiGroupSessionApi();
        }

        CookieManager cm = CookieManager.getInstance();
        String cookieValue = cm.getCookie(buildUrl(options.host, ""));

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_id", options.appid);
            jsonObject.put("device_id", ChatSdkManager.getInstance().getDeviceId());
            jsonObject.put("user_id", ChatSdkManager.getInstance().getUid());

            JSONArray gidsArray = new JSONArray();
            for (String gid : gids) {
                gidsArray.put(gid);
            }

            jsonObject.put("group_ids", gidsArray);

            // Hash input order here is appid, uid, device id.
            String raw = String.valueOf(options.appid) + ChatSdkManager.getInstance().getUid() + ChatSdkManager.getInstance().getDeviceId();
            String hash = Md5Utils.md5(raw);

            byte[] tokenMD5 = RsaEncryptor.encrypt((ChatSdkManager.getInstance().getToken() + ":" + hash).getBytes());
            String encodeToken = Base64.encodeToString(tokenMD5, Base64.DEFAULT);
            if (!TextUtils.isEmpty(encodeToken)) {
                jsonObject.put("token", encodeToken);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        Request request = new Request.Builder()
                .url(buildUrl(options.host, getMultiSessionUrl))
                .post(body)
                .build();

        httpClient.newCall(request).enqueue(new MultiGroupListCallback(this));
    }

    /**
     * Null or empty lists and missing options return without a request.
     */
    void refreshMessages(final List<Conversation> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        IMSDKOptions options = ChatSdkManager.getInstance().getOptions();
        if (options == null) {
            return;
        }

        String refreshMessageUrlPath = "im/v1/MGroupRefreshMessage";
        if (options.httpApi != null && !TextUtils.isEmpty(options.httpApi.getRefreshMessageApi())) {
            refreshMessageUrlPath = options.httpApi.getRefreshMessageApi();
        }

        CookieManager cm = CookieManager.getInstance();
        String cookieValue = cm.getCookie(buildUrl(options.host, ""));

        // Maps each conversation id to its Conversation; a repeated id keeps the last item, both
        // here and in the JSON sent.
        final Map<String, Conversation> requestMap = new HashMap<>();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_id", options.appid);
            jsonObject.put("device_id", ChatSdkManager.getInstance().getDeviceId());
            jsonObject.put("user_id", ChatSdkManager.getInstance().getUid());
            if (list != null && list.size() > 0) {

                // conversation id -> last index currently held in memory
                JSONObject obj = new JSONObject();
                for (Conversation item : list) {
                    requestMap.put(item.getConversationId(), item);

                    // Sends the last index held by the repository, not the one on the passed item;
                    // if the repository has no such conversation the resulting exception ends the
                    // loop, and the request goes out without "group_ids".
                    obj.put(item.getConversationId(), IMClient.getService(ConversationRepository.class).getConversation(item.getConversationId()).getLastIndex());
                    ImLogger.error("refreshGroupMessagesFromServer sessionItem.getConversationId()=" + item.getConversationId()
                            +",index= "+ item.getLastIndex() + ",当前内存最新index= "
                            + IMClient.getService(ConversationRepository.class).getConversation(item.getConversationId()).getLastIndex());
                }

                jsonObject.put("group_ids", obj);
            }

            // Fixed fields: an empty "refer" and "im_sdk_version" set to "1".
            jsonObject.put("refer", "");
            jsonObject.put("im_sdk_version", "1");

            // Hash input order here is uid, device id, appid.
            String raw = ChatSdkManager.getInstance().getUid() + String.valueOf(ChatSdkManager.getInstance().getDeviceId()) + String.valueOf(options.appid);
            String hash = Md5Utils.md5(raw);

            byte[] tokenMD5 = RsaEncryptor.encrypt((ChatSdkManager.getInstance().getToken() + ":" + hash).getBytes());
            String encodeToken = Base64.encodeToString(tokenMD5, Base64.DEFAULT);
            if (!TextUtils.isEmpty(encodeToken)) {
                jsonObject.put("token", encodeToken);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        Request request = new Request.Builder()
                .url(buildUrl(options.host, refreshMessageUrlPath))
                .post(body)
                .build();

        // The callback gets both the original list and the id map so response entries can be
        // matched to conversations by id.
        httpClient.newCall(request).enqueue(new RefreshMessagesCallback(this, list, requestMap));
    }

}
