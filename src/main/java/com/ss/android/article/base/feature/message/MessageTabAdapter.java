package com.ss.android.article.base.feature.message;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ss.android.common.app.BaseFragmentPagerAdapter;

/**
 * Serves the activity's fragments array directly. Page count and order follow that array, and a
 * position past its end throws.
 */
public class MessageTabAdapter extends BaseFragmentPagerAdapter {

    final MessageTabActvity activity;

    MessageTabAdapter(MessageTabActvity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments[position];
    }

    @Override
    public int getCount() {
        return activity.fragments.length;
    }
}
