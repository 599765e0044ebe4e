package com.ss.android.article.base.feature.update.activity;

import android.content.Context;

import com.ss.android.common.loader.AsyncLoader;

/** Loads one page of comments in the background and gives it to the fragment. */
class CommentLoaderCallback implements AsyncLoader.Callback<Long, UpdateDetailFragment.CommentLoadTask, Void, Void, Boolean> {
    private final UpdateDetailFragment fragment;
    private final Context appContext;

    CommentLoaderCallback(UpdateDetailFragment fragment) {
        this.fragment = fragment;
        this.appContext = com.ss.android.common.app.AppContext.getAppContext();
    }

    @Override
    public Boolean doInBackground(Long key, UpdateDetailFragment.CommentLoadTask task, Void extra) {
        Context context = fragment.getActivity() != null ? fragment.getActivity() : appContext;
        return UpdateDetailFragment.loadComments(context, task);
    }

    @Override
    public void onLoaded(Long key, UpdateDetailFragment.CommentLoadTask task, Void extra, Void extra2, Boolean result) {
        if (fragment.isViewValid()) {
            fragment.onCommentsLoaded(task, result != null && result);
        }
    }
}
