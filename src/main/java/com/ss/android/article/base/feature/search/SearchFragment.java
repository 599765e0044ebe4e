/*
 * Shows the discover page as a web page inside a child browser fragment, under a themed title bar
 * with search and back buttons. onCreateView inflates the layout, reads new_arch, picks the
 * title-bar styling, builds the page URL through getBrowserUrl and adds the browser fragment; it
 * also registers as an account listener, which onDestroyView undoes. onActivityCreated wires the
 * buttons and relies on onCreateView having found them. Each resume re-applies the day/night theme
 * if the app's setting changed, and an account change reloads the page with a freshly built URL.
 */
package com.ss.android.article.base.feature.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.app.AccountStateListener;
import com.ss.android.article.base.R;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.app.browser.BrowserFragment;
import com.ss.android.article.base.feature.app.constant.DefaultUrls;
import com.ss.android.common.util.EventLogger;
import com.ss.android.common.app.BaseFragment;
import com.ss.android.newmedia.util.UrlUtils;
import com.ss.android.theme.ThemeResourceHelper;

public class SearchFragment extends BaseFragment implements AccountStateListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    protected AccountManager2 accountManager;
    private View contentDivider;
    /**
     * Set once from the new_arch argument. True hides the back button, uses the new_arch colours
     * and skips the app-cache timer.
     */
    private boolean newArch = false;
    private ImageView searchButton;
    private ImageView backButton;
    private FrameLayout browserContainer;
    private TextView titleView;
    private ImageView searchIcon;
    private View titleBarView;
    private BrowserFragment browserFragment;
    /**
     * The theme last applied to the views. applyDayNightTheme compares it with the app setting to
     * decide whether to restyle.
     */
    private boolean nightMode = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 10469, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 10469, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        View root = inflater.inflate(R.layout.fragment_discover, container, false);
        this.accountManager = AccountManager2.getInstance();
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.newArch = arguments.getBoolean("new_arch", false);
        }
        this.titleBarView = root.findViewById(R.id.title_bar);
        this.contentDivider = root.findViewById(R.id.content_divider);
        this.searchButton = root.findViewById(R.id.search_button);
        this.backButton = root.findViewById(R.id.back_button);
        this.backButton.setVisibility(this.newArch ? View.GONE : View.VISIBLE);
        this.titleView = root.findViewById(R.id.title_text);
        this.searchIcon = root.findViewById(R.id.search_icon);
        this.browserContainer = root.findViewById(R.id.browser_container);
        this.titleBarView.setBackgroundColor(getResources().getColor(this.newArch ? R.color.title_bar_background_new_arch : R.color.title_bar_background));
        this.searchButton.setBackgroundResource(this.newArch ? R.drawable.search_button_bg_new_arch : R.drawable.search_button_bg);
        // Reset to false here so that the first onResume restyles for night if the app is in night
        // mode. A day-mode app keeps the day styling set just above.
        this.nightMode = false;
        // Without a browser container in the layout, no browser fragment is created, and later
        // uses of browserFragment check it for null.
        if (this.browserContainer != null) {
            this.browserFragment = (BrowserFragment) createBrowserFragment();
            Bundle bundle = new Bundle();
            bundle.putString("bundle_url", getBrowserUrl());
            bundle.putBoolean("bundle_use_day_night", true);
            if (!this.newArch) {
                // The app cache stays enabled until the configured interval has passed, then the timer restarts
                AppContext context = AppContext.getInstance();
                long lastResetTime = context.getDiscoverCacheTime();
                // Both sides are in seconds. With a stored time of 1000, an interval of 600 and
                // now at 1500, 500 < 600 and the cache is enabled. At now 1700 the cache is
                // disabled and the stored time becomes 1700, which starts a new window.
                if ((System.currentTimeMillis() / 1000) - lastResetTime < context.getDiscoverCacheInterval()) {
                    bundle.putBoolean("bundle_enable_app_cache", true);
                } else {
                    bundle.putBoolean("bundle_enable_app_cache", false);
                    context.setDiscoverCacheTime(System.currentTimeMillis() / 1000);
                }
            }
            this.browserFragment.setArguments(bundle);
            // Added through the child fragment manager, so the browser fragment is tied to this
            // fragment's lifecycle.
            getChildFragmentManager().beginTransaction().replace(R.id.browser_container, this.browserFragment, "browser_fragment").commitAllowingStateLoss();
        }
        // Paired with removeAccountListener in onDestroyView, so each created view registers once
        // and unregisters when it is destroyed.
        this.accountManager.addAccountListener(this);
        return root;
    }

    public String getBrowserUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10470, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10470, new Class[0], String.class);
        }
        // The configured discover URL replaces the default only when StringUtils.isEmpty reports
        // it non-empty.
        String baseUrl = DefaultUrls.DISCOVER_URL;
        if (!StringUtils.isEmpty(AppContext.getInstance().getDiscoverUrl())) {
            baseUrl = AppContext.getInstance().getDiscoverUrl();
        }
        StringBuilder url = new StringBuilder(baseUrl);
        UrlUtils.appendCommonParams(url);
        // The day flag goes after a '#'. If the URL already has a '#' past its first character,
        // '&' joins it; otherwise '#' starts the fragment. For example, ".../page" becomes
        // ".../page#tt_daymode=1" in day mode.
        url.append(url.indexOf("#") > 0 ? "&" : "#");
        // The flag is the inverse of night mode: 1 for day, 0 for night.
        url.append("tt_daymode=").append(AppContext.getInstance().isNightMode() ? '0' : '1');
        return url.toString();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10471, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10471, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached here, so both buttons must already have been found in
        // onCreateView.
        this.searchButton.setOnClickListener(new SearchOpenListener(this));
        this.backButton.setOnClickListener(new BackClickListener(this));
    }

    public void trackEvent(String eventName) {
        if (PatchProxy.isSupport(new Object[]{eventName}, this, changeQuickRedirect, false, 10472, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{eventName}, this, changeQuickRedirect, false, 10472, new Class[]{String.class}, Void.TYPE);
        } else {
            // Every event is sent with the fixed "explore" key alongside the given name.
            EventLogger.onEvent(getActivity(), "explore", eventName);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10473, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10473, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Checked on every resume, so a theme switch made elsewhere in the app shows up when the
        // user returns.
        checkThemeChanged();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10474, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10474, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroyView();
        this.accountManager.removeAccountListener(this);
    }

    public void reloadBrowser() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10475, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10475, new Class[0], Void.TYPE);
        } else if (this.browserFragment != null) {
            // Rebuilds the URL rather than reloading the current page, so a changed configured URL
            // or theme is picked up. Does nothing without a browser fragment.
            this.browserFragment.loadUrl(getBrowserUrl());
        }
    }

    public void checkThemeChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10476, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10476, new Class[0], Void.TYPE);
        } else if (isViewValid()) {
            applyDayNightTheme();
        }
    }

    private void applyDayNightTheme() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10477, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10477, new Class[0], Void.TYPE);
        } else if (this.nightMode != AppContext.getInstance().isNightMode()) {
            this.nightMode = AppContext.getInstance().isNightMode();
            boolean night = this.nightMode;
            // Each themed resource comes from ThemeResourceHelper.getThemedResId, given its day
            // resource and the night flag. The title bar and search button follow the new_arch
            // choice made in onCreateView.
            if (this.newArch) {
                this.titleBarView.setBackgroundColor(getResources().getColor(ThemeResourceHelper.getThemedResId(R.color.title_bar_background_new_arch, night)));
                this.searchButton.setBackgroundResource(ThemeResourceHelper.getThemedResId(R.drawable.search_button_bg_new_arch, night));
            } else {
                this.titleBarView.setBackgroundColor(getResources().getColor(ThemeResourceHelper.getThemedResId(R.color.title_bar_background, night)));
                this.searchButton.setBackgroundResource(ThemeResourceHelper.getThemedResId(R.drawable.search_button_bg, night));
            }
            this.contentDivider.setBackgroundColor(getResources().getColor(ThemeResourceHelper.getThemedResId(R.color.content_divider, night)));
            this.backButton.setImageResource(ThemeResourceHelper.getThemedResId(R.drawable.ic_back, night));
            this.titleView.setTextColor(getResources().getColor(ThemeResourceHelper.getThemedResId(R.color.title_text, night)));
            this.searchIcon.setImageResource(ThemeResourceHelper.getThemedResId(R.drawable.ic_search, night));
            if (this.browserFragment != null) {
                // The loaded page learns the new mode through a javascript: URL calling
                // TouTiao.setDayMode, with 1 for day and 0 for night, matching tt_daymode in
                // getBrowserUrl.
                this.browserFragment.loadUrl(new StringBuilder().append("javascript:TouTiao.setDayMode(").append(this.nightMode ? '0' : '1').append(")").toString());
            }
        }
    }

    private Fragment createBrowserFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10478, new Class[0], Fragment.class)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10478, new Class[0], Fragment.class);
        }
        return new BrowserFragment();
    }

    public boolean canGoBack() {
        // True only when a browser fragment exists and its handleBackPressed returns true.
        // BaseDiscoverActivity then stays open instead of finishing.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10479, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10479, new Class[0], Boolean.TYPE)).booleanValue() : this.browserFragment != null && this.browserFragment.handleBackPressed();
    }

    @Override
    public void onAccountStateChanged(boolean success, int code) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), Integer.valueOf(code)}, this, changeQuickRedirect, false, 10480, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), Integer.valueOf(code)}, this, changeQuickRedirect, false, 10480, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            // Both arguments are ignored: every account state change rebuilds the URL and reloads
            // the page.
            reloadBrowser();
        }
    }
}
