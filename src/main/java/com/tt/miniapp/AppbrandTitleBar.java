/*
 * Builds and styles the mini-app title bar inside a host activity. initView inflates one of two
 * view stubs, depending on whether the global window config asks for the "custom" navigation
 * style, and wires the back, dot and more-menu click handlers. bindView then resolves each page's
 * title, background colour and text style from the app config: page entry first, then global
 * window, then a default. makeStatusBar uses that text style to pick the icon set and status bar
 * colours. initView must run before bindView, updataView or makeStatusBar, since those touch views
 * it looks up. Static helpers read the same config for navigation style and per-page scroll
 * disabling.
 */
package com.tt.miniapp;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tt.frontendapiinterface.IActivityLife;
import com.tt.miniapp.titlemenu.AppbrandTitleMenuDialog;
import com.tt.miniapp.util.AppbrandEventUtils;
import com.tt.miniapp.util.DevicesUtil;
import com.tt.miniapphost.util.ToolUtils;
import com.tt.miniapp.util.UIUtils;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppInfo;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.titlemenu.ITitleMenuItem;

import java.util.List;

/**
 * Registered as the dismiss listener of the title menu dialog, but onDismiss does nothing.
 */
public class AppbrandTitleBar implements AppbrandTitleMenuDialog.IDismissCallback {
    private static final String BAR_STYLE_BLOCK = "black";
    private static final String BAR_STYLE_WHITE = "white";
    private static final String TAG = "tma_AppbrandTitleBar";
    private FrameLayout mAppbrandDotContent;
    Activity mActivity;
    /**
     * Set only in initView and only ever switched on; bindView and getTitleBarHeight branch on it.
     */
    private boolean mIsCustomNavigation;
    /**
     * Last page given to bindView; makeStatusBar reads it, so calling makeStatusBar before any
     * bindView looks up a null page.
     */
    private String mPage;
    private ImageView mPageCloseButton;
    private FrameLayout mPageCloseFl;
    private TextView mPageTitle;
    /**
     * Parsed colour from bindView, reused by makeStatusBar as the status bar colour, which is why
     * bindView assigns it before calling makeStatusBar.
     */
    private int mTitleBackgroundColor;
    private View mTitleContainer;
    private ImageView mTitleMenuMore;
    private View mTitleView;
    private RelativeLayout mTitlebarContent;
    private ImageView mTitlebarDot;
    private View mView;

    public AppbrandTitleBar(Activity activity, View content) {
        this.mView = content;
        this.mActivity = activity;
    }

