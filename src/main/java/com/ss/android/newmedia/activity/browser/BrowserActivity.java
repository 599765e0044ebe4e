package com.ss.android.newmedia.activity.browser;

import android.net.Uri;
import android.os.Bundle;

import com.ss.android.newmedia.R;
import com.ss.android.newmedia.activity.BaseActivity;

/**
 * In-app browser screen: the base title bar over a browser page that shows the intent's data URL.
 * Subclasses (media profile) put their page URL into the intent data before calling init().
 */
public class BrowserActivity extends BaseActivity {
    protected BaseBrowserFragment mBrowserFragment;

    @Override
    public int getLayout() {
        return R.layout.browser_activity;
    }

    @Override
    public void init() {
        super.init();
        Uri data = getIntent() == null ? null : getIntent().getData();
        Bundle args = new Bundle();
        args.putString("bundle_url", data == null ? null : data.toString());
        mBrowserFragment = new BaseBrowserFragment();
        mBrowserFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.browser_fragment_container, mBrowserFragment, "browser_fragment")
                .commitAllowingStateLoss();
    }

    /** Whether the status bar is drawn over by the page's own colour. */
    public boolean isStatusBarImmersed() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (mBrowserFragment != null && mBrowserFragment.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
