package com.ss.android.article.base.feature.redpacket.api;

import com.ss.android.article.common.share.data.ShareData;
import com.ss.android.task.ShareTaskTracker;

/**
 * Awards for the user's reading and sharing: a finished WeChat share counts for the share task on
 * the task server.
 */
public class ReadAwardManager {
    private static volatile ReadAwardManager instance;

    private ReadAwardManager() {
    }

    public static ReadAwardManager getInstance() {
        if (instance == null) {
            synchronized (ReadAwardManager.class) {
                if (instance == null) {
                    instance = new ReadAwardManager();
                }
            }
        }
        return instance;
    }

    /** A share that WeChat confirmed: type 0 went to a chat, any other type to moments. */
    public void onShareSuccess(ShareData shareData) {
        if (shareData == null) {
            return;
        }
        ShareTaskTracker.trackShare(shareData.weixinShareType == 0 ? "weixin" : "weixin_moments");
    }
}
