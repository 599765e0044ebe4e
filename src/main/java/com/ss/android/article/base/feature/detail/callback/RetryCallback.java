package com.ss.android.article.base.feature.detail.callback;

/**
 * Retry function.
 */
public interface RetryCallback {

  /**
   * Retry call back
   */
  void onRetry();
}
