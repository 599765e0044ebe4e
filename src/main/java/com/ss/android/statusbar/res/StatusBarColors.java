package com.ss.android.statusbar.res;

import com.ss.android.statusview.R;

/**
 * The status bar colours the screens ask for, as colour resources.
 */
public final class StatusBarColors {
    private StatusBarColors() {
    }

    public static final int TRANSPARENT = R.color.status_bar_transparent;
    public static final int LIGHT_GRAY = R.color.status_bar_light_gray;
}
