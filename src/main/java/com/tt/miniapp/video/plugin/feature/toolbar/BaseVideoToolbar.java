/*
 * Base class for video toolbars: each subclass supplies a layout and the id of that layout's root
 * view. initView inflates the layout into the parent, and the other methods then show, hide or
 * query that root.
 */
package com.tt.miniapp.video.plugin.feature.toolbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tt.miniapp.util.UIUtils;

public abstract class BaseVideoToolbar {

    protected View mSelfRootView;

    protected abstract int getLayoutId();

    protected abstract int getRootId();

    public void initView(Context context, ViewGroup parent) {
        if (context != null) {
            LayoutInflater.from(context).inflate(getLayoutId(), parent);
            // Inflating with a parent returns the parent, so the root is looked up by id; a null
            // context leaves mSelfRootView unset.
            mSelfRootView = parent.findViewById(getRootId());
        }
    }

    public void showToolBar(boolean outMostShow) {
        UIUtils.setViewVisibility(mSelfRootView, outMostShow ? View.VISIBLE : View.GONE);
    }

    public boolean isToolBarVisible() {
        return UIUtils.isViewVisible(mSelfRootView);
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    public void reset() {

    }
}
