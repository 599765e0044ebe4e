/*
 * Response wrapper whose data field takes a JSON array of T elements; getUserInfoSimple is the
 * endpoint that uses it.
 */
package com.ss.android.article.lite.zhenzhen.data;

import com.google.gson.annotations.SerializedName;

public class ZhenzhenArrayResponse<T> extends ZhenzhenResponseBase<T> {

  private static final long serialVersionUID = -5969649666583912457L;
  @SerializedName(value = "data")
  public T[] data;
}
