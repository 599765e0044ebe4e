package com.ss.android.article.base.feature.video;

/**
 * A video player controller handed out by the video module (IVideoDepend). The app has no video
 * engine, so no members are called on it.
 */
public interface IVideoController {
}
