/*
 * Hosts the discover page. On init it hides the activity's own title bar, places a search fragment
 * in the discover container under the tag "find_fragment", and keeps the soft keyboard hidden.
 * Back presses look up that tag and let the fragment's browser consume them before the activity
 * finishes. Each override first asks PatchProxy whether a patch is registered in
 * changeQuickRedirect and, if so, runs it instead of the body. Subclasses can supply a different
 * fragment through createSearchFragment.
 */
package com.ss.android.article.base.feature.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.R;
import com.ss.android.newmedia.activity.BaseActivity;

public class BaseDiscoverActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Swipe-right-to-close stays on while this is false, because useSwipeRight returns its
     * negation.
     */
    boolean swipeDisabled = false;

    @Override
    public int getLayout() {
        return R.layout.activity_discover;
    }

    @Override
    public int getDayBackgroundRes() {
        return R.color.discover_day_background;
    }

    @Override
    public int getNightBackgroundRes() {
        return R.color.discover_night_background;
    }

    @Override
    public boolean useSwipeRight() {
        return !swipeDisabled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10463, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10463, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // Called before super.onCreate so the request is already set when the base activity's own
        // creation runs.
        requestDisableOptimizeViewHierarchy();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10464, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10464, new Class[0], Void.TYPE);
            return;
        }
        super.init();
        // The fragment's layout has its own title bar.
        this.mTitleBar.setVisibility(View.GONE);
        Bundle args = new Bundle();
        // The hosted fragment reads new_arch. False makes it show its back button, use the older
        // title bar colours and apply the app-cache timer.
        args.putBoolean("new_arch", false);
        Fragment fragment = createSearchFragment();
        // A subclass may return null from createSearchFragment. In that case no fragment is added,
        // and back presses simply close the activity because the tag lookup finds nothing.
        if (fragment != null) {
            fragment.setArguments(args);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.discover_fragment_container, fragment, "find_fragment");
            // commitAllowingStateLoss lets the transaction go through even after the activity
            // state has been saved, at the cost of the change possibly being lost on restore.
            transaction.commitAllowingStateLoss();
        }
        // SOFT_INPUT_STATE_HIDDEN keeps the keyboard from opening on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public Fragment createSearchFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10465, new Class[0], Fragment.class)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10465, new Class[0], Fragment.class);
        }
        return new SearchFragment();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10466, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10466, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Defaults to closing. Only a search fragment whose browser consumes the back press keeps
        // the activity open.
        boolean shouldClose = true;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10467, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10467, new Class[0], Void.TYPE);
            return;
        }
        // The search fragment's browser gets the first chance to consume the back press
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("find_fragment");
        if (fragment instanceof SearchFragment) {
            // canGoBack passes the press to the browser fragment's handleBackPressed. True means
            // it was consumed there and the activity stays.
            if (((SearchFragment) fragment).canGoBack()) {
                shouldClose = false;
            }
        } else if (!true) {
            shouldClose = false;
        }
        if (shouldClose) {
            closeActivity();
        }
    }

    public void closeActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10468, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10468, new Class[0], Void.TYPE);
        } else {
            finish();
        }
    }
}
