package com.tt.miniapp.video.plugin.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

/** A part of the video player's UI (progress bar, tool bar) drawn into the player's container. */
public abstract class BaseVideoPlugin {
    private ViewGroup mRootContainer;

    public abstract int getPluginType();

    public abstract ArrayList<Integer> getSupportEvents();

    /** False: the plugin did not consume the event. */
    public boolean handleVideoEvent(IVideoPluginEvent videoEvent) {
        return false;
    }

    public void attach(ViewGroup container) {
        mRootContainer = container;
    }

    public ViewGroup getPluginRootContainer() {
        return mRootContainer;
    }

    public Context getContext() {
        return mRootContainer == null ? null : mRootContainer.getContext();
    }

    protected LayoutInflater getInflater(Context context) {
        return LayoutInflater.from(context);
    }
}
