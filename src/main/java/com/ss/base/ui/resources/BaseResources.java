package com.ss.base.ui.resources;

/** Base UI texts under the names their callers use; each is the matching R value. */
public final class BaseResources {
    private BaseResources() {
    }

    /** Shown when the typed text reaches the input's length limit. */
    public static final int view_selected_tip = com.ss.android.smallgame.R.string.sg2_input_max_tip;
}
