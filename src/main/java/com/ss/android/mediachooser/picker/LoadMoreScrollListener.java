/*
 * Watches the host fragment's grid scrolling to hide the keyboard and to fetch further pages.
 * Nothing happens unless the last item is visible, nothing is loading and the last response says
 * more remain. Then it shows a network hint when offline, shows loading while initialLoad is
 * false, or otherwise calls the fragment's loadMore. The loading, response and initialLoad fields
 * it reads are set by ImageListCallback.
 */
package com.ss.android.mediachooser.picker;

import android.widget.AbsListView;

import com.ss.android.account.utils.KeyboardUtils;
import com.bytedance.common.utility.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.mediachooser.R;

public class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ImageSearchFragment host;

    LoadMoreScrollListener(ImageSearchFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(scrollState)}, this, changeQuickRedirect, false, 18044, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(scrollState)}, this, changeQuickRedirect, false, 18044, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE);
        } else if (scrollState == 1) {
            KeyboardUtils.hideKeyboard(this.host.getContext());
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, 18045, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, 18045, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (firstVisibleItem + visibleItemCount == totalItemCount && !this.host.loading && this.host.response != null && this.host.response.has_more) {
            if (!NetworkUtils.isNetworkAvailable(this.host.getContext())) {
                this.host.contentHelper.showMessage(R.string.network_unavailable_hint);
            } else if (!this.host.initialLoad) {
                this.host.contentHelper.showLoading();
            } else {
                this.host.loadMore();
            }
        }
    }
}
