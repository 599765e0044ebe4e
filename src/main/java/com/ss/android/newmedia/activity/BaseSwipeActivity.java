package com.ss.android.newmedia.activity;

/**
 * Base of the screens that close with a swipe to the right (the message tabs). BaseActivity already
 * wires the swipe overlay; this base keeps swipe-back on and going right.
 */
public class BaseSwipeActivity extends BaseActivity {

    @Override
    public boolean useSwipe() {
        return true;
    }

    @Override
    public boolean useSwipeRight() {
        return true;
    }
}
