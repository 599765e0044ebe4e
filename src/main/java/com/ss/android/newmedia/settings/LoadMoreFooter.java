package com.ss.android.newmedia.settings;

import android.view.View;

/**
 * A grid or list "load more" footer; subclasses say what loading more does.
 */
public abstract class LoadMoreFooter extends ListFooter {

    public LoadMoreFooter(View footerView) {
        super(footerView);
    }
}
