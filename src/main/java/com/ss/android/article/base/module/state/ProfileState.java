package com.ss.android.article.base.module.state;

/**
 * Whether a profile screen asked to be refreshed; a profile opened from a link clears it.
 */
public class ProfileState {
    private static final ProfileState instance = new ProfileState();
    private volatile boolean flag = false;

    public static ProfileState inst() {
        return instance;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
