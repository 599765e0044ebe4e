/*
 * An OkHttp callback that receives the server's reply to a request for more messages in one group
 * conversation. On a good reply it reads the "result" object and records its has_more flag for
 * this conversation in the loader's groupEnabled map. It then parses the messages, marks each one
 * SUCCESS, saves them to the ChatMessageStore and hands the list to the listener. Every other
 * outcome reports null to the listener instead: a transport error, a non-2xx status, a missing
 * result object, or any exception while parsing or saving. The listener may be null, in which case
 * parsed messages are only stored.
 */
package com.ss.android.chat.sdk.group;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.db.ChatMessageStore;
import com.ss.android.chat.sdk.util.ImLogger;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadMoreGroupMsgCallback implements Callback {
    public static ChangeQuickRedirect patchRedirect;
    final String conversationId;
    final RangeMessageFetcher.RangeMessageListener callback;
    final RangeMessageFetcher loader;

    LoadMoreGroupMsgCallback(RangeMessageFetcher loader, RangeMessageFetcher.RangeMessageListener callback, String conversationId) {
        this.loader = loader;
        this.callback = callback;
        this.conversationId = conversationId;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // When a patch is registered for this method, PatchProxy runs it in place of the body and
        // the body is skipped.
        if (PatchProxy.isSupport(new Object[]{call, e}, this, patchRedirect, false, 13681, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, e}, this, patchRedirect, false, 13681, new Class[]{Call.class, IOException.class}, Void.TYPE);
            return;
        }
        ImLogger.error("loadMoreGroupMsgFromServer==onFailure " + e.toString());
        // A null listener is allowed; the failure is then only logged.
        if (this.callback != null) {
            this.callback.onMessages(null);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, patchRedirect, false, 13682, new Class[]{Call.class, Response.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, patchRedirect, false, 13682, new Class[]{Call.class, Response.class}, Void.TYPE);
        } else if (response.isSuccessful()) {
            try {
                // body().string() reads the whole body and closes it, so this branch needs no
                // explicit close.
                JSONObject jsonResult = new JSONObject(response.body().string()).optJSONObject("result");
                // A reply with no "result" object is treated like a failure, and nothing is stored
                // or recorded.
                if (jsonResult == null) {
                    if (this.callback != null) {
                        this.callback.onMessages(null);
                        return;
                    }
                    return;
                }
                int count = jsonResult.optInt("count", 0);
                boolean hasMore = jsonResult.optBoolean("has_more", false);
                ImLogger.error(count + "," + hasMore);
                // has_more falls back to false when absent, so a reply without it marks the
                // conversation as having nothing further; each reply replaces the earlier value
                // for this conversation id.
                loader.groupEnabled.put(this.conversationId, Boolean.valueOf(hasMore));
                List<ChatMessage> list = ChatMessage.parseList(jsonResult.optJSONArray("messages"));
                // Messages that come from the server are set to SUCCESS before saving, so the
                // stored copies do not carry an unsent or pending status.
                for (ChatMessage msg : list) {
                    msg.setStatus(IMEnum.MsgStatus.SUCCESS);
                }
                // Saving happens before the listener is called, so the listener runs after the
                // store already holds these messages.
                ChatMessageStore.getInstance().saveMessages(this.conversationId, list);
                if (this.callback != null) {
                    this.callback.onMessages(list);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (this.callback != null) {
                    this.callback.onMessages(null);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                if (this.callback != null) {
                    this.callback.onMessages(null);
                }
            }
        } else {
            // Only this branch closes the response explicitly, because the body is never read
            // here.
            response.close();
            if (this.callback != null) {
                this.callback.onMessages(null);
            }
        }
    }
}
