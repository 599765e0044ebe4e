/*
 * Holds one private static count limit, set to 25.
 */
package com.ss.android.article.base.feature.share;

public class ShareConstants {
  private static int maxCount = 25;
}
