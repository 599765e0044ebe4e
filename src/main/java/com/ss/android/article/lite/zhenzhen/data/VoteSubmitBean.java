/*
 * Serializable result of a vote submission; its nested finish_page type declares no fields, so
 * only whether the object is present is kept.
 */
package com.ss.android.article.lite.zhenzhen.data;

import java.io.Serializable;

public class VoteSubmitBean implements Serializable {

  private static final long serialVersionUID = 7163040929685253192L;

  public FinishPage finish_page;

  public static class FinishPage implements Serializable {

  }
}
