package com.ss.android.newmedia.settings;

import android.app.Activity;

/**
 * Applies a screen's enter and exit animation by its animation type: 0 keeps the system's
 * default transition, 1 shows none, 2 fades.
 */
public class ActivityTransitionHelper {
    public static final int ANIM_DEFAULT = 0;
    public static final int ANIM_NONE = 1;
    public static final int ANIM_FADE = 2;

    public static void applyEnterAnim(Activity activity, int animType) {
        if (activity == null) {
            return;
        }
        switch (animType) {
            case ANIM_NONE:
                activity.overridePendingTransition(0, 0);
                break;
            case ANIM_FADE:
                activity.overridePendingTransition(android.R.anim.fade_in, 0);
                break;
            default:
                break;
        }
    }

    public static void applyExitAnim(Activity activity, int animType) {
        if (activity == null) {
            return;
        }
        switch (animType) {
            case ANIM_NONE:
                activity.overridePendingTransition(0, 0);
                break;
            case ANIM_FADE:
                activity.overridePendingTransition(0, android.R.anim.fade_out);
                break;
            default:
                break;
        }
    }
}
