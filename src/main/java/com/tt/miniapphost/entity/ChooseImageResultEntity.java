/*
 * Holds the outcome of handling an image-choosing activity result: whether it should be handled,
 * and the chosen Media list, which stays null until set.
 */
package com.tt.miniapphost.entity;

import android.support.annotation.Nullable;

import java.util.List;

public class ChooseImageResultEntity {
    private boolean shouldHandle;
    @Nullable
    private List<Media> mMediaListResult;

    public boolean isShouldHandle() {
        return shouldHandle;
    }

    public void setShouldHandle(boolean shouldHandle) {
        this.shouldHandle = shouldHandle;
    }

    public List<Media> getMediaListResult() {
        return mMediaListResult;
    }

    public void setMediaListResult(List<Media> mediaListResult) {
        mMediaListResult = mediaListResult;
    }

}
