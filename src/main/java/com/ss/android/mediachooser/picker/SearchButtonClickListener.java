/*
 * Toggles the search button between submit and cancel. When its label reads the cancel string, a
 * tap resets the search: it calls submitSearch(true, true), disables the button, restores the
 * submit label, clears the input and updates the count badge. Otherwise, with non-blank input and
 * a network, it switches the label to cancel, hides the empty hint and calls submitSearch(false,
 * true). When offline it shows a toast instead.
 */
package com.ss.android.mediachooser.picker;

import android.view.View;

import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.mediachooser.R;

public class SearchButtonClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ImageSearchFragment host;

    SearchButtonClickListener(ImageSearchFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 18046, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 18046, new Class[]{View.class}, Void.TYPE);
        } else if (StringUtils.isEqual(this.host.searchButton.getText().toString(), this.host.getString(R.string.search_cancel))) {
            this.host.submitSearch(true, true);
            this.host.searchButton.clearFocus();
            this.host.searchButton.setEnabled(false);
            this.host.searchButton.setText(R.string.search_submit);
            this.host.searchInput.setText("");
            this.host.updateCountBadge(true);
        } else if (!StringUtils.isEmpty(this.host.searchInput.getText().toString().trim())) {
            if (NetworkUtils.isNetworkAvailable(this.host.getContext())) {
                this.host.searchButton.clearFocus();
                this.host.searchButton.setText(this.host.getString(R.string.search_cancel));
                this.host.emptyHint.setVisibility(View.GONE);
                this.host.submitSearch(false, true);
                return;
            }
            ToastUtils.show(this.host.getContext(), R.string.network_unavailable_toast);
        }
    }
}
