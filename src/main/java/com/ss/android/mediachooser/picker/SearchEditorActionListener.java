/*
 * Runs a search from the keyboard's action key. For the search or unspecified action, it shows a
 * toast when the input is empty or the network is down, and otherwise calls submitSearch(false,
 * true). All three cases return true to consume the event. Other actions return false, leaving
 * them to the editor's default handling.
 */
package com.ss.android.mediachooser.picker;

import android.view.KeyEvent;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.mediachooser.R;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ImageSearchFragment host;

    SearchEditorActionListener(ImageSearchFragment fragment) {
        this.host = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (PatchProxy.isSupport(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 18047, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 18047, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Only the search action (3) and unspecified action (0) are handled
        if (actionId != 3 && actionId != 0) {
            return false;
        }
        // Unlike the search button, this check does not trim the text, so a query of only spaces
        // passes it and is submitted when online.
        if (StringUtils.isEmpty(this.host.searchInput.getText().toString())) {
            ToastUtils.show(this.host.getContext(), R.string.search_input_empty);
            handled = true;
        } else if (NetworkUtils.isNetworkAvailable(this.host.getContext())) {
            this.host.submitSearch(false, true);
            handled = true;
        } else {
            ToastUtils.show(this.host.getContext(), R.string.network_unavailable_toast);
            handled = true;
        }
        return handled;
    }
}
