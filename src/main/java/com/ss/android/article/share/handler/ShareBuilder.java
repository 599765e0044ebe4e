package com.ss.android.article.share.handler;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.ss.android.article.share.entity.BaseShareContent;
import com.ss.android.article.share.entity.ShareAction;

/**
 * Collects a share (action, title, text, link) and sends it with share(). copy_link puts the text,
 * or the link when there is no text, on the clipboard.
 */
public class ShareBuilder {
    private final Context context;
    private ShareAction action;
    private String title;
    private String text;
    private String url;

    public ShareBuilder(Context context) {
        this.context = context;
    }

    public ShareBuilder setAction(ShareAction action) {
        this.action = action;
        return this;
    }

    public ShareBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public ShareBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Returns true when the share was done (text copied or a share intent started).
     */
    public boolean share() {
        if (context == null || action == null) {
            return false;
        }
        BaseShareContent content = new BaseShareContent();
        content.setTitle(title);
        content.setText(text);
        content.setTargetUrl(url);
        switch (action) {
            case copy_link:
                return copy(TextUtils.isEmpty(text) ? url : text);
            case wx:
                WxShareHandler wx = WxShareHandler.getInstance(context, false);
                wx.setTimeline(false);
                return wx.share(content);
            case wxtimeline:
                WxShareHandler moments = WxShareHandler.getInstance(context, false);
                moments.setTimeline(true);
                return moments.share(content);
            case qq:
                return new QqShareHandler(context).share(content);
            case qzone:
                return new QzoneShareHandler(context).share(content);
            case link:
            default:
                return new BaseShareHandler(context) {
                    @Override
                    public boolean share(BaseShareContent c) {
                        return sendText(null, c);
                    }
                }.share(content);
        }
    }

    private boolean copy(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (manager == null) {
                return false;
            }
            manager.setPrimaryClip(ClipData.newPlainText(title != null ? title : "", value));
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
