package com.ss.android.article.share.handler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ss.android.article.share.entity.BaseShareContent;

/**
 * Shares to QQ Zone; the content's image URL, if any, travels with the text.
 */
public class QzoneShareHandler extends BaseShareHandler {
    public static final String QZONE_PACKAGE = "com.qzone";

    public QzoneShareHandler(Context context) {
        super(context);
    }

    @Override
    public boolean share(BaseShareContent content) {
        if (content == null) {
            return false;
        }
        String pkg = isInstalled(QZONE_PACKAGE) ? QZONE_PACKAGE : QqShareHandler.QQ_PACKAGE;
        if (content.getMedia() != null && !TextUtils.isEmpty(content.getMedia().getImageUrl())) {
            BaseShareContent withImage = new BaseShareContent();
            withImage.setTitle(content.getTitle());
            withImage.setText(content.getText());
            withImage.setTargetUrl(content.getTargetUrl() + "\n" + content.getMedia().getImageUrl());
            return sendText(pkg, withImage);
        }
        return sendText(pkg, content);
    }
}
