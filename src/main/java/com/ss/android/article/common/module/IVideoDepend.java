package com.ss.android.article.common.module;

import android.content.Context;
import android.view.ViewGroup;

import com.ss.android.article.base.feature.video.IMediaViewLayout;
import com.ss.android.article.base.feature.video.ITiktokPlayer;
import com.ss.android.article.base.feature.video.IVideoController;

import java.util.EnumSet;

/**
 * What the video module provides to the rest of the app: its player controllers and players.
 */
public interface IVideoDepend {
    void clearInstance();

    IVideoController getInst();

    IVideoController createNew(Context context, ViewGroup container, boolean isList);

    IVideoController createNew(Context context, ViewGroup container, boolean isList, EnumSet<IMediaViewLayout.CtrlFlag> flags);

    ITiktokPlayer createTiktokPlayer();

    ITiktokPlayer createAndroidPlayer();
}
