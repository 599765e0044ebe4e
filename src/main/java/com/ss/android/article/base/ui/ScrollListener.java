package com.ss.android.article.base.ui;

import android.widget.AbsListView;

/**
 * Keeps DragDismissListView's drag flag: a downward pull may dismiss only while the list is
 * scrolled to its very top.
 */
class ScrollListener implements AbsListView.OnScrollListener {
    private final DragDismissListView listView;

    ScrollListener(DragDismissListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        listView.dragging = listView.isAtTop();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        listView.dragging = listView.isAtTop();
    }
}
