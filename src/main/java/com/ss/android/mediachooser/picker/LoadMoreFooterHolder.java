/*
 * A footer view holder that, when its base class calls onLoadMore, asks the host fragment to load
 * the next page.
 */
package com.ss.android.mediachooser.picker;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.newmedia.settings.LoadMoreFooter;

public class LoadMoreFooterHolder extends LoadMoreFooter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment's loadMore does the fetching; this holder keeps no loading state of its own.
     */
    final ImageSearchFragment host;

    LoadMoreFooterHolder(ImageSearchFragment fragment, View itemView) {
        super(itemView);
        this.host = fragment;
    }

    @Override
    public void onLoadMore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18039, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18039, new Class[0], Void.TYPE);
        } else {
            this.host.loadMore();
        }
    }
}
