/*
 * Holds the state for a QQ share begun from an activity: the shared AppContext and a title read
 * from the activity's string resources when the helper is built.
 */
package com.ss.android.article.base.feature.share;

import android.app.Activity;

import com.ss.android.article.base.AppResourceIds;
import com.ss.android.article.base.app.AppContext;

public class QQShareHelper {
  public static String TAG = "CommonQQShareHelper";
  private long shareTime = 0L;
  private String title = "";
  private AppContext appManager;
  private boolean enabled = false;
  private Activity activity;

  public QQShareHelper(Activity activity) {
    this.activity = activity;
    this.appManager = AppContext.getInstance();
    // A null activity leaves title as the empty string.
    if(null != this.activity) {
      this.title = this.activity.getString(AppResourceIds.ArticleStringRes.shareQqTitle);
    }
  }
}
