/*
 * Declares a yes-or-no test that a filter applies to one ShareEntity.
 */
package com.ss.android.article.base.feature.shareaction;

public interface ShareFilter {
  boolean accept(ShareEntity shareEntity);
}
