package com.ss.android.article.lite.zhenzhen.data;

/**
 * One row of the bottom action sheet: its text and what tapping it does.
 */
public class BottomMenuItem {
    public String title;
    public OnClickListener listener;

    public BottomMenuItem(String title, OnClickListener listener) {
        this.title = title;
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClick();
    }
}
