package com.ss.android.newmedia.settings;

import android.view.View;

/**
 * A list footer with a loading row and a divider that subclasses theme. The loading row is the
 * parent of the loading indicator (or the footer itself); the divider is the child tagged
 * "divider", if any.
 */
public abstract class LoadMoreHolder extends ListFooter {
    protected View loadingView;
    protected View dividerView;

    public LoadMoreHolder(View footerView) {
        super(footerView);
        if (progressView != null && progressView.getParent() instanceof View && progressView.getParent() != footerView) {
            loadingView = (View) progressView.getParent();
        } else {
            loadingView = footerView;
        }
        dividerView = footerView != null ? footerView.findViewWithTag("divider") : null;
    }
}
