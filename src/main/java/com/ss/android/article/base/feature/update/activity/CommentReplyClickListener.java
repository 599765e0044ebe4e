package com.ss.android.article.base.feature.update.activity;

import android.view.View;

import com.ss.android.article.base.feature.update.model.UpdateComment;

/** A commenter's avatar opens that user's profile. */
class CommentReplyClickListener implements View.OnClickListener {
    private final UpdateDetailFragment.CommentAdapter adapter;
    private final UpdateComment comment;

    CommentReplyClickListener(UpdateDetailFragment.CommentAdapter adapter, UpdateComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        UpdateDetailFragment fragment = UpdateDetailActivity.findFragment(adapter.activity);
        if (fragment != null && comment != null && comment.user != null) {
            fragment.onUserClick(comment.user, 2);
        }
    }
}