    /**
     * With isBindNow false the views exist but title and colours stay at layout defaults until
     * updataView is called.
     */
    public void initView(boolean isBindNow, String page) {
        if (TextUtils.equals(getNavigationStyle(), "custom"))
            mIsCustomNavigation = true;
        if (mIsCustomNavigation) {
            ViewStub viewStub = mView.findViewById(R.id.viewstub_title_custom);
            // A ViewStub leaves the hierarchy once inflated, so a second initView on the same
            // content view would not find the stub again.
            mTitleView = viewStub.inflate();
            // custom navigation draws under the status bar, so push the title bar below it
            ((FrameLayout.LayoutParams)mTitleView.getLayoutParams()).topMargin = DevicesUtil.getStatusBarHeight(mActivity);
        } else {
            ViewStub viewStub = mView.findViewById(R.id.viewstub_title_normal);
            mTitleView = viewStub.inflate();
        }
        mPageCloseButton = mTitleView.findViewById(R.id.page_close);
        mPageCloseFl = mTitleView.findViewById(R.id.page_close_layout);
        mPageCloseFl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                IActivityLife iActivityLife = AppbrandApplication.getInst().getActivityLife();
                // With no activity-life object registered, tapping close does nothing.
                if (iActivityLife != null)
                    iActivityLife.goback();
            }
        });
        mTitleContainer = mTitleView.findViewById(R.id.titleBar_content);
        mPageTitle = mTitleView.findViewById(R.id.page_title);
        mTitlebarDot = mTitleView.findViewById(R.id.titlebar_dot);
        mTitlebarDot.setVisibility(View.VISIBLE);
        mAppbrandDotContent = mTitleView.findViewById(R.id.titlebar_dot_content);
        mAppbrandDotContent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AppConfig appConfig = AppbrandApplicationImpl.getInst().getAppConfig();
                // isBackToHome is cleared before the task moves to the background; the more-menu
                // handler later reads this flag.
                if (appConfig != null)
                    appConfig.isBackToHome = false;
                mActivity.moveTaskToBack(true);
                // Zero means no enter animation; only the exit animation plays as the activity
                // leaves.
                mActivity.overridePendingTransition(0, R.anim.littleapp_slide_in_bottom);
            }
        });
        mTitlebarContent = mTitleView.findViewById(R.id.titleBar_content);
        mTitleMenuMore = mTitleView.findViewById(R.id.appbrand_menu_more);
        List<ITitleMenuItem> list = AppbrandContext.getInst().getTitleMenuItems();
        // The more icon is shown only when the host supplies at least one menu item; otherwise its
        // layout visibility is left unchanged.
        if (list != null && list.size() > 0)
            mTitleMenuMore.setVisibility(View.VISIBLE);
        (mTitleView.findViewById(R.id.menu_more_layout)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AppInfo appInfo = AppbrandApplication.getInst().getAppInfo();
                AppConfig appConfig = AppbrandApplicationImpl.getInst().getAppConfig();
                if (appInfo != null) {
                    AppBrandLogger.d("tma_AppbrandTitleBar", "info.startPage " + appInfo.startPage);
                    if (appConfig != null)
                        AppBrandLogger.d("tma_AppbrandTitleBar", "appConfig.isBackToHome " + appConfig.isBackToHome + " " + appConfig.mEntryPath);
                    // The flagged dialog variant is used only when all hold: isBackToHome is
                    // false, startPage is non-empty, and startPage after cutHtmlSuffix differs
                    // from mEntryPath. For example, if the entry path equals the trimmed start
                    // page, the plain variant opens instead.
                    if (appConfig != null && !appConfig.isBackToHome && !TextUtils.isEmpty(appInfo.startPage) && !TextUtils.equals(AppConfig.cutHtmlSuffix(appInfo.startPage), appConfig.mEntryPath)) {
                        AppbrandTitleMenuDialog.showTitleMenuDialog(mActivity, AppbrandTitleBar.this, true);
                    } else {
                        AppbrandTitleMenuDialog.showTitleMenuDialog(mActivity, AppbrandTitleBar.this);
                    }
                    // The more-button click event is reported only in this branch, where app info
                    // is non-null.
                    AppbrandEventUtils.mpMoreBtnClick();
                } else {
                    AppbrandTitleMenuDialog.showTitleMenuDialog(mActivity, AppbrandTitleBar.this);
                }
            }
        });
        if (isBindNow)
            bindView(page);
    }

    public void onDismiss() {}

    public void updataView(String page) {
        bindView(page);
    }

    void bindView(String page) {
        this.mPage = page;
        mPageTitle.setText(getNavigationBarTitleText(page));
        // The config string goes through ToolUtils.toAndroidStyleColor before Color.parseColor,
        // which throws IllegalArgumentException on text it cannot parse. With no config at all the
        // value is "#000000".
        mTitleBackgroundColor = Color.parseColor(ToolUtils.toAndroidStyleColor(getNavigationBarBackgroundColor(page)));
        mTitlebarContent.setBackgroundColor(mTitleBackgroundColor);
        makeStatusBar();
        IActivityLife iActivityLife = AppbrandApplication.getInst().getActivityLife();
        // The close button is hidden when exactly one page is on the stack; nothing here makes it
        // visible again once hidden.
        if (iActivityLife != null && iActivityLife.getCurrentPageSize() == 1)
            mPageCloseFl.setVisibility(View.GONE);
        if (mIsCustomNavigation) {
            mPageCloseFl.setVisibility(View.GONE);
            mPageTitle.setVisibility(View.GONE);
            mTitlebarContent.setBackgroundColor(Color.parseColor("#00000000"));
        }
    }

    public void makeStatusBar() {
        ImmersedStatusBarHelper.ImmersedStatusBarFace immersedStatusBarFace = AppbrandApplicationImpl.getInst().getImmersedStatusBarFace();
        // Only the exact string "black" selects dark text and icons; any other value, including
        // the default "white", takes the light branch.
        if (TextUtils.equals(getNavigationBarTextStyle(mPage), "black")) {
            mPageTitle.setTextColor(Color.parseColor("#000000"));
            mTitlebarDot.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.appbrand_titlebar_dot_dark));
            mPageCloseButton.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.tma_lefterbackicon_titlebar_light));
            mTitleMenuMore.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.appbrand_titlebar_more_dark));
            // From API 23 the status bar can use dark icons, so it takes the title colour; below
            // that it is set to solid black.
            if (isOverM()) {
                if (immersedStatusBarFace != null) {
                    immersedStatusBarFace.setUseDarkStatusBarText(true);
                    immersedStatusBarFace.setStatusBarColor(mTitleBackgroundColor);
                }
            } else if (immersedStatusBarFace != null) {
                immersedStatusBarFace.setStatusBarColor(Color.parseColor("#000000"));
            }
        } else {
            mPageTitle.setTextColor(Color.parseColor("#ffffff"));
            mTitlebarDot.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.appbrand_titlebar_dot_light));
            mPageCloseButton.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.tma_lefterbackicon_titlebar_dark));
            mTitleMenuMore.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.appbrand_titlebar_more_light));
            // In the light style the status bar takes the title colour on every API level; only
            // the dark-text flag depends on isOverM.
            if (isOverM()) {
                if (immersedStatusBarFace != null) {
                    immersedStatusBarFace.setUseDarkStatusBarText(false);
                    immersedStatusBarFace.setStatusBarColor(mTitleBackgroundColor);
                }
            } else if (immersedStatusBarFace != null) {
                immersedStatusBarFace.setStatusBarColor(mTitleBackgroundColor);
            }
        }
    }

    /**
     * A page entry flagged with a colour wins, then a flagged global window, else "#000000". For
     * example, page unset and global "#ffffff" returns "#ffffff".
     */
    private String getNavigationBarBackgroundColor(String page) {
        String ret = "#000000";
        AppConfig appConfig = AppbrandApplicationImpl.getInst().getAppConfig();
        if (appConfig != null) {
            if (appConfig.page != null) {
                AppConfig.Window window = appConfig.page.pageConfig.get(page);
                if (window != null && window.hasNavigationBarBackgroundColor)
                    return window.navigationBarBackgroundColor;
            }
            if (appConfig.global != null) {
                AppConfig.Window window = appConfig.global.window;
                if (window != null && window.hasNavigationBarBackgroundColor)
                    return window.navigationBarBackgroundColor;
            }
        }
        return ret;
    }

    private String getNavigationBarTextStyle(String page) {
        String ret = "white";
        AppConfig appConfig = AppbrandApplicationImpl.getInst().getAppConfig();
        if (appConfig != null) {
            if (appConfig.page != null) {
                AppConfig.Window window = appConfig.page.pageConfig.get(page);
                // The page level requires the has-flag, while the global level below accepts any
                // non-empty string.
                if (window != null && window.hasNavigationBarTextStyle)
                    return window.navigationBarTextStyle;
            }
            if (appConfig.global != null) {
                AppConfig.Window window = appConfig.global.window;
                // The global text style applies whenever its string is non-empty, whatever its
                // has-flag says.
                if (window != null && !TextUtils.isEmpty(window.navigationBarTextStyle))
                    return window.navigationBarTextStyle;
            }
        }
        return ret;
    }

    private String getNavigationBarTitleText(String page) {
        AppConfig appConfig = AppbrandApplicationImpl.getInst().getAppConfig();
        // The title defaults to empty text when neither the page nor the global window sets one.
        String defaultTitle = "";
        if (appConfig != null) {
            if (appConfig.page != null) {
                AppConfig.Window window = appConfig.page.pageConfig.get(page);
                // A flagged page title is returned even if it is empty, so it masks the global
                // title.
                if (window != null && window.hasNavigationBarTitleText)
                    return window.navigationBarTitleText;
            }
            if (appConfig.global != null) {
                AppConfig.Window window = appConfig.global.window;
                if (window != null && window.hasNavigationBarTitleText)
                    return window.navigationBarTitleText;
            }
        }
        return defaultTitle;
    }

    /**
     * The title is made visible first because bindView hides it under custom navigation, so this
     * call brings it back.
     */
    public void setNavigationBarTitleText(String text) {
        if (!UIUtils.isViewVisible(mPageTitle))
            UIUtils.setViewVisibility(mPageTitle, View.VISIBLE);
        mPageTitle.setText(text);
    }

    public boolean isOverM() {
        // True for API level 23 (M) and above.
        return !(Build.VERSION.SDK_INT < Build.VERSION_CODES.M);
    }

    public int getTitleBarHeight() {
        // Custom navigation returns 0 regardless of layout. Otherwise the measured height is 0
        // until the container has gone through a measure pass.
        return mIsCustomNavigation ? 0 : mTitleContainer.getMeasuredHeight();
    }

    /**
     * Only the global window is consulted, so no page can switch navigation style; the default is
     * "default".
     */
    public static String getNavigationStyle() {
        AppConfig appConfig = AppbrandApplicationImpl.getInst().getAppConfig();
        if (appConfig != null && appConfig.global != null) {
            AppConfig.Window window = appConfig.global.window;
            if (window != null && window.hasNavigationStyle)
                return window.navigationStyle;
        }
        return "default";
    }

    public static boolean customNavigatonBar() {
        boolean ret = false;
        if (TextUtils.equals(getNavigationStyle(), "custom"))
            ret = true;
        return ret;
    }

    /**
     * Reads only the page-level entry, with no global fallback; a missing config, page map entry
     * or window gives false.
     */
    public static boolean disbaleScroll(String path) {
        AppConfig appConfig = AppbrandApplicationImpl.getInst().getAppConfig();
        if (appConfig != null && appConfig.page != null) {
            AppConfig.Window window = appConfig.page.pageConfig.get(path);
            if (window != null)
                return window.disableScroll;
        }
        return false;
    }
}
