/*
 * Contract for a feed container that callers can check for liveness, dismiss, reach its Activity
 * through, and subscribe to.
 */
package com.ss.android.article.base.feature.feed;

import android.app.Activity;

public interface FeedHost {

    interface FeedHostListener {
        void onEvent();
    }

    /**
     * 容器是否还存在
     */
    boolean isActive();

    void dismiss();

    /**
     * 获取FeedHost所在的页面
     */
    Activity getActivity();

    void addListener(FeedHostListener listener);

    void removeListener(FeedHostListener listener);
}
