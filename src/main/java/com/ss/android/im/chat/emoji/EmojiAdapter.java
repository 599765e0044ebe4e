/*
 * Binds emoji models to the grid cells of one emoji page and keeps a ViewHolder in each cell's tag
 * so cell views can be recycled. A cell shows either a drawable or the emoji's text value. A click
 * handler is set again on each getView and forwards taps to the EmojiClickListener. It separates
 * the delete key from ordinary emoji and reports an emoticon_select event for ordinary emoji.
 */
package com.ss.android.im.chat.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.event.EventReporter;
import com.ss.android.emoji.EmojiCode;
import com.ss.android.emoji.config.EmojiConfig;
import com.ss.android.emoji.listener.EmojiClickListener;
import com.ss.android.emoji.model.EmojiModel;
import com.ss.android.im.R;

import java.util.List;

/**
 * 展示单个表情页的表情
 */
public class EmojiAdapter extends ArrayAdapter<EmojiModel> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-visible and read at click time, so a listener set later also applies to cells
     * already on screen.
     */
    EmojiClickListener mListener;
    @Override
    @NonNull
    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 16822, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 16822, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        ViewHolder viewHolder = null;
        // A new cell stores its holder as the view tag and a recycled one reads it back, so
        // convertView must come from this adapter.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.emoji_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final EmojiModel item = getItem(position);
        // Clear any drawable left from the cell's previous item before binding the new one.
        viewHolder.emojiIv.setBackground(null);
        if (item != null) {
            int resId = item.getLocalDrawableId();
            if (resId > 0) {
                // 是表情，直接显示
                if (item.getValue() == null || item.getValue().equals(getContext().getString(EmojiCode.string.emoji_delete))) {
                    Drawable drawable = getContext().getResources().getDrawable(resId);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
                    viewHolder.emojiIv.setText("");
                    viewHolder.emojiIv.setBackground(drawable);
                } else {
                    viewHolder.emojiIv.setText(item.getValue());
                }
            } else {
                // No local drawable leaves the cell blank, and so does a null item below.
                viewHolder. emojiIv.setText("");
            }
        } else {
            viewHolder.emojiIv.setText("");
        }
        // The listener is replaced on each bind so it captures the item now at this position.
        viewHolder.emojiItemLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 16823, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 16823, new Class[]{View.class}, Void.TYPE);
                } else if (EmojiAdapter.this.mListener != null && item != null && !item.isInvalid()) {
                    // Taps do nothing without a listener or for a null or invalid item. The delete
                    // string goes to onEmojiDeleteItemClick and anything else goes to
                    // onEmojiItemClick, followed by emoticon_select with the emoji code and
                    // EmojiConfig.cachedPath as the source.
                    if (!EmojiAdapter.this.getContext().getString(EmojiCode.string.emoji_delete).equals(item.getValue())) {
                        item.setValue(item.getValue());
                        EmojiAdapter.this.mListener.onEmojiItemClick(item);
                        Bundle args = new Bundle();
                        args.putInt("emoticon_id", item.getCode());
                        args.putString("source", EmojiConfig.cachedPath);
                        EventReporter.onEvent("emoticon_select", args);
                    } else {
                        EmojiAdapter.this.mListener.onEmojiDeleteItemClick();
                    }

                }
            }
        });

        return convertView;
    }

    private static class ViewHolder {
        View itemView;
        View emojiItemLayout;
        TextView emojiIv;

        public ViewHolder(View view) {
            this.itemView = view;
            this.emojiItemLayout = view.findViewById(R.id.layout_emoji_item);
            this.emojiIv = view.findViewById(R.id.iv_emoji_item);
        }


    }

    public EmojiAdapter(Context context, int resourceId, List<EmojiModel> data) {
        // The list goes to ArrayAdapter as a raw List, and getItem reads from it.
        super(context, resourceId, (List)data);
    }

    void setOnEmojiItemClickListener(EmojiClickListener listener) {
        this.mListener = listener;
    }
}
