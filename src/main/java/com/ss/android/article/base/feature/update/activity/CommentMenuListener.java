package com.ss.android.article.base.feature.update.activity;

import android.view.View;

import com.ss.android.account.AccountManager2;
import com.ss.android.article.base.R;
import com.ss.android.article.base.feature.update.model.CommentRequest;
import com.ss.android.article.base.feature.update.model.UpdateComment;

/**
 * A tap on a comment: its action text reports another user's comment (the own comment's action
 * opens a reply like the rest of the row); anywhere else opens the comment box as a reply to it.
 */
class CommentMenuListener implements View.OnClickListener {
    private final UpdateDetailFragment.CommentAdapter adapter;
    private final UpdateComment comment;

    CommentMenuListener(UpdateDetailFragment.CommentAdapter adapter, UpdateComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (comment == null) {
            return;
        }
        boolean own = comment.user != null && AccountManager2.getInstance().isLogin()
                && AccountManager2.getInstance().getUserId() == comment.user.mUserId;
        if (v.getId() == R.id.header_right_action_view && !own) {
            adapter.reportReply(comment);
            return;
        }
        UpdateDetailFragment fragment = UpdateDetailActivity.findFragment(adapter.activity);
        if (fragment != null && fragment.commentDialog != null) {
            fragment.commentDialog.show(new CommentRequest(fragment.updateId, comment.user, comment, "", 1));
        }
    }
}
