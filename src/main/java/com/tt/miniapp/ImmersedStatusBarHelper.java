package com.tt.miniapp;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Status bar colour and text shade of the mini-app page screen, immersed or not. */
public class ImmersedStatusBarHelper {
    private final Activity mActivity;
    private final ImmersedStatusBarConfig mConfig;

    public ImmersedStatusBarHelper(Activity activity, ImmersedStatusBarConfig config) {
        mActivity = activity;
        mConfig = config == null ? new ImmersedStatusBarConfig() : config;
    }

    /** Immersed (page draws under the status bar) when the page has its own navigation bar. */
    public void setup(boolean immersed) {
        if (immersed) {
            statusBarToImmersed();
        } else {
            statusBarToUnImmersed();
            setColor(mConfig.statusBarColor);
        }
    }

    @TargetApi(21)
    public void setColor(int color) {
        Window window = mActivity.getWindow();
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /** Dark status bar text (API 23+) on a light bar. */
    public void setUseLightStatusBarInternal(boolean useDark) {
        Window window = mActivity.getWindow();
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = useDark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public void statusBarToImmersed() {
        Window window = mActivity.getWindow();
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setColor(Color.TRANSPARENT);
    }

    public void statusBarToUnImmersed() {
        Window window = mActivity.getWindow();
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public static class ImmersedStatusBarConfig {
        public int statusBarColor = Color.BLACK;
    }

    /** The screen whose status bar the title bar restyles. */
    public interface ImmersedStatusBarFace {
        void setStatusBarColor(int color);

        void setUseDarkStatusBarText(boolean useDark);

        void statusBarToImmersed();

        void statusBarToUnImmersed();
    }
}
