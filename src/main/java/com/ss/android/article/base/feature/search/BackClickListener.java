/*
 * Sends a click on the search fragment's back button to its host activity's back handling, so the
 * on-screen arrow behaves like the system back key.
 */
package com.ss.android.article.base.feature.search;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BackClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    final SearchFragment owner;

    BackClickListener(SearchFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10483, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10483, new Class[]{View.class}, Void.TYPE);
        } else {
            // getActivity is read at click time, so the fragment must still be attached when the
            // click arrives.
            this.owner.getActivity().onBackPressed();
        }
    }
}
