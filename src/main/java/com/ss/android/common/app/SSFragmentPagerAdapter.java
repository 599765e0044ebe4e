package com.ss.android.common.app;

import android.support.v4.app.FragmentManager;

/** The fragment pager adapter under the name these callers use. */
public abstract class SSFragmentPagerAdapter extends BaseFragmentPagerAdapter {
    public SSFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
