/*
 * Starts a search for the typed text when its view is clicked; SearchFragment attaches it to the
 * hint view shown under the search box. It marks the visit as searched, hides the keyboard, asks
 * the presenter to search, then stores and logs the query.
 */
package com.ss.android.smallgame.friend.search;

import android.view.View;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.utils.KeyboardUtils;
import com.ss.android.common.util.EventLogger;

/**
 * a listener for search button
 */

public class SearchButtonListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final SearchFragment fragment;

    SearchButtonListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 20807, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 20807, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Set before the empty check, so even a click with an empty box counts as a search in the
        // stay_page event.
        fragment.searchByButton = 1;
        String query = fragment.searchInput.getText().toString();
        // Empty input does nothing more; whitespace-only text still passes, since isEmpty does not
        // trim.
        if (!query.isEmpty()) {
            // hide the keyboard
            KeyboardUtils.hideKeyboard(fragment.getContext());

            // start search display loading dialog
            fragment.getPresenter().search(query);

            fragment.query = query;
            EventLogger.onEvent("search_start", new JsonParamsBuilder().put("query", fragment.query).getJson());
        }
    }
}
