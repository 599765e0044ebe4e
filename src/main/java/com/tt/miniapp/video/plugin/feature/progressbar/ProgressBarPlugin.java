/*
 * Drives a thin progress bar at the bottom of a video player from player events. The bar's layout
 * is inflated lazily on the first type-200 event, and until mProgressBar is found the progress
 * updates are skipped. Type 111 sets the primary progress from position and duration, 106 sets the
 * secondary (buffered) progress, 206 and 205 show and hide the bar, and 101 resets it to zero.
 */
package com.tt.miniapp.video.plugin.feature.progressbar;

import android.content.Context;
import android.view.View;

import com.tt.miniapp.R;
import com.tt.miniapp.util.UIUtils;
import com.tt.miniapp.video.common.utils.VideoUtils;
import com.tt.miniapp.video.plugin.base.BaseVideoPlugin;
import com.tt.miniapp.video.plugin.base.IVideoPluginEvent;
import com.tt.miniapp.video.plugin.event.BufferUpdateEvent;
import com.tt.miniapp.video.plugin.event.ProgressChangeEvent;
import com.tt.miniapp.video.view.widget.SSProgressBar;

import java.util.ArrayList;

public class ProgressBarPlugin extends BaseVideoPlugin {

    @Override
    public int getPluginType() {
        return 205;
    }

    // Event types this plugin listens to
    private ArrayList<Integer> mSupportEvents = new ArrayList<Integer>() {{
        add(101);
        add(104);
        add(103);
        add(106);
        add(111);
        add(200);
        add(205);
        add(206);
    }};

    @Override
    public ArrayList<Integer> getSupportEvents() {
        // Returns the field itself, not a copy, so a caller that edits the list changes which
        // events this plugin reports.
        return mSupportEvents;
    }

    @Override
    public boolean handleVideoEvent(IVideoPluginEvent videoEvent) {
        if (videoEvent != null) {

            // The first type-200 event only builds the view and returns true without reaching the
            // base handler; if the bar is not found, a later 200 event tries again.
            if (videoEvent.getType() == 200 && !isViewReady()) {
                initView(getContext());
                return true;
            }
            if (videoEvent.getType() == 206) {
                UIUtils.setViewVisibility(mProgressBar, View.VISIBLE);
            }
            if (videoEvent.getType() == 205) {
                UIUtils.setViewVisibility(mProgressBar, View.GONE);
            }
            if (videoEvent.getType() == 111) {
                ProgressChangeEvent progressChangeEvent = (ProgressChangeEvent) videoEvent;
                if (progressChangeEvent != null && mProgressBar != null) {
                    // VideoUtils.timeToPercent turns the position and duration into a percentage
                    // value for the bar.
                    mProgressBar.setProgress(VideoUtils.timeToPercent(progressChangeEvent.getPosition(), progressChangeEvent.getDuration()));
                }
            }
            if (videoEvent.getType() == 106) {
                BufferUpdateEvent bufferUpdateEvent = (BufferUpdateEvent) videoEvent;
                if (bufferUpdateEvent != null && mProgressBar != null) {
                    // The buffer percentage is passed straight through, with no conversion.
                    mProgressBar.setSecondaryProgress(bufferUpdateEvent.getPercent());
                }
            }

            if (videoEvent.getType() == 101 && mProgressBar != null) {
                // Only the primary progress is reset here; the buffered progress keeps its last
                // value.
                mProgressBar.setProgress(0);
            }
        }
        // Every other event, including those handled above, also goes on to the base handler.
        return super.handleVideoEvent(videoEvent);
    }

    private SSProgressBar mProgressBar;
    private View mSelfRootView;

    protected void initView(Context context) {
        // inflate with a root attaches the layout to the plugin container and returns that
        // container, so the lookup below searches the whole container.
        mSelfRootView = getInflater(context).inflate(R.layout.appbrand_plugin_bottom_progress, getPluginRootContainer());
        if (mSelfRootView != null) {
            mProgressBar = mSelfRootView.findViewById(R.id.video_bottom_progressbar);
        }
    }

    protected boolean isViewReady() {
        return mProgressBar != null;
    }
}
