package com.bytedance.frameworks.ui;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of every framework screen. onCreate runs a fixed set-up order:
 * initPresenter, setContentView(getContentViewLayoutId()) when that is not 0,
 * callPresenterOnCreate, then bindViews, initData, initViews and initActions.
 * breakInit, called while the presenter is created (for example when the screen finishes at
 * once), skips the steps after bindViews; the views are bound, so callbacks the screen has
 * already started still find them.
 */
public abstract class FrameworkActivity extends AppCompatActivity {
    private boolean mInitBroken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInitBroken = false;
        initPresenter();
        int layoutId = getContentViewLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        callPresenterOnCreate(savedInstanceState);
        bindViews();
        if (mInitBroken) {
            return;
        }
        initData();
        initViews();
        initActions();
    }

    /**
     * Stops the set-up steps of onCreate that have not run yet.
     */
    public void breakInit() {
        mInitBroken = true;
    }

    public boolean isInitBroken() {
        return mInitBroken;
    }

    public abstract void initPresenter();

    public abstract void callPresenterOnCreate(Bundle savedInstanceState);

    /**
     * 0 means the subclass sets its content view itself.
     */
    @LayoutRes
    public int getContentViewLayoutId() {
        return 0;
    }

    public void bindViews() {
    }

    public void initData() {
    }

    public void initViews() {
    }

    public void initActions() {
    }
}
