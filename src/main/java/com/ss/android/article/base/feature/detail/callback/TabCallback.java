package com.ss.android.article.base.feature.detail.callback;

import android.view.View;

/**
 * Callback for scroll and page selection events of a view
 */
public interface TabCallback<T extends View> {

  /**
   * Listener call back for the scrolling
   */
  void onScrolled(T view, int index, boolean isInited, int oldX, int oldY);

  /**
   * Listener call back after selection
   */
  void onPageSelected(int position);
}
