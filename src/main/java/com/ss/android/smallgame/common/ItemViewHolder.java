/*
 * Holds the views of one grid item (image, background view and its drawable, and overlay), looked
 * up once when the holder is created.
 */
package com.ss.android.smallgame.common;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ss.android.image.AsyncImageView;
import com.ss.android.smallgame.R;

// 图片、背景、前景
public class ItemViewHolder extends RecyclerView.ViewHolder {

    public AsyncImageView image;
    public View backgroundView;
    public Drawable background;
    public View overlayView;

    public ItemViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.icon_image_view);
        backgroundView = itemView.findViewById(R.id.background_view);
        // mutate() gives this item its own drawable state, so changes made through background stay
        // on this item. background_view must have a background, since the result is dereferenced
        // at once.
        background = backgroundView.getBackground().mutate();
        overlayView = itemView.findViewById(R.id.item_overlay);
    }
}
