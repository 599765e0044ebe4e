package com.ss.android.im.chat.list;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * End handling of one add animation: the row is reset to its resting state and the animator is
 * told the add is finished.
 */
public class DefaultAddVpaListener implements ViewPropertyAnimatorListener {
    private final RecyclerView.ViewHolder holder;
    private BaseItemAnimator animator;

    public DefaultAddVpaListener(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    void setAnimator(BaseItemAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(View view) {
        if (animator != null) {
            animator.dispatchAddStarting(holder);
        }
    }

    @Override
    public void onAnimationEnd(View view) {
        view.setTranslationY(0f);
        view.setAlpha(1f);
        BaseItemAnimator target = animator != null ? animator : BaseItemAnimator.ownerOf(holder);
        if (target != null) {
            target.onAddAnimationEnd(holder);
        }
    }

    @Override
    public void onAnimationCancel(View view) {
        view.setTranslationY(0f);
        view.setAlpha(1f);
    }
}
