package com.ss.android.common;

/** Shared resources under the names the mine screen uses (screen close animation). */
public final class CommonResources {
    private CommonResources() {
    }

    public static final class AnimRes {
        /** The screen below stays ... */
        public static final int finish_enter = R.anim.slide_stay;
        /** ... while the closing screen slides out to the right. */
        public static final int finish_exit = R.anim.slide_out_right;
    }
}
