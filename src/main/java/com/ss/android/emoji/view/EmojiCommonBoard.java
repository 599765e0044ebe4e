package com.ss.android.emoji.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.ss.android.emoji.EmojiCode;
import com.ss.android.emoji.EmojiManager;
import com.ss.android.emoji.listener.EmojiClickListener;
import com.ss.android.emoji.model.EmojiModel;
import com.ss.android.emoji.util.AssetReader;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of every bundled emoji followed by the delete key. A tap on an emoji or on the delete key
 * goes to the listener.
 */
public class EmojiCommonBoard extends GridView {
    private final List<EmojiModel> emojis = new ArrayList<>();
    private EmojiClickListener listener;

    public EmojiCommonBoard(Context context) {
        this(context, null);
    }

    public EmojiCommonBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(7);
        setGravity(Gravity.CENTER);
        setBackgroundColor(context.getResources().getColor(EmojiCode.color.emoji_board_bg));
        loadEmojis(context);
        setAdapter(new EmojiGridAdapter());
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener == null) {
                    return;
                }
                EmojiModel model = emojis.get(position);
                if (model.getCode() == 0) {
                    listener.onEmojiDeleteItemClick();
                } else {
                    listener.onEmojiItemClick(model);
                }
            }
        });
    }

    private void loadEmojis(Context context) {
        emojis.clear();
        try {
            String content = AssetReader.readAsset(context, "emoji/emoji.txt");
            if (content != null) {
                for (EmojiModel model : EmojiModel.parseToList(new JSONArray(content))) {
                    int drawableId = EmojiManager.getInstance(context).getLocalDrawableId2(model.getValue());
                    if (drawableId > 0) {
                        model.setLocalDrawableId(drawableId);
                        emojis.add(model);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        emojis.add(EmojiModel.createDeleteEmojiModel(context));
    }

    public void setOnEmojiItemClickListener(EmojiClickListener listener) {
        this.listener = listener;
    }

    private class EmojiGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return emojis.size();
        }

        @Override
        public Object getItem(int position) {
            return emojis.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            int size = parent.getContext().getResources().getDimensionPixelSize(EmojiCode.dimen.emoji_height);
            view.setLayoutParams(new AbsListView.LayoutParams(size, size));
            Drawable drawable = parent.getContext().getResources().getDrawable(emojis.get(position).getLocalDrawableId());
            view.setImageDrawable(drawable);
            view.setContentDescription(emojis.get(position).getValue());
            return view;
        }
    }
}
