package com.ss.android.common.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts header cells in front of a grid's adapter: positions below getHeadersCount() are the header
 * views, the rest are the wrapped adapter's items shifted by the header count. A change reported by
 * the wrapped adapter is passed on to the grid.
 */
public class HeaderGridAdapter extends BaseAdapter {
    private final ListAdapter adapter;
    private final List<View> headers = new ArrayList<>();

    public HeaderGridAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    public void addHeaderView(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public int getHeadersCount() {
        return headers.size();
    }

    @Override
    public int getCount() {
        return headers.size() + adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return position < headers.size() ? null : adapter.getItem(position - headers.size());
    }

    @Override
    public long getItemId(int position) {
        return position < headers.size() ? -1 : adapter.getItemId(position - headers.size());
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headers.size() ? IGNORE_ITEM_VIEW_TYPE : adapter.getItemViewType(position - headers.size());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < headers.size()) {
            return headers.get(position);
        }
        return adapter.getView(position - headers.size(), convertView, parent);
    }
}
