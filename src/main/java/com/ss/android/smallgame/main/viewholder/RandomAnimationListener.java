package com.ss.android.smallgame.main.viewholder;

import android.animation.Animator;

/**
 * Marks the random-game tile as no longer playing once its animation stops, so the games list
 * rebinds it (and so restarts it) the next time it scrolls into view.
 */
public class RandomAnimationListener implements Animator.AnimatorListener {
    private final RandomGameViewHolder holder;

    RandomAnimationListener(RandomGameViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        holder.playing = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        holder.playing = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        holder.playing = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
