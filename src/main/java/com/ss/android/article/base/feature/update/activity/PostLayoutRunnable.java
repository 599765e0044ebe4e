package com.ss.android.article.base.feature.update.activity;

/** Once the verified text has its size, the name row is laid out again to fit it. */
class PostLayoutRunnable implements Runnable {
    private final UpdateDetailFragment.CommentAdapter adapter;
    private final UpdateDetailFragment.CommentHolder holder;

    PostLayoutRunnable(UpdateDetailFragment.CommentAdapter adapter, UpdateDetailFragment.CommentHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.contentLayout != null) {
            holder.contentLayout.requestLayout();
        }
    }
}
