/*
 * Holds an image sent by the other side: its URL, which goes to the FriendChatMsg constructor,
 * plus its pixel height and width. parse builds one from a ChatMessage whose content is a JSON
 * object with url, width and height keys. It returns null when that content is empty or is not
 * valid JSON.
 */
package com.ss.android.im.chat.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.msg.ChatMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 朋友的图片消息实体类
 */
public class FriendImageChatMsg extends FriendChatMsg {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int height;
    private int width;

    /**
     * Height comes before width here, while parse reads width first; keep the argument order
     * matched when calling.
     */
    public FriendImageChatMsg(long id, long creationTime, String url, int height, int width) {
        super(id, creationTime, url);
        this.height = height;
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public static FriendImageChatMsg parse(ChatMessage message, long messageId, long clientTime) {
        if (PatchProxy.isSupport(new Object[]{message, messageId, clientTime}, null, changeQuickRedirect, true, 16974, new Class[]{ChatMessage.class, Long.TYPE, Long.TYPE}, FriendImageChatMsg.class)) {
            return (FriendImageChatMsg) PatchProxy.accessDispatch(new Object[]{message, new Long(messageId), new Long(clientTime)}, null, changeQuickRedirect, true, 16974, new Class[]{ChatMessage.class, Long.TYPE, Long.TYPE}, FriendImageChatMsg.class);
        }
        FriendImageChatMsg friendImageChatMsg = null;
        String content = message.getContent();
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                // The opt getters do not throw on missing keys: content
                // {"url":"a.png","width":300} gives width 300 and height 0, so only malformed JSON
                // reaches the catch.
                String url = jsonObject.optString("url");
                int width = jsonObject.optInt("width");
                int height = jsonObject.optInt("height");
                friendImageChatMsg = new FriendImageChatMsg(messageId, clientTime, url, height, width);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Null when the content is empty or unparsable, so callers must check before use.
        return friendImageChatMsg;
    }
}
