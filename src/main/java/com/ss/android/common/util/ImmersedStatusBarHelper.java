package com.ss.android.common.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/** Colours the status bar of a screen and chooses light or dark icons, from its config. */
public class ImmersedStatusBarHelper {
    private final Activity activity;
    private final ImmersedStatusBarConfig config;

    /** How a screen wants its status bar. statusBarColor is a colour resource id (0 = leave). */
    public static class ImmersedStatusBarConfig {
        private int statusBarColor;
        private boolean fitsSystemWindows = true;
        private boolean autoLight;
        private boolean lightStatusBar;
        private boolean immersive;

        public ImmersedStatusBarConfig setStatusBarColor(int colorRes) {
            this.statusBarColor = colorRes;
            return this;
        }

        public ImmersedStatusBarConfig setFitsSystemWindows(boolean fits) {
            this.fitsSystemWindows = fits;
            return this;
        }

        public ImmersedStatusBarConfig setAutoLight(boolean autoLight) {
            this.autoLight = autoLight;
            return this;
        }

        public ImmersedStatusBarConfig setLightStatusBar(boolean light) {
            this.lightStatusBar = light;
            return this;
        }

        public ImmersedStatusBarConfig setUseLightStatusBar(boolean light) {
            return setLightStatusBar(light);
        }

        public ImmersedStatusBarConfig setImmersive(boolean immersive) {
            this.immersive = immersive;
            return this;
        }
    }

    public ImmersedStatusBarHelper(Activity activity, ImmersedStatusBarConfig config) {
        this.activity = activity;
        this.config = config != null ? config : new ImmersedStatusBarConfig();
    }

    public ImmersedStatusBarConfig getConfig() {
        return config;
    }

    /** Applies the config to the activity's window (call after setContentView or in onCreate). */
    public void setup() {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        Window window = activity.getWindow();
        if (window == null) return;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (config.statusBarColor != 0) {
            try {
                window.setStatusBarColor(activity.getResources().getColor(config.statusBarColor));
            } catch (Exception ignored) {
            }
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (config.immersive) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (config.lightStatusBar || config.autoLight) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decor.setSystemUiVisibility(flags);
        View content = ((ViewGroup) decor.findViewById(android.R.id.content));
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            ((ViewGroup) content).getChildAt(0).setFitsSystemWindows(config.fitsSystemWindows);
        }
    }

    /** Changes the status bar colour (a colour value, not a resource). */
    public void setStatusBarColorValue(int color) {
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && activity.getWindow() != null) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
