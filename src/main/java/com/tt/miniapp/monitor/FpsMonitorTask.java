package com.tt.miniapp.monitor;

import android.view.Choreographer;

import com.tt.miniapphost.AppBrandLogger;

/** Counts frames of the thread whose Choreographer it is given and logs the rate each tick. */
public class FpsMonitorTask implements MonitorHandler.MonitorTask, Choreographer.FrameCallback {
    private static final String TAG = "tma_FpsMonitor";

    private final Choreographer mChoreographer;
    private volatile int mFrames;
    private long mLastTime = System.currentTimeMillis();
    private volatile float mFps;

    public FpsMonitorTask(Choreographer choreographer) {
        mChoreographer = choreographer;
        mChoreographer.postFrameCallback(this);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        synchronized (this) {
            mFrames++;
        }
        mChoreographer.postFrameCallback(this);
    }

    @Override
    public void run() {
        int frames;
        synchronized (this) {
            frames = mFrames;
            mFrames = 0;
        }
        long now = System.currentTimeMillis();
        long elapsed = now - mLastTime;
        if (elapsed > 0) {
            mFps = frames * 1000f / elapsed;
        }
        mLastTime = now;
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "fps " + mFps);
        }
    }

    public float getFps() {
        return mFps;
    }
}
