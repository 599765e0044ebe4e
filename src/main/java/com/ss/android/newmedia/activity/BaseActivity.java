/*
 * Base activity that inflates a layout with a title bar, then wires the title bar's back button
 * and a swipe overlay. onCreate calls onCreateHook before super.onCreate, because window features
 * must be requested before content is set. It then inflates getLayout and runs init, which looks
 * up each view by id. A missing layout resource ends the activity instead. Any lookup may return
 * null, so each view field is checked before use, and onResume re-reads the night-mode flag into
 * mIsNightMode.
 */
package com.ss.android.newmedia.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.R;
import com.ss.android.common.ui.view.SwipeOverlayFrameLayout;
import com.ss.android.theme.NightModeHelper;

public class BaseActivity extends CoreActivity {
    /**
     * ORIENTATION_DEFAULT and ORIENTATION_AUTO are both 0, so a test against one also matches the
     * other.
     */
    public static final int ORIENTATION_DEFAULT = 0;
    public static final int ORIENTATION_AUTO = 0;
    public static final int ORIENTATION_PORTRAIT = 1;
    public static final int ORIENTATION_LANDSCAPE = 2;

    /**
     * BACK_ANIMATION_DEFAULT and BACK_ANIMATION_ACTIVITY are both 0, so they are
     * indistinguishable.
     */
    public static final int BACK_ANIMATION_DEFAULT = 0;
    public static final int BACK_ANIMATION_VIEW = 1;
    public static final int BACK_ANIMATION_ACTIVITY = 0;

    protected static final int THEME_MODE_DAYNIGHT = 0;
    protected static final int THEME_MODE_NONE = 1;
    protected static final int THEME_MODE_OVERLAY = 2;

    /**
     * init fills the title-bar children only when title_bar exists. Each field stays null if the
     * layout lacks its id.
     */
    protected TextView mBackBtn;
    public TextView mRightBtn;
    protected TextView mTitleView;
    protected ProgressBar mRightProgress;
    protected View mRootView;
    protected ViewGroup mTitleBar;
    /**
     * Set only when the view with id swipe_overlay is a SwipeOverlayFrameLayout.
     */
    public SwipeOverlayFrameLayout mSwipeOverlay;
    protected View mNightModeOverlay;
    private boolean mFinishAnimating = false;
    /**
     * Last night-mode state seen by tryRefreshTheme; false until the first onResume that finds
     * night mode on.
     */
    protected boolean mIsNightMode = false;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Layout that onCreate inflates. If an override returns a resource that does not exist,
     * onCreate finishes the activity.
     */
    public int getLayout() {
        return R.layout.activity_base;
    }

    public int getDayBackgroundRes() {
        return R.color.background_day;
    }

    public int getNightBackgroundRes() {
        return R.color.background_night;
    }

    /**
     * Sets the text of the title-bar view instead of calling super. Before init, or when the
     * layout has no title view, the call does nothing.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, 18809, new Class[]{CharSequence.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, 18809, new Class[]{CharSequence.class}, Void.TYPE);
        } else if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18810, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18810, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // Runs before super.onCreate and setContentView, so the window feature request comes
        // before any content exists.
        onCreateHook();
        super.onCreate(savedInstanceState);
        // A missing layout is caught: the trace is printed and the activity finishes. The return
        // skips init, so no view lookups run against absent content.
        try {
            setContentView(getLayout());
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            finish();
            return;
        }
        init();
    }

    /**
     * Asks that the layout be used as written, before onCreate. This base never flattens the
     * layout's view hierarchy, so the request is always met.
     */
    public void requestDisableOptimizeViewHierarchy() {
    }

    /**
     * Asks for an action-mode overlay, so action modes draw over the content instead of pushing it
     * down.
     */
    public void onCreateHook() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18811, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18811, new Class[0], Void.TYPE);
        } else {
            this.supportRequestWindowFeature(Window.FEATURE_ACTION_MODE_OVERLAY);
        }
    }

    /**
     * Must run after setContentView. Title children are searched only inside mTitleBar, so a
     * layout without title_bar leaves all four null and the back button unwired.
     */
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18812, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18812, new Class[0], Void.TYPE);
            return;
        }
        mRootView = this.findViewById(R.id.root_view);
        mTitleBar = this.findViewById(R.id.title_bar);
        mNightModeOverlay = findViewById(R.id.night_mode_overlay);
        if (mTitleBar != null) {
            mBackBtn = mTitleBar.findViewById(R.id.back);
            mRightBtn = mTitleBar.findViewById(R.id.right_text);
            mTitleView = mTitleBar.findViewById(R.id.title);
            mRightProgress = mTitleBar.findViewById(R.id.right_progress);
        }
        if (mBackBtn != null) {
            mBackBtn.setOnClickListener(new BackButtonListener(this));
        }
        View swipeOverlay = this.findViewById(R.id.swipe_overlay);
        // A view with the right id but a different type is ignored and leaves mSwipeOverlay null.
        if (swipeOverlay != null && swipeOverlay instanceof SwipeOverlayFrameLayout) {
            mSwipeOverlay = (SwipeOverlayFrameLayout)swipeOverlay;
        }
        // The listener is attached only if useSwipe is true at init. SwipeBackListener checks
        // useSwipe again on every swipe, so a later false also stops swipe-back.
        if (useSwipe() && mSwipeOverlay != null) {
            mSwipeOverlay.setOnSwipeListener(new SwipeBackListener(this));
        }
    }

    /**
     * Read by SwipeBackListener. When this is true, useSwipeRight chooses the direction that
     * triggers back: true for a right swipe, false for a left swipe.
     */
    public boolean useSwipe() {
        return true;
    }

    ;

    public boolean useSwipeRight() {
        return true;
    }

    ;

    /**
     * Goes through onBackPressed, so the title-bar back button follows the same path as the system
     * back key.
     */
    public void onBackBtnClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18813, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18813, new Class[0], Void.TYPE);
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18814, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18814, new Class[0], Void.TYPE);
        } else {
            super.onResume();
            tryRefreshTheme();
        }
    }

    /**
     * Only updates the field; nothing is redrawn here. Subclasses that read mIsNightMode see the
     * current value after each onResume.
     */
    public void tryRefreshTheme() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18815, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18815, new Class[0], Void.TYPE);
        } else {
            boolean ncm = NightModeHelper.isNightMode();
            if (mIsNightMode != ncm) {
                mIsNightMode = ncm;
            }
        }
    }

    public void showTitleBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18816, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18816, new Class[0], Void.TYPE);
        } else if (mTitleBar != null) {
            mTitleBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden title bar also gives up its layout space. Does
     * nothing when the layout has no title bar.
     */
    public void hideTitleBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18817, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18817, new Class[0], Void.TYPE);
        } else if (mTitleBar != null) {
            mTitleBar.setVisibility(View.GONE);
        }
    }

}
