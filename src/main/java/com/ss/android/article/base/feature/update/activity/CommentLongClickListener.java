package com.ss.android.article.base.feature.update.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.ss.android.article.base.feature.update.model.UpdateComment;

/** A long press on a comment's text copies the text. */
class CommentLongClickListener implements View.OnLongClickListener {
    private final UpdateDetailFragment.CommentAdapter adapter;
    private final UpdateComment comment;

    CommentLongClickListener(UpdateDetailFragment.CommentAdapter adapter, UpdateComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public boolean onLongClick(View v) {
        if (comment == null || comment.content == null) {
            return false;
        }
        ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("comment", comment.content));
        }
        return true;
    }
}
