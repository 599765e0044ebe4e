// Stand-in for Fresco (com.facebook.fresco drawee 0.x, support-library era, native image pipeline);
// a small pure-Java drawee whose images come from the app's Picasso-backed data sources.
package com.facebook.drawee.components;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

/** Releases components on the next main-thread turn unless the release is cancelled first. */
public class DeferredReleaser {
    private static DeferredReleaser sInstance;
    private final Set<Releasable> mPendingReleasables = new LinkedHashSet<>();
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    private final Runnable mReleaseRunnable = new Runnable() {
        @Override
        public void run() {
            Releasable[] pending;
            synchronized (mPendingReleasables) {
                pending = mPendingReleasables.toArray(new Releasable[0]);
                mPendingReleasables.clear();
            }
            for (Releasable releasable : pending) {
                releasable.release();
            }
        }
    };

    public static synchronized DeferredReleaser getInstance() {
        if (sInstance == null) {
            sInstance = new DeferredReleaser();
        }
        return sInstance;
    }

    public void scheduleDeferredRelease(Releasable releasable) {
        synchronized (mPendingReleasables) {
            if (!mPendingReleasables.add(releasable)) {
                return;
            }
            if (mPendingReleasables.size() == 1) {
                mUiHandler.post(mReleaseRunnable);
            }
        }
    }

    public void cancelDeferredRelease(Releasable releasable) {
        synchronized (mPendingReleasables) {
            mPendingReleasables.remove(releasable);
        }
    }

    public interface Releasable {
        void release();
    }
}
