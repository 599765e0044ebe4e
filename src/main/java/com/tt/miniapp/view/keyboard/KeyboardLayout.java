package com.tt.miniapp.view.keyboard;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Root layout of the game screen that notices the soft keyboard coming and going (the visible
 * frame shrinking by more than a fifth of the screen) and tells its listener the keyboard height.
 */
public class KeyboardLayout extends FrameLayout {
    private KeyboardLayoutListener mListener;
    private boolean mKeyboardShowing;
    private int mKeyboardHeight;

    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect frame = new Rect();
            getWindowVisibleDisplayFrame(frame);
            int screenHeight = getRootView().getHeight();
            int keyboardHeight = screenHeight - frame.bottom;
            boolean showing = screenHeight > 0 && keyboardHeight > screenHeight / 5;
            if (showing != mKeyboardShowing || (showing && keyboardHeight != mKeyboardHeight)) {
                mKeyboardShowing = showing;
                mKeyboardHeight = showing ? keyboardHeight : 0;
                if (mListener != null) {
                    mListener.onKeyboardStateChanged(showing, mKeyboardHeight);
                }
            }
        }
    };

    public KeyboardLayout(Context context) {
        this(context, null);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        super.onDetachedFromWindow();
    }

    public void setKeyboardLayoutListener(KeyboardLayoutListener listener) {
        mListener = listener;
    }

    public boolean isKeyboardShowing() {
        return mKeyboardShowing;
    }

    public interface KeyboardLayoutListener {
        void onKeyboardStateChanged(boolean isKeyboardShowing, int keyboardHeight);
    }
}
