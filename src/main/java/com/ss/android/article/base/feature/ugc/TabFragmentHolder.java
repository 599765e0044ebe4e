package com.ss.android.article.base.feature.ugc;

import android.support.v4.app.Fragment;

import com.ss.android.article.common.view.PagerSlidingTabStrip;

/** One page of a tabbed pager: the strip's tab and the fragment shown under it. */
public class TabFragmentHolder {
    private final PagerSlidingTabStrip.Tab tab;
    private final Fragment fragment;

    public TabFragmentHolder(PagerSlidingTabStrip.Tab tab, Fragment fragment) {
        this.tab = tab;
        this.fragment = fragment;
    }

    public PagerSlidingTabStrip.Tab getTab() {
        return tab;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
