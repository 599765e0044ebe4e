package com.ss.android.article.base.feature.update.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Screen of one update ("talk") and its comments: it holds an {@link UpdateDetailFragment} that
 * gets this screen's extras as arguments.
 */
public class UpdateDetailActivity extends FragmentActivity {
    private boolean cacheInvalid = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A cached update shown after the screen was recreated may be stale.
        cacheInvalid = savedInstanceState != null;
        if (savedInstanceState == null) {
            UpdateDetailFragment fragment = new UpdateDetailFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment)
                    .commit();
        }
    }

    /** Whether the update cached in memory must be loaded again. */
    public boolean isCacheInvalid() {
        return cacheInvalid;
    }
}
