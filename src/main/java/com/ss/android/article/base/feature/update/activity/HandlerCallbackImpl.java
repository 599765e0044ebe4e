package com.ss.android.article.base.feature.update.activity;

import android.os.Message;

import com.bytedance.common.utility.collection.WeakHandler2;

/** Hands the detail screen's handler messages to the fragment. */
class HandlerCallbackImpl implements WeakHandler2.HandlerCallback {
    private final UpdateDetailFragment fragment;

    HandlerCallbackImpl(UpdateDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMsg(Message msg) {
        fragment.handleMsg(msg);
    }
}
