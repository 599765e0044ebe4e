package com.ss.android.article.base.utils.keyboard;

import android.app.Activity;
import android.view.View;

/**
 * Watches the layout of the anchor's parent. After each layout it records, through the wrapper's
 * OverlapChecker, whether the anchor sits inside the window so the panels may take the keyboard's
 * place.
 */
public class ParentLayoutChangeListener implements View.OnLayoutChangeListener {
    final EmojiKeyboardWrapper owner;

    ParentLayoutChangeListener(EmojiKeyboardWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        View decorView = ((Activity) owner.context).getWindow().getDecorView();
        int windowHeight = decorView.getHeight();
        owner.panelEnabled = owner.overlapChecker.checkOverlap(v, windowHeight, left, top, right, bottom,
                oldLeft, oldTop, oldRight, oldBottom);
    }
}
