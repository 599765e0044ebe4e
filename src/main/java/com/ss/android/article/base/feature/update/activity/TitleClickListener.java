package com.ss.android.article.base.feature.update.activity;

import android.view.View;

/** The title ("reply to X:") opens the comment box for that reply. */
class TitleClickListener implements View.OnClickListener {
    private final UpdateDetailFragment fragment;

    TitleClickListener(UpdateDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onCommentAction();
    }
}
