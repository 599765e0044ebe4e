/*
 * Shows and hides one view passed in at construction by switching its visibility between VISIBLE
 * and GONE; with a null view both calls do nothing.
 */
package com.tt.miniapp;

import android.view.View;

/**
 * 容器管理
 */
public class AppbrandContainerManager {

    protected View mContainer;

    public AppbrandContainerManager(View container) {
        this.mContainer = container;
    }

    public void show() {
        if (mContainer != null) {
            mContainer.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (mContainer != null) {
            mContainer.setVisibility(View.GONE);
        }
    }
}
