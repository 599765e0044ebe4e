/*
 * Carries the outcome of handling a video-choosing activity result: whether it should be handled,
 * and a list of media URL strings.
 */
package com.tt.miniapphost.entity;

import android.support.annotation.Nullable;

import java.util.List;

public class ChooseVideoResultEntity {
    private boolean shouldHandle;
    /**
     * Null on a fresh instance until setMediaUrlListResult runs, so readers must check it before
     * iterating.
     */
    @Nullable
    private List<String> mMediaUrlListResult;

    public boolean isShouldHandle() {
        return shouldHandle;
    }

    public void setShouldHandle(boolean shouldHandle) {
        this.shouldHandle = shouldHandle;
    }

    @Nullable
    public List<String> getMediaUrlListResult() {
        return mMediaUrlListResult;
    }

    public void setMediaUrlListResult(@Nullable List<String> mediaUrlListResult) {
        mMediaUrlListResult = mediaUrlListResult;
    }
}
