package com.ss.android.common;

/** Shared resources under the names the small-game screens use (screen open animation). */
public final class CommonRes {
    private CommonRes() {
    }

    public static final class Anim {
        /** The opening screen slides in from the right ... */
        public static final int activityEnter = R.anim.slide_in_right;
        /** ... while the screen below stays. */
        public static final int activityExit = R.anim.slide_stay;
    }
}
