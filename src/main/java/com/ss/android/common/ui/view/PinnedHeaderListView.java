package com.ss.android.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that, with a ListAdapterBase, keeps the header of the section at its top pinned
 * while the rows scroll under it; the next section's header pushes it up.
 */
public class PinnedHeaderListView extends ListView {
    private View pinnedHeader;
    private int pinnedSection = -2;
    private Object pinnedTitle;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ListAdapterBase<?> getSectionAdapter() {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof ListAdapterBase ? (ListAdapterBase<?>) adapter : null;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ListAdapterBase<Object> adapter = (ListAdapterBase<Object>) (ListAdapterBase<?>) getSectionAdapter();
        if (adapter == null || adapter.getSectionCount() == 0 || getChildCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        if (first < 0) {
            return;
        }
        int section = adapter.getSectionForPosition(first);
        if (section < 0) {
            return;
        }
        if (pinnedHeader == null) {
            pinnedHeader = adapter.createHeaderView(getContext(), this);
        }
        Object title = adapter.getSectionTitle(section);
        boolean titleChanged = title == null ? pinnedTitle != null : !title.equals(pinnedTitle);
        if (section != pinnedSection || titleChanged || pinnedHeader.getWidth() != getWidth()) {
            adapter.bindHeaderView(true, section, pinnedHeader, title);
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            pinnedHeader.measure(widthSpec, heightSpec);
            pinnedHeader.layout(0, 0, pinnedHeader.getMeasuredWidth(), pinnedHeader.getMeasuredHeight());
            pinnedSection = section;
            pinnedTitle = title;
        }
        int offset = 0;
        int headerHeight = pinnedHeader.getHeight();
        for (int i = 1; i < getChildCount(); i++) {
            int position = first + i;
            if (position < adapter.getCount() && adapter.isSectionHeader(position)) {
                int top = getChildAt(i).getTop();
                if (top < headerHeight) {
                    offset = top - headerHeight;
                }
                break;
            }
        }
        int save = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        pinnedHeader.draw(canvas);
        canvas.restoreToCount(save);
    }
}
