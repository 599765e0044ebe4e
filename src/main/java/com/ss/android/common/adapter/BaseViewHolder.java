package com.ss.android.common.adapter;

import android.view.View;

/**
 * Holds one row or cell view of a {@link BaseAdapter}; the adapter keeps it as the view's tag so a
 * recycled view is bound again without a new lookup of its children.
 */
public class BaseViewHolder {
    public final View itemView;

    /** The view type the row was made for; a recycled view is reused only for the same type. */
    int itemViewType;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
