/*
 * Closes the search page when the back button is clicked by handing the press to the host
 * activity's own back handling, reached through the fragment given at construction.
 */
package com.ss.android.smallgame.friend.search;

import android.app.Activity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * a listener for back button clicking
 */

public class BackClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final SearchFragment fragment;

    BackClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // When PatchProxy has a replacement registered in changeQuickRedirect, the click is
        // dispatched to it and the default body is skipped.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 20808, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 20808, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // close the page
        Activity activity = fragment.getActivity();
        // getActivity() returns null once the fragment is detached, so a late click does nothing.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
