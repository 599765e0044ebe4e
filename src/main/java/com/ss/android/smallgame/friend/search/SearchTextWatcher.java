/*
 * Reacts to each edit of the search box by toggling the fragment's hint view and hiding the result
 * grid. Non-empty text shows the hint with the text filled into a format string; empty text hides
 * the hint, logs the clear with the last query and result count, and resets both.
 */
package com.ss.android.smallgame.friend.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.EventLogger;
import com.ss.android.smallgame.R;

/**
 * a text watcher for the query input
 */

public class SearchTextWatcher implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    final SearchFragment fragment;

    SearchTextWatcher(SearchFragment fragment) {

        this.fragment = fragment;
        // getString needs the fragment attached; the watcher is built in initView, while the view
        // is being set up.
        this.hintFormat = fragment.getString(R.string.sg_search_hint_format);
    }

    /**
     * a format string for search hint
     */
    String hintFormat;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (PatchProxy.isSupport(new Object[]{editable}, this, changeQuickRedirect, false, 20806, new Class[]{Editable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{editable}, this, changeQuickRedirect, false, 20806, new Class[]{Editable.class}, Void.TYPE);
            return;
        }
        // Any edit, clearing included, marks the visit as having typed input.
        fragment.queryEdited = 1;
        // edit text is empty, hide the empty view and the result list
        if (editable.toString().isEmpty()) {
            fragment.emptyView.setVisibility(View.GONE);
            EventLogger.onEvent("clear_search_textbox", new JsonParamsBuilder().put("query", fragment.query).put("result_num", fragment.resultCount).getJson());
            fragment.resultCount = 0;
            fragment.query = "";
        } else {
            // change the search hint for the empty view
            fragment.emptyView.setVisibility(View.VISIBLE);
            // String.format fills the current text into the hint format on each change.
            fragment.emptyHintView.setText(String.format(hintFormat, editable));
        }
        // The grid is hidden on every edit, so results of an earlier query never show beside new
        // text; only showResults makes it visible again.
        fragment.resultList.setVisibility(View.GONE);
    }
}
