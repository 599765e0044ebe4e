package com.ss.android.article.lite.zhenzhen.base.statusview;

import android.view.View;

/**
 * Told by the StatusView of a StatusLayout each time a status is shown: a loading, empty or error
 * state makes the layout itself visible again (a screen may have hidden it meanwhile).
 */
public class StatusActionListener {
    private final StatusLayout layout;

    public StatusActionListener(StatusLayout layout) {
        this.layout = layout;
    }

    public void onStatusChanged(Status status) {
        if (layout != null && status != Status.NORMAL && status != Status.OTHER
                && layout.getVisibility() != View.VISIBLE) {
            layout.setVisibility(View.VISIBLE);
        }
    }
}
