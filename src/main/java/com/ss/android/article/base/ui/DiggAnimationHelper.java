package com.ss.android.article.base.ui;

import android.view.View;
import android.view.ViewGroup;

/**
 * The short "+1" feedback of a digg, played on the digged view of a screen's root.
 */
public class DiggAnimationHelper {
    private final ViewGroup root;

    private DiggAnimationHelper(ViewGroup root) {
        this.root = root;
    }

    public static DiggAnimationHelper create(ViewGroup root) {
        return new DiggAnimationHelper(root);
    }

    /** Pops the view up and back. */
    public void play(View view) {
        if (view == null || root == null) {
            return;
        }
        view.animate().cancel();
        view.setScaleX(1.3f);
        view.setScaleY(1.3f);
        view.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
    }
}
