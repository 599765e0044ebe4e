/*
 * Keeps the search button in step with the input. After every edit to the watched text it calls
 * the host fragment's updateSearchButton; the other two callbacks do nothing. The Editable
 * argument is not read, since the fragment reads its own input.
 */
package com.ss.android.mediachooser.picker;

import android.text.Editable;
import android.text.TextWatcher;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchTextWatcher implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ImageSearchFragment host;

    SearchTextWatcher(ImageSearchFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 18048, new Class[]{Editable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 18048, new Class[]{Editable.class}, Void.TYPE);
        } else {
            this.host.updateSearchButton();
        }
    }
}
