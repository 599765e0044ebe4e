/*
 * Builds a row of text tabs from a ViewPager's page titles, with a short bar under the selected
 * tab. setup creates the tabs, the bar and the listeners. Once the tabs are measured,
 * onSizeChanged records where the bar sits under each tab, then slides the bar and recolors the
 * labels. Clicks and page changes set selectedIndex before calling updateIndicatorPosition and
 * highlightTab.
 */
package com.ss.android.widget.tab;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class SimpleSlidingTab extends RelativeLayout {
    public static ChangeQuickRedirect redirectProxy;
    /**
     * Index of the selected tab, written here and by both listeners; updateIndicatorPosition
     * ignores values that have no entry in tabCenters.
     */
    int selectedIndex = 0;
    View indicator;
    private int indicatorWidth;
    /**
     * For each tab, the x at which the bar must start to be centered under it; this list is empty
     * until onSizeChanged fills it.
     */
    private List<Integer> tabCenters = new ArrayList();
    private LinearLayout tabContainer;

    public SimpleSlidingTab(Context context) {
        super(context);
    }

    public SimpleSlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before the view is first laid out, since onSizeChanged reads tabContainer without a
     * null check.
     */
    public void setup(ViewPager viewPager) {
        if (PatchProxy.isSupport(new Object[]{viewPager}, this, redirectProxy, false, 22987, new Class[]{ViewPager.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewPager}, this, redirectProxy, false, 22987, new Class[]{ViewPager.class}, Void.TYPE);
            return;
        }
        this.tabContainer = new LinearLayout(getContext());
        this.tabContainer.setId(View.generateViewId());
        this.tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        float density = getContext().getResources().getDisplayMetrics().density;
        // Sizes are given in dp and converted with the screen density; at density 2 the tab gap is
        // 88 px and the bar is 40 by 4 px.
        int tabSpace = (int) (44.0f * density);
        int indicatorHeight = (int) (2.0f * density);
        this.indicatorWidth = (int) (20.0f * density);
        PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter, no tabs are made, but the container and the bar are still added.
        if (adapter != null) {
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                TextView itemView = new TextView(getContext());
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                itemView.setText(adapter.getPageTitle(i));
                itemView.setGravity(Gravity.CENTER_VERTICAL);
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // Only tabs after the first get the left gap, so the row starts flush;
                // onSizeChanged follows the same rule.
                if (i != 0) {
                    itemParams.leftMargin = tabSpace;
                }
                this.tabContainer.addView(itemView, itemParams);
                itemView.setOnClickListener(new TabClickListener(this, i, viewPager));
            }
        }
        LayoutParams containerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        containerParams.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(this.tabContainer, containerParams);
        this.indicator = new View(getContext());
        this.indicator.setBackgroundColor(-12566452);
        LayoutParams indicatorParams = new LayoutParams(this.indicatorWidth, indicatorHeight);
        indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(this.indicator, indicatorParams);
        // Only the index is kept here; the bar is placed and the label is colored in
        // onSizeChanged, once tab widths are known.
        this.selectedIndex = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.isSupport(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, redirectProxy, false, 22988, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, redirectProxy, false, 22988, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        this.tabCenters.clear();
        int offset = 0;
        int n = this.tabContainer.getChildCount();
        for (int i = 0; i < n; i++) {
            View child = this.tabContainer.getChildAt(i);
            int subW = child.getMeasuredWidth();
            int leftMargin = ((LinearLayout.LayoutParams) child.getLayoutParams()).leftMargin;
            if (i != 0) {
                offset += leftMargin;
            }
            // Example at density 2 with tabs 60 and 80 px wide: tab 0 gives 0 + 30 - 20 = 10, and
            // offset becomes 60; tab 1 adds the 88 px gap to reach 148, giving 148 + 40 - 20 =
            // 168.
            this.tabCenters.add(Integer.valueOf((offset + (subW / 2)) - (this.indicatorWidth / 2)));
            offset += subW;
        }
        updateIndicatorPosition();
        highlightTab(this.selectedIndex);
    }

    /**
     * Animates the bar from its current x to the stored position for selectedIndex, using the
     * animator's default duration. It does nothing when the index has no stored position, as
     * before the first size change.
     */
    final void updateIndicatorPosition() {
        if (PatchProxy.isSupport(new Object[0], this, redirectProxy, false, 22989, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectProxy, false, 22989, new Class[0], Void.TYPE);
        } else if (this.selectedIndex >= 0 && this.selectedIndex < this.tabCenters.size()) {
            ValueAnimator animator = ValueAnimator.ofInt(new int[]{(int) this.indicator.getX(), this.tabCenters.get(this.selectedIndex).intValue()});
            animator.addUpdateListener(new IndicatorTranslationListener(this));
            animator.start();
        }
    }

    /**
     * Gives the selected label one color and every other label another. Each child is cast to
     * TextView, which holds because setup adds only TextViews.
     */
    final void highlightTab(int selectedIndex) {
        if (PatchProxy.isSupport(new Object[]{new Integer(selectedIndex)}, this, redirectProxy, false, 22990, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(selectedIndex)}, this, redirectProxy, false, 22990, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        int n = this.tabContainer.getChildCount();
        for (int i = 0; i < n; i++) {
            TextView tab = (TextView) this.tabContainer.getChildAt(i);
            if (i == selectedIndex) {
                tab.setTextColor(-12566452);
            } else {
                tab.setTextColor(-6710887);
            }
        }
    }
}
