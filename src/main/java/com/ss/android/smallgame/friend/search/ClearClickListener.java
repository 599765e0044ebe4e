/*
 * Empties the search box when the clear button is clicked; the text change then reaches
 * SearchTextWatcher, which hides the hint and result grid, logs the clear and resets the stored
 * query.
 */
package com.ss.android.smallgame.friend.search;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * a listener for clear button
 */

public class ClearClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final SearchFragment fragment;

    ClearClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A registered PatchProxy replacement takes over the click and the default clear is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 20809, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 20809, new Class[]{View.class}, Void.TYPE);
            return;
        }
        fragment.searchInput.setText("");
    }
}
