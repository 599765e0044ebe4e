package com.tt.miniapp.keyboarddetect;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.tt.frontendapiinterface.KeyboardHeightObserver;

/** Watches the activity's visible frame and reports the soft keyboard's height when it changes. */
public class KeyboardHeightProvider implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Activity mActivity;
    private KeyboardHeightObserver mObserver;
    private View mRoot;
    private int mLastHeight = -1;

    public KeyboardHeightProvider(Activity activity) {
        mActivity = activity;
    }

    public void start() {
        if (mRoot != null) {
            return;
        }
        mRoot = mActivity.findViewById(android.R.id.content);
        if (mRoot != null) {
            mRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    public void close() {
        if (mRoot != null) {
            mRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            mRoot = null;
        }
        mObserver = null;
    }

    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        mObserver = observer;
    }

    @Override
    public void onGlobalLayout() {
        if (mRoot == null) {
            return;
        }
        Rect frame = new Rect();
        mRoot.getWindowVisibleDisplayFrame(frame);
        int screenHeight = mRoot.getRootView().getHeight();
        int height = screenHeight - frame.bottom;
        if (height < screenHeight / 5) {
            height = 0;
        }
        if (height != mLastHeight) {
            mLastHeight = height;
            if (mObserver != null) {
                mObserver.onKeyboardHeightChanged(height, mActivity.getResources().getConfiguration().orientation);
            }
        }
    }
}
