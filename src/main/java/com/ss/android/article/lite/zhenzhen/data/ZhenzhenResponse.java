/*
 * Response wrapper whose single data field holds the decoded payload of type T, with Void where no
 * payload is read.
 */
package com.ss.android.article.lite.zhenzhen.data;

import com.google.gson.annotations.SerializedName;

public class ZhenzhenResponse<T> extends ZhenzhenResponseBase<T>{

  private static final long serialVersionUID = -5969649666549374457L;
  @SerializedName(value = "data")
  public T data;
}
