package com.ss.android.article.base.feature.update.activity;

import com.ss.android.article.base.feature.update.helper.UpdateItemActionHelper;
import com.ss.android.article.base.feature.update.model.UpdateInfo;

/** The header's actions: comment opens the comment box, the author opens the profile. */
class ItemActionListener implements UpdateItemActionHelper.Callback {
    private final UpdateDetailFragment fragment;

    ItemActionListener(UpdateDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCommentClick(UpdateInfo update) {
        fragment.onCommentAction();
    }

    @Override
    public void onUserClick(UpdateInfo update) {
        fragment.onUserClick(update.user, 0);
    }
}
