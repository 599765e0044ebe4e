package com.ss.android.article.lite.zhenzhen.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a zhenzhen list answer: the items, and the cursor / has_more the next page is asked
 * with.
 */
public class Items<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("items")
    public List<T> items;

    @SerializedName("has_more")
    public boolean hasMore;

    @SerializedName("cursor")
    public long cursor;
}
