package com.ss.android.common.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose data rows come in sections, each led by a header row with a title of type
 * T. Subclasses give the data rows (getDataCount, getDataItem, getDataView), make and bind the
 * header views, and list their sections in rebuildSections (addSection, in data order); the
 * sections are rebuilt on every notifyDataSetChanged. PinnedHeaderListView keeps the current
 * section's header pinned at its top.
 */
public abstract class ListAdapterBase<T> extends BaseAdapter {
    private static final int TYPE_DATA = 0;
    private static final int TYPE_HEADER = 1;

    protected final Context mContext;

    private final List<Integer> sectionCounts = new ArrayList<>();
    private final List<T> sectionTitles = new ArrayList<>();
    /** Adapter position of each section's header row. */
    private final List<Integer> headerPositions = new ArrayList<>();

    public ListAdapterBase(Context context) {
        this.mContext = context;
    }

    /**
     * Clears the sections; subclasses call this first and then add theirs.
     */
    public void rebuildSections() {
        sectionCounts.clear();
        sectionTitles.clear();
        headerPositions.clear();
    }

    protected void addSection(int count, T title) {
        int position = 0;
        for (int i = 0; i < sectionCounts.size(); i++) {
            position += sectionCounts.get(i) + 1;
        }
        headerPositions.add(position);
        sectionCounts.add(count);
        sectionTitles.add(title);
    }

    public abstract View createHeaderView(Context context, ViewGroup parent);

    public abstract void bindHeaderView(boolean hasHeader, int section, View header, T title);

    public abstract View getDataView(int position, View convertView, ViewGroup parent, boolean invisible, boolean invalid);

    public abstract int getDataCount();

    public abstract Object getDataItem(int position);

    public int getItemViewTypeCount() {
        return 2;
    }

    @Override
    public void notifyDataSetChanged() {
        rebuildSections();
        super.notifyDataSetChanged();
    }

    public int getSectionCount() {
        return sectionCounts.size();
    }

    public T getSectionTitle(int section) {
        return section >= 0 && section < sectionTitles.size() ? sectionTitles.get(section) : null;
    }

    /**
     * True when the row at this adapter position is a section header.
     */
    public boolean isSectionHeader(int position) {
        return headerPositions.contains(position);
    }

    /**
     * The section the row at this adapter position belongs to, or -1 before the first section.
     */
    public int getSectionForPosition(int position) {
        int section = -1;
        for (int i = 0; i < headerPositions.size(); i++) {
            if (headerPositions.get(i) <= position) {
                section = i;
            } else {
                break;
            }
        }
        return section;
    }

    /**
     * The data index of the row at this adapter position (headers before it left out).
     */
    private int toDataPosition(int position) {
        int headersBefore = 0;
        for (int headerPosition : headerPositions) {
            if (headerPosition < position) {
                headersBefore++;
            }
        }
        return position - headersBefore;
    }

    @Override
    public int getCount() {
        return getDataCount() + headerPositions.size();
    }

    @Override
    public Object getItem(int position) {
        if (isSectionHeader(position)) {
            return getSectionTitle(getSectionForPosition(position));
        }
        return getDataItem(toDataPosition(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(2, getItemViewTypeCount());
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? TYPE_HEADER : TYPE_DATA;
    }

    @Override
    public boolean isEnabled(int position) {
        return !isSectionHeader(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isSectionHeader(position)) {
            View header = convertView != null ? convertView : createHeaderView(parent.getContext(), parent);
            int section = getSectionForPosition(position);
            bindHeaderView(true, section, header, getSectionTitle(section));
            return header;
        }
        return getDataView(toDataPosition(position), convertView, parent, false, false);
    }
}
