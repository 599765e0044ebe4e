/*
 * Base RecyclerView holder that keeps its bound item in the public data field, which setData
 * simply overwrites.
 */
package com.ss.android.smallgame.main.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder<T, E> extends RecyclerView.ViewHolder {
    public E data;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }


    public void setData(E data) {
        this.data = data;
    }
}
