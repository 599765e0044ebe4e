package com.ss.android.article.lite.zhenzhen.base.statusview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment whose view is inflated from the layout its subclass names (getLayout); the layout
 * carries a StatusLayout the subclass drives.
 */
public abstract class StatusFragment extends Fragment {

    public abstract int getLayout();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayout(), container, false);
    }
}
