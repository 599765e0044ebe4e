package com.ss.android.article.common.share.helper;

import android.app.Activity;

import com.ss.android.article.share.handler.BaseShareHandler;
import com.ss.android.article.share.handler.QzoneShareHandler;

/**
 * Shares an item to QQ Zone.
 */
public class QZoneShareProvider extends QQShareProvider {
    public QZoneShareProvider(Activity activity) {
        super(activity);
    }

    @Override
    protected BaseShareHandler createHandler() {
        return new QzoneShareHandler(activity);
    }
}
