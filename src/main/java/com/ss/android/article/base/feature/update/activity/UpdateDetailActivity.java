package com.ss.android.article.base.feature.update.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ss.android.article.base.feature.update.helper.UpdateDataManager;
import com.ss.android.article.base.feature.update.model.UpdateInfo;

/**
 * Screen of one update ("talk") and its comments: it makes the update named by the extra "id"
 * UpdateDataManager's current one (loading it if not stored), then holds an
 * {@link UpdateDetailFragment} that gets this screen's extras as arguments and shows that update.
 */
public class UpdateDetailActivity extends FragmentActivity implements UpdateDataManager.LoadCallback {
    private boolean cacheInvalid = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A cached update shown after the screen was recreated may be stale.
        cacheInvalid = savedInstanceState != null;
        if (findFragment(this) == null) {
            UpdateDataManager.getInstance(this).loadUpdate(getIntent().getLongExtra("id", 0), this);
        }
    }

    @Override
    public void onUpdateLoaded(long id, UpdateInfo info) {
        if (isFinishing()) {
            return;
        }
        if (info == null) {
            finish();
            return;
        }
        // The manager's current update is now the one this screen loaded.
        cacheInvalid = false;
        showFragment();
    }

    private void showFragment() {
        UpdateDetailFragment fragment = new UpdateDetailFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment)
                .commitAllowingStateLoss();
    }

    /** Whether the update cached in memory must be loaded again. */
    public boolean isCacheInvalid() {
        return cacheInvalid;
    }

    /** The detail fragment an update detail screen shows, or null. */
    static UpdateDetailFragment findFragment(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        Fragment f = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(android.R.id.content);
        return f instanceof UpdateDetailFragment ? (UpdateDetailFragment) f : null;
    }
}
