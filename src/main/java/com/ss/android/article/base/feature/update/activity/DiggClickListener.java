package com.ss.android.article.base.feature.update.activity;

import android.view.View;

import com.bytedance.common.utility.UIUtils2;
import com.ss.android.article.base.feature.update.model.UpdateComment;

/** Diggs a comment once; the count and the lit icon show it at once. */
class DiggClickListener implements View.OnClickListener {
    private final UpdateDetailFragment.CommentAdapter adapter;
    private final UpdateComment comment;
    private final UpdateDetailFragment.CommentHolder holder;

    DiggClickListener(UpdateDetailFragment.CommentAdapter adapter, UpdateComment comment,
                      UpdateDetailFragment.CommentHolder holder) {
        this.adapter = adapter;
        this.comment = comment;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.digComment(comment)) {
            comment.isDigged = true;
            comment.diggCount++;
            holder.diggLayout.setSelected(true);
            holder.diggLayout.setText(UIUtils2.getDisplayCount(comment.diggCount));
        }
    }
}
