/*
 * Holds an image the current user sent: its URL, local file path, pixel size and send status.
 * parse turns a ChatMessage carrying an ImageMessageObj into one. When there is no message object
 * it falls back to empty strings and a 0 x 0 size. The predicates overridden here read this
 * class's own status field, which only the constructor sets.
 */
package com.ss.android.im.chat.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.im.richcontent.ImageMessageObj;

/**
 * My image chat message for display
 */
public class MineImageChatMsg extends MineChatMsg {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int height, width;

    /**
     * Separate from the status field in MineChatMsg: setStatus and getStatus use the parent's
     * field, while sending, failed and successful read this one.
     */
    private int mStatus;
    private String localFilePath;

    public static final int SENDING = 1;
    public static final int FAIL = 2;
    public static final int SUCCESS = 3;

    public MineImageChatMsg(long id, long creationTime, String url, String localFilePath, int status, int height, int width) {
        super(id, creationTime, url, status);
        this.height = height;
        this.width = width;
        this.mStatus = status;
        this.localFilePath = localFilePath;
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

    @Override
    public boolean sending() {
        return mStatus == SENDING;
    }

    @Override
    public boolean failed() {
        return mStatus == FAIL;
    }

    @Override
    public boolean successful() {
        return mStatus == SUCCESS;
    }

    public String getLocalFilePath() {
        return this.localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    /**
     * 将消息实体 ChatMessage 转换成图片消息
     */
    public static MineImageChatMsg parse(ChatMessage message, long messageId, long clientTime, int status) {
        if (PatchProxy.isSupport(new Object[]{message, messageId, clientTime, status}, null, changeQuickRedirect, true, 16975, new Class[]{ChatMessage.class, Long.TYPE, Long.TYPE, Integer.TYPE}, MineImageChatMsg.class)) {
            return (MineImageChatMsg) PatchProxy.accessDispatch(new Object[]{message, new Long(messageId), new Long(clientTime), new Integer(status)}, null, changeQuickRedirect, true, 16975, new Class[]{ChatMessage.class, Long.TYPE, Long.TYPE, Integer.TYPE}, MineImageChatMsg.class);
        }

        // A message object of any other type makes this cast throw ClassCastException.
        ImageMessageObj imageMessageObj = (ImageMessageObj) message.getMessageObj();
        if (imageMessageObj != null) {
            // Height is passed before width, matching the constructor's parameter order.
            return new MineImageChatMsg(messageId, clientTime, imageMessageObj.url,imageMessageObj.localFilePath, status, imageMessageObj.height, imageMessageObj.width);
        } else {
            // Without a message object a placeholder is still returned, so this body never yields
            // null.
            return new MineImageChatMsg(messageId, clientTime, "","", status, 0, 0);
        }
    }
}
