package com.ss.android.common.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list/grid adapter over a list of items in the holder style: a subclass makes a holder for a
 * position (onCreateViewHolder) and fills it (onBindViewHolder); views are recycled per view type.
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

    protected List<T> items = new ArrayList<>();

    public List<T> getItems() {
        return items;
    }

    /** The same list as getItems; callers that append a page use this name. */
    public List<T> getData() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items != null ? items : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void setList(List<T> list) {
        setItems(list);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Subclasses tell images (1) from videos (2) and fall back to the base type 0.
        return 3;
    }

    /** Makes the holder for the item at position (the subclass may ask getItemViewType(position)). */
    public abstract BaseViewHolder onCreateViewHolder(int position, ViewGroup parent);

    public abstract void onBindViewHolder(int position, BaseViewHolder holder);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        BaseViewHolder holder = null;
        if (convertView != null && convertView.getTag() instanceof BaseViewHolder) {
            holder = (BaseViewHolder) convertView.getTag();
            if (holder.itemViewType != type) {
                holder = null;
            }
        }
        if (holder == null) {
            holder = onCreateViewHolder(position, parent);
            holder.itemViewType = type;
            holder.itemView.setTag(holder);
        }
        onBindViewHolder(position, holder);
        return holder.itemView;
    }
}
