/*
 * Opens the separate search screen when the search button is clicked. It first records a
 * "click_search" event through the owning fragment, then starts the target activity from that
 * fragment.
 */
package com.ss.android.article.base.feature.search;

import android.content.Intent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchOpenListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    final SearchFragment owner;

    SearchOpenListener(SearchFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10482, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10482, new Class[]{View.class}, Void.TYPE);
            return;
        }
        this.owner.trackEvent("click_search");
        Intent intent = new Intent();
        // The target is named by a class-name string, so it is resolved only at run time, within
        // the package of the owning fragment's activity.
        intent.setClassName(this.owner.getActivity(), "com.ss.android.article.base.feature.search.SearchActivity");
        this.owner.startActivity(intent);
    }
}
