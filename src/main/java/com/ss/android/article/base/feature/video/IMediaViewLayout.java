package com.ss.android.article.base.feature.video;

/**
 * The video player's view layout. Callers only pass sets of its control flags when they create a
 * controller.
 */
public interface IMediaViewLayout {
    enum CtrlFlag {
        hideCloseBtn, hideBackBtn, hideFullScreenBtn, fixedSize, alwaysShowMediaView, enableFullScreen
    }
}
