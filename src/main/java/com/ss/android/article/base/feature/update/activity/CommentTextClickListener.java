package com.ss.android.article.base.feature.update.activity;

import com.ss.android.article.base.feature.update.model.UpdateComment;

/** A commenter's name opens that user's profile, as the avatar does. */
class CommentTextClickListener extends CommentReplyClickListener {
    CommentTextClickListener(UpdateDetailFragment.CommentAdapter adapter, UpdateComment comment) {
        super(adapter, comment);
    }
}
