package com.ss.android.im.richcontent.bean;

import com.ss.android.chat.client.msg.ChatMessage;

/**
 * Image send: the picture's current url (may still be local) and the local file that is uploaded.
 */
public class ImageRequest extends BaseRequest {
    private final String url;
    private final String filePath;

    public ImageRequest(String url, ChatMessage chatMessage, String sessionId, String filePath) {
        super(chatMessage, sessionId);
        this.url = url;
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }
}
