/*
 * Serializable count summary. Its total and new counts are mapped from snake-case keys, and its
 * three trend strings start empty rather than null.
 */
package com.ss.android.article.lite.zhenzhen.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HeadCount implements Serializable {
    private static final long serialVersionUID = 1414863213688968396L;

    @SerializedName("total_count")
    public int totalCount;

    @SerializedName("new_count")
    public int newCount;

    public String trend_title = "";
    public String trend_open_url = "";
    public String trend_content = "";

}
