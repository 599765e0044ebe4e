package com.ss.android.article.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tab titles over a ViewPager, with a line under the current tab. Titles come from the
 * adapter's Tab.Provider, else from its page titles. Tapping a title shows its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private static final int TEXT_COLOR = 0xFF999999;
    private static final int SELECTED_TEXT_COLOR = 0xFF222222;
    private static final int INDICATOR_COLOR = 0xFFF85959;

    /**
     * One tab: an id to look it up by, and the title shown.
     */
    public static class Tab {
        private final String id;
        private final CharSequence title;

        public Tab(String id, CharSequence title) {
            this.id = id;
            this.title = title;
        }

        public String getId() {
            return id;
        }

        public CharSequence getTitle() {
            return title;
        }

        /**
         * Implemented by pager adapters that know their tabs.
         */
        public interface Provider {
            Tab getTab(int position);

            Tab getTab(String tabId);

            int getTabPositionById(String tabId);

            String getTabIdByPosition(int position);
        }
    }

    private final LinearLayout container;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int tabPadding;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegateListener;
    private final PageListener pageListener = new PageListener();
    private int currentPosition;
    private float currentOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density);
        tabPadding = (int) (12 * density);
        indicatorPaint.setColor(INDICATOR_COLOR);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            currentPosition = pager.getCurrentItem();
        }
        notifyDataSetChanged();
    }

    /**
     * Also told of the pager's page changes.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegateListener = listener;
    }

    /**
     * Rebuilds the titles from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        container.removeAllViews();
        PagerAdapter adapter = pager != null ? pager.getAdapter() : null;
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = null;
            if (adapter instanceof Tab.Provider) {
                Tab tab = ((Tab.Provider) adapter).getTab(i);
                if (tab != null) {
                    title = tab.getTitle();
                }
            }
            if (title == null) {
                title = adapter.getPageTitle(i);
            }
            addTab(i, title);
        }
        if (currentPosition >= count) {
            currentPosition = Math.max(0, count - 1);
        }
        updateSelection();
    }

    private void addTab(final int position, CharSequence title) {
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setGravity(Gravity.CENTER);
        text.setSingleLine();
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text.setPadding(tabPadding, 0, tabPadding, 0);
        text.setFocusable(true);
        text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager != null) {
                    pager.setCurrentItem(position);
                }
            }
        });
        container.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    private void updateSelection() {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            child.setSelected(i == currentPosition);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == currentPosition ? SELECTED_TEXT_COLOR : TEXT_COLOR);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (container.getChildCount() == 0 || currentPosition >= container.getChildCount()) {
            return;
        }
        View tab = container.getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (currentOffset > 0f && currentPosition < container.getChildCount() - 1) {
            View next = container.getChildAt(currentPosition + 1);
            left = currentOffset * next.getLeft() + (1f - currentOffset) * left;
            right = currentOffset * next.getRight() + (1f - currentOffset) * right;
        }
        int height = getHeight();
        canvas.drawRect(left + tabPadding, height - indicatorHeight, right - tabPadding, height, indicatorPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentOffset = positionOffset;
            invalidate();
            if (delegateListener != null) {
                delegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            currentOffset = 0f;
            updateSelection();
            if (position < container.getChildCount()) {
                View tab = container.getChildAt(position);
                smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
            }
            if (delegateListener != null) {
                delegateListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegateListener != null) {
                delegateListener.onPageScrollStateChanged(state);
            }
        }
    }
}
