package com.ss.android.article.lite.zhenzhen.base.statusview;

import android.widget.Button;

/**
 * Tapped retry button of the error state of a StatusLayout.
 */
public interface OnRetryBtnClickListener {
    void onClick(Button btn);
}
