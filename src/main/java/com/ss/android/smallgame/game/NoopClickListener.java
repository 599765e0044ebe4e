/*
 * Click listener whose onClick does nothing; it keeps the activity reference but never reads it.
 */
package com.ss.android.smallgame.game;

import android.view.View;

public class NoopClickListener implements View.OnClickListener {
    final SGGameActivity activity;

    NoopClickListener(SGGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
