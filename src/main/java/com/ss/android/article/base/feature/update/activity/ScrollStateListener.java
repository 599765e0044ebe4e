package com.ss.android.article.base.feature.update.activity;

import android.widget.AbsListView;

/** Scrolling to the end of the list loads the next page of comments while there are more. */
class ScrollStateListener implements AbsListView.OnScrollListener {
    private final UpdateDetailFragment fragment;

    ScrollStateListener(UpdateDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && fragment.hasMore
                && fragment.isCommentsLoaded()) {
            fragment.loadMoreComments(false);
        }
    }
}
