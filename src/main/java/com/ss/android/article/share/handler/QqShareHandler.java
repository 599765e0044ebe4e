package com.ss.android.article.share.handler;

import android.content.Context;

import com.ss.android.article.share.entity.BaseShareContent;

/**
 * Shares to a QQ chat.
 */
public class QqShareHandler extends BaseShareHandler {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";

    public QqShareHandler(Context context) {
        super(context);
    }

    @Override
    public boolean share(BaseShareContent content) {
        return sendText(QQ_PACKAGE, content);
    }
}
