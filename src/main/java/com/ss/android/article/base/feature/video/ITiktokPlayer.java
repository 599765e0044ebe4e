package com.ss.android.article.base.feature.video;

/**
 * A short-video player handed out by the video module (IVideoDepend). No members are called on it.
 */
public interface ITiktokPlayer {
}
