/*
 * Runs a mini-app's page stack inside a FragmentActivity and serves as the router that handles
 * navigateTo, navigateBack, redirectTo, reLaunch and switchTab. pageEntryList records the pages in
 * the no_tab_real_content container from bottom to top, and each route method updates the list and
 * commits a FragmentTransaction together so the two stay in step, with mLastPageEntry kept on the
 * top entry. Plain pages are new AppbrandFragment instances that get added and later removed,
 * while tab pages go through one shared TabFragment that is added once and afterwards only shown
 * or hidden. onCreate reads the launch intent, builds the launch info JSON, starts loading the app
 * service in the background and opens the first page. After that, activity results, permission
 * results, keyboard heights and back presses are passed on to registered handlers.
 */
package com.tt.miniapp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Choreographer;
import android.view.View;

import com.storage.async.Observable;
import com.storage.async.Schedulers;
import com.tt.frontendapiinterface.ApiHandler;
import com.tt.frontendapiinterface.GlobalBox;
import com.tt.frontendapiinterface.IActivityLife;
import com.tt.frontendapiinterface.IBackPressedListener;
import com.tt.frontendapiinterface.KeyboardHeightObserver;
import com.tt.miniapp.AppConfig.TabBar.TabContent;
import com.tt.miniapp.AppbrandRouter.RouterStatus;
import com.tt.miniapp.ImmersedStatusBarHelper.ImmersedStatusBarConfig;
import com.tt.miniapp.keyboarddetect.KeyboardHeightProvider;
import com.tt.miniapp.monitor.FpsMonitorTask;
import com.tt.miniapp.monitor.MonitorHandler;
import com.tt.miniapp.util.NetUtil;
import com.tt.miniapp.util.PageUtil;
import com.tt.miniapp.util.PageUtil.PageRouterParams;
import com.tt.miniapp.v8bridge.ApiPermissionManager;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.GlobalData;
import com.tt.miniapphost.ModeManager;
import com.tt.miniapphost.NativeModule;
import com.tt.miniapphost.permission.BrandPermissionUtils;
import com.tt.miniapphost.permission.PermissionsManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TTAppbrandTabUI extends BaseActivityProxy implements IActivityLife, KeyboardHeightObserver,
        AppbrandRouter.IRouter, ImmersedStatusBarHelper.ImmersedStatusBarFace {
    /**
     * Page name stored in every PageEntry that holds the shared TabFragment; the actual tab path
     * is read from the fragment instead, as getCurrentPage does.
     */
    private static final String PAGE_TAB = "page_tab";
    private static final String TAG = "tma_TTAppbrandTabUI";
    private static final String TAG_TAB_FRAGMENT = "tabfragment";
    /**
     * Created in onCreate. onResume attaches this class as its observer and onPause detaches it,
     * so keyboard heights arrive only while the activity is resumed. onDestroy closes it.
     */
    KeyboardHeightProvider keyboardHeightProvider;
    private ImmersedStatusBarHelper mImmersedStatusBarHelper;
    /**
     * Top entry of pageEntryList. reLaunch and switchTab set it to null for a moment, then
     * showPage or showTabPage assign it again.
     */
    private PageEntry mLastPageEntry;
    private View mRootLayout;
    /**
     * When non-empty, initView opens the first page through reLaunch instead of the configured
     * entry path. The value is URI-decoded there before use.
     */
    private String mStartPage;
    /**
     * Created lazily by showTabPage and reused for every later tab page. tabAdded records whether
     * it is already in the container, so it is added once and afterwards only shown.
     */
    TabFragment mTabFragment;
    /**
     * Set by initView only when the config has at least two tabs and one tab's pagePath equals the
     * entry path; launch then opens the tab fragment instead of a plain page.
     */
    private boolean firstShowTab = false;
    /**
     * While true, addFragment skips the slide-in animation and ignores the transition callback.
     * initView clears it after opening the entry page, and reLaunch(params, true) clears it before
     * relaunching.
     */
    boolean isFirstPage = true;
    private List<KeyboardHeightObserver> keyboardHeightObserverList = new ArrayList<>();
    boolean tabAdded = false;
    /**
     * Page stack with index 0 at the bottom. Its size is the page count that navigateTo limits and
     * that goBack counts against.
     */
    private List<PageEntry> pageEntryList = new ArrayList<>();
    /**
     * Held as weak references so this list does not keep listeners reachable; unregistering
     * compares each referent by identity.
     */
    private List<WeakReference<IBackPressedListener>> mBackPressedListener = new ArrayList<>();
    private FragmentManager mFragmentManager;

    public TTAppbrandTabUI(FragmentActivity activity) {
        super(activity);
        this.mFragmentManager = activity.getSupportFragmentManager();
    }

    /**
     * Handlers are asked in a fixed order. Native modules come first, and the first one that
     * consumes the result ends the call with true. Next comes the permission-settings case, and
     * finally every ApiHandler, where the result is true if any of them handled it.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        boolean result = true;
        Map<String, NativeModule> modules = ModeManager.getInst().getModules();
        if (modules != null) {
            for (NativeModule module : modules.values()) {
                if (module.onActivityResult(requestCode, resultCode, intent)) {
                    return true;
                }
            }
        }
        // All three conditions must hold to take the permission branch: the settings request code,
        // the settings-changed result code and a non-null intent. Any mismatch sends the result to
        // the ApiHandlers.
        if (requestCode != GlobalData.RequestCode.REQUEST_PERMISSION_SETTING || resultCode != GlobalData.ResultCode.RESULT_PERMISSION_SETTING_CHANGE || intent == null) {
            int handled = 0;
            for (ApiHandler handler : GlobalBox.getInst().getActivityResultApiHandler()) {
                // Every handler is called even after one returns true, because the loop does not
                // stop early; handled stays at 1 once any handler sets it.
                handled = handler.onActivityResult(requestCode, resultCode, intent) ? 1 : handled;
            }
            if (handled != 1) {
                result = false;
            }
            return result;
        } else {
            // Maps each permission id to its new granted flag, and each pair is written through
            // BrandPermissionUtils before returning true.
            Map<Integer, Boolean> map = (Map) intent.getSerializableExtra("extra_change_permission_map");
            for (Map.Entry entry : map.entrySet()) {
                BrandPermissionUtils.setPermission((Integer) entry.getKey(), (Boolean) entry.getValue());
            }
            return true;
        }
    }

    /**
     * Passes the height and orientation to every registered observer in the order they were
     * registered.
     */
    public void onKeyboardHeightChanged(int height, int orientation) {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "onKeyboardHeightChanged height " + height + " orientation " + orientation);
        }
        for (KeyboardHeightObserver observer : this.keyboardHeightObserverList) {
            observer.onKeyboardHeightChanged(height, orientation);
        }
    }

    /**
     * A new intent that carries app_startpage replaces the whole stack by calling reLaunch with
     * the decoded URL. Without that extra, only the super call runs.
     */
    public void onNewIntent(Intent intent) {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "onNewIntent");
        }
        super.onNewIntent(intent);
        String encodedStartPage = intent.getStringExtra("app_startpage");
        if (!TextUtils.isEmpty(encodedStartPage)) {
            String startPage = Uri.decode(encodedStartPage);
            try {
                // reLaunch takes the same JSON string form the router receives: an object with a
                // url field.
                JSONObject params = new JSONObject();
                params.put("url", startPage);
                reLaunch(params.toString());
            } catch (Exception e) {
                AppBrandLogger.e(TAG, "onNewIntent", e);
            }
        }
    }

    /**
     * The steps run in a set order. The intent is read before initAppConfig and getLaunchInfo;
     * loadFrame starts the app service in the background without waiting; initView opens the first
     * page only after the layout, keyboard provider and status bar helper exist; the router is
     * installed last.
     */
    @SuppressLint({"NewApi"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.mActivity.setContentView(R.layout.appbrand_activity_ttappbrand);
        handleIntent(this.mActivity.getIntent());
        AppbrandContext.getInst().setGame(false);
        initAppConfig();
        AppbrandApplicationImpl.getInst().init(getLaunchInfo());
        loadFrame();
        this.mActivity.setTitle(this.mAppInfo.appName);
        AppbrandApplicationImpl.getInst().setActivityLife(this);
        this.keyboardHeightProvider = new KeyboardHeightProvider(this.mActivity);
        this.mRootLayout = this.mActivity.findViewById(R.id.root_layout);
        // Posting to the root view defers starting the provider until the view's message queue
        // runs it, after onCreate has returned.
        this.mRootLayout.post(new KeyboardProviderStarter(this));
        this.mImmersedStatusBarHelper = new ImmersedStatusBarHelper(this.mActivity, getImmersedStatusBarConfig());
        this.mImmersedStatusBarHelper.setup(AppbrandTitleBar.customNavigatonBar());
        AppbrandApplicationImpl.getInst().setImmersedStatusBarFace(this);
        initView();
        AppbrandApplicationImpl.getInst().setAppRouter(new AppbrandRouter(this));
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "onCreate mAppUrl " + this.mAppInfo.appUrl);
        }
        MonitorHandler monitorHandler = AppbrandApplicationImpl.getInst().getMonitorHandler();
        if (monitorHandler != null) {
            // FPS sampling is driven by Choreographer frame callbacks and is added only when a
            // monitor handler exists.
            monitorHandler.addTask(new FpsMonitorTask(Choreographer.getInstance()));
        }
    }

    protected boolean isGame() {
        return false;
    }

    /**
     * Splits the start page, or the entry path if there is no start page, into a path and a query
     * object. For example, "pages/a?x=1&y=2" gives {"path":"pages/a","query":{"x":"1","y":"2"}}. A
     * page without "?" becomes the whole path with an empty query, and no page at all gives an
     * empty path.
     */
    private String getLaunchInfo() {
        String page = !TextUtils.isEmpty(this.mStartPage) ? this.mStartPage : "";
        if (TextUtils.isEmpty(page) && this.mAppConfig != null) {
            page = this.mAppConfig.mEntryPath;
        }
        String path = "";
        JSONObject query = new JSONObject();
        if (!TextUtils.isEmpty(page)) {
            int indexOf = page.indexOf("?");
            if (indexOf != -1) {
                path = page.substring(0, indexOf);
                // A scheme is prefixed so that Uri can parse the query part
                Uri uri = Uri.parse("http://" + page);
                if (uri != null) {
                    Set<String> queryParameterNames = uri.getQueryParameterNames();
                    if (queryParameterNames != null) {
                        query = new JSONObject();
                        for (String name : queryParameterNames) {
                            String queryParameter = uri.getQueryParameter(name);
                            try {
                                query.put(name, queryParameter);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else {
                path = page;
            }
        }
        if (AppBrandLogger.debug()) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("page ");
            stringBuilder.append(page);
            stringBuilder.append(" path ");
            stringBuilder.append(path);
            stringBuilder.append(" query ");
            stringBuilder.append(query.toString());
            AppBrandLogger.d(TAG, stringBuilder.toString());
        }
        try {
            JSONObject launchInfo = new JSONObject();
            launchInfo.put("path", path);
            launchInfo.put("query", query);
            return launchInfo.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // If building the JSON fails, an empty string is returned instead of a launch info
            // object.
            return "";
        }
    }

    /**
     * Only the keyboard observer is detached here, so keyboard events stop while the activity is
     * paused.
     */
    public void onPause() {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "onPause");
        }
        this.keyboardHeightProvider.setKeyboardHeightObserver(null);
    }

    /**
     * Re-attaches the keyboard observer and reports the app as opened across processes, with
     * isGame false for this class.
     */
    public void onResume() {
        super.onResume();
        this.keyboardHeightProvider.setKeyboardHeightObserver(this);
        AcrossProcessBridge.onAppbrandOpen(AppbrandApplication.getInst().getAppInfo(), isGame(), null);
    }

    /**
     * For example, code 5 is forwarded to PermissionsManager, while 65541 (1 << 16 | 5) has a
     * nonzero upper half and is ignored.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only requests without a fragment index in the upper 16 bits are handled here
        if (((requestCode >> 16) & 65535) == 0) {
            PermissionsManager.getInstance().notifyPermissionsChange(this.mActivity, permissions, grantResults);
        }
    }

    /**
     * A tab entry's page field only holds PAGE_TAB, so the TabFragment is asked which tab is
     * showing. Returns an empty string when no page exists.
     */
    public String getCurrentPage() {
        return this.mLastPageEntry != null ? this.mLastPageEntry.isTabFragment ? ((TabFragment) this.mLastPageEntry.fragment).getCurrentPage() : this.mLastPageEntry.page : "";
    }

    /**
     * Picks the launch route. A tab launch needs at least two configured tabs, one of which
     * matches the entry path; otherwise the entry path opens as a plain page.
     */
    private void initView() {
        AppBrandLogger.d(TAG, "initView ");
        if (!(this.mAppConfig == null || this.mAppConfig.tabBar == null || this.mAppConfig.tabBar.tabs == null || this.mAppConfig.tabBar.tabs.size() < 2)) {
            ArrayList tabs = this.mAppConfig.tabBar.tabs;
            String entryPath = this.mAppConfig.mEntryPath;
            Iterator it = tabs.iterator();
            while (it.hasNext()) {
                if (TextUtils.equals(((TabContent) it.next()).pagePath, entryPath)) {
                    this.firstShowTab = true;
                    break;
                }
            }
        }
        // With no start page, the entry path opens with open type appLaunch. isFirstPage is
        // cleared afterwards so that later pages slide in and get their transition callback.
        if (TextUtils.isEmpty(this.mStartPage)) {
            if (this.firstShowTab) {
                AppBrandLogger.d(TAG, "firstShowTab " + this.mAppConfig.mEntryPath);
                showTabPage(this.mAppConfig.mEntryPath, "appLaunch");
            } else {
                AppConfig appConfig = AppbrandApplicationImpl.getInst().getAppConfig();
                if (appConfig != null) {
                    AppBrandLogger.d(TAG, "showPage " + appConfig.mEntryPath);
                    showPage(appConfig.mEntryPath, "appLaunch", null);
                }
            }
            this.isFirstPage = false;
            return;
        }
        // Otherwise the decoded start page goes through reLaunch, which clears the still-empty
        // stack and picks a tab or plain page. That page is added while isFirstPage is still true,
        // so it opens without animation.
        this.mStartPage = Uri.decode(this.mStartPage);
        try {
            JSONObject params = new JSONObject();
            params.put("url", this.mStartPage);
            reLaunch(params.toString());
        } catch (Exception e) {
            AppBrandLogger.e(TAG, "launch from share", e);
        }
    }

    /**
     * Null observers are ignored; the same observer added twice is notified twice.
     */
    public void registerKeyboardListener(KeyboardHeightObserver keyboardHeightObserver) {
        if (keyboardHeightObserver != null) {
            this.keyboardHeightObserverList.add(keyboardHeightObserver);
        }
    }

    /**
     * List.remove drops only the first matching registration.
     */
    public void unRegisterKeyboardListener(KeyboardHeightObserver keyboardHeightObserver) {
        if (keyboardHeightObserver != null) {
            this.keyboardHeightObserverList.remove(keyboardHeightObserver);
        }
    }

    /**
     * The keyboard provider is closed before the process is ended below.
     */
    public void onDestroy() {
        this.keyboardHeightProvider.close();
        // Terminate the hosting process together with the page
        try {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ImmersedStatusBarConfig getImmersedStatusBarConfig() {
        return new ImmersedStatusBarConfig();
    }

    /**
     * Variant with no transition callback, so nothing hides or removes the previous page.
     */
    AppbrandFragment addFragment(FragmentTransaction fragmentTransaction, String url, String openType) {
        return addFragment(fragmentTransaction, url, openType, null);
    }

    /**
     * Builds a page fragment whose arguments carry page_url and open_type, then commits the
     * caller's transaction itself, so callers must not commit it again. On pages after the first,
     * the slide-in animation is set and the IPageTrans is handed to the fragment; the Trans
     * classes below hide or remove the previous page in onPageTransEnd.
     */
    AppbrandFragment addFragment(FragmentTransaction fragmentTransaction, String url, String openType, IPageTrans iPageTrans) {
        AppbrandFragment appbrandFragment = new AppbrandFragment();
        Bundle bundle = new Bundle();
        bundle.putString("page_url", url);
        bundle.putString("open_type", openType);
        appbrandFragment.setArguments(bundle);
        if (!this.isFirstPage) {
            fragmentTransaction.setCustomAnimations(com.tt.miniapphost.R.anim.littleapp_slide_in_right, 0);
            if (iPageTrans != null) {
                appbrandFragment.setPageTrans(iPageTrans);
            }
        }
        // The page is added on top in the same container that also holds the tab fragment.
        fragmentTransaction.add(R.id.no_tab_real_content, appbrandFragment);
        fragmentTransaction.commit();
        return appbrandFragment;
    }

    /**
     * Behaves exactly like the back key, including giving the current render's listeners the first
     * chance to consume it.
     */
    public void goback() {
        onBackPressed();
    }

    /**
     * Pushes a new plain page and makes it the top entry.
     */
    private void showPage(String url, String openType, IPageTrans iPageTrans) {
        AppBrandLogger.d(TAG, "showPage " + url + " openType " + openType);
        Fragment fragment = addFragment(this.mFragmentManager.beginTransaction(), url, openType, iPageTrans);
        PageEntry pageEntry = new PageEntry(url, fragment, false);
        this.pageEntryList.add(pageEntry);
        this.mLastPageEntry = pageEntry;
    }

    /**
     * Pushes a PageEntry for the shared tab fragment, creating the fragment on first use.
     */
    private void showTabPage(String url, String openType) {
        if (this.mTabFragment == null) {
            AppBrandLogger.d(TAG, "mTabFragment == null " + this.mAppConfig.mEntryPath + " tabAdded " + this.tabAdded);
            this.mTabFragment = new TabFragment();
        }
        // Already in the container: the fragment is shown again and told the new open type, and a
        // fresh entry pointing at the same fragment is pushed.
        if (this.tabAdded) {
            PageEntry pageEntry = new PageEntry(PAGE_TAB, this.mTabFragment, true);
            this.mTabFragment.setReOpen(openType);
            this.mFragmentManager.beginTransaction().show(this.mTabFragment).commit();
            this.pageEntryList.add(pageEntry);
            this.mLastPageEntry = pageEntry;
        } else {
            // First use: the url and open type go in as fragment arguments, the fragment is added,
            // and tabAdded is set so later calls only show it.
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("openType", openType);
            this.mTabFragment.setArguments(bundle);
            this.mFragmentManager.beginTransaction().add(R.id.no_tab_real_content, this.mTabFragment).commit();
            PageEntry pageEntry = new PageEntry(PAGE_TAB, this.mTabFragment, true);
            this.pageEntryList.add(pageEntry);
            this.mLastPageEntry = pageEntry;
            this.tabAdded = true;
        }
        // For any open type except appLaunch, with a non-empty url, selecting the tab is posted to
        // the main handler. It therefore runs on a later main-thread turn, not inside this call.
        if (!TextUtils.isEmpty(url) && !TextUtils.equals(openType, "appLaunch")) {
            AppbrandContext.mainHandler.post(new ShowTabRunnable(this, openType, url));
        }
    }

    public int getCurrentPageSize() {
        return getPageSize();
    }

    public int getPageSize() {
        return this.pageEntryList.size();
    }

    /**
     * The current render's back listeners are asked in order, and the first that returns true
     * consumes the press. Otherwise one page is popped through goBack(1), which on the last page
     * sends the task to the background instead.
     */
    public void onBackPressed() {
        WebViewManager.IRender currentRender = AppbrandApplicationImpl.getInst().getWebViewManager().getCurrentIRender();
        boolean handled = false;
        if (currentRender != null) {
            for (IBackPressedListener listener : currentRender.getBackPressedListener()) {
                if (listener.onBackPressed()) {
                    handled = true;
                    break;
                }
            }
        }
        if (!handled) {
            goBack(1);
        }
    }

    /**
     * Null is ignored; the listener is wrapped in a WeakReference.
     */
    public void registerBackPressedListener(IBackPressedListener iBackPressedListener) {
        if (iBackPressedListener != null) {
            this.mBackPressedListener.add(new WeakReference(iBackPressedListener));
        }
    }

    public void setKeepScreenOn(boolean keepScreenOn) {
        this.mRootLayout.setKeepScreenOn(keepScreenOn);
    }

    /**
     * Finds the first reference whose referent is this exact listener and removes it.
     */
    public void unRegisterBackPressedLinstener(IBackPressedListener iBackPressedListener) {
        if (iBackPressedListener != null) {
            Object found = null;
            for (WeakReference weakReference : this.mBackPressedListener) {
                if (((IBackPressedListener) weakReference.get()) == iBackPressedListener) {
                    found = weakReference;
                    break;
                }
            }
            if (found != null) {
                this.mBackPressedListener.remove(found);
            }
        }
    }

    /**
     * Pushes a new plain page. The previous top is passed to HidePrePageTrans, so it is hidden
     * after the transition rather than removed and can be shown again by navigateBack. Navigating
     * to the entry path sets isBackToHome on the config.
     */
    public RouterStatus navigateTo(String params) {
        AppBrandLogger.d(TAG, "navigateTo ");
        RouterStatus routerStatus = new RouterStatus();
        // Fails with status 1 once the stack already holds five or more entries. For example, with
        // four pages a fifth can be opened, but the next call fails.
        if (getPageSize() >= 5) {
            routerStatus.statusCode = 1;
            routerStatus.errorMsg = "navigateTo:fail webview count limit exceed";
        } else {
            Fragment previousFragment;
            FragmentTransaction transaction = this.mFragmentManager.beginTransaction();
            if (this.mLastPageEntry != null) {
                previousFragment = this.mLastPageEntry.fragment;
            } else {
                previousFragment = null;
            }
            PageRouterParams routeParams = PageUtil.parseRouteParams(params);
            if (this.mAppConfig != null && TextUtils.equals(routeParams.url, this.mAppConfig.mEntryPath)) {
                this.mAppConfig.isBackToHome = true;
            }
            AppbrandFragment fragment = addFragment(transaction, routeParams.url, "navigateTo", new HidePrePageTrans(previousFragment));
            PageEntry pageEntry = new PageEntry(routeParams.url, fragment, false);
            this.pageEntryList.add(pageEntry);
            this.mLastPageEntry = pageEntry;
            routerStatus.statusCode = 0;
            routerStatus.errorMsg = "navigateTo:ok";
        }
        return routerStatus;
    }

    /**
     * Reports ok for any delta, because goBack itself handles a delta larger than the stack.
     */
    public RouterStatus navigateBack(String params) {
        RouterStatus routerStatus = new RouterStatus();
        goBack(PageUtil.parseRouteParams(params).delta);
        routerStatus.statusCode = 0;
        routerStatus.errorMsg = "navigateBack:ok";
        return routerStatus;
    }

    /**
     * Pops delta entries: tab entries are hidden and plain pages removed, then the new top is
     * shown and told it was reached by navigateBack. For example, with stack [A,B,C], delta 2
     * removes C and B and shows A. If delta is not less than the stack size, only the bottom page
     * is kept.
     */
    private void goBack(int delta) {
        int pageSize = getPageSize();
        if (delta < pageSize) {
            FragmentTransaction transaction = this.mFragmentManager.beginTransaction();
            for (int i = 0; i < delta; i++) {
                PageEntry pageEntry = this.pageEntryList.get(this.pageEntryList.size() - 1);
                if (pageEntry.isTabFragment) {
                    transaction.hide(pageEntry.fragment);
                } else {
                    // The slide-out animation is used only for a single-step back. It is set
                    // before remove so that it applies to that removal.
                    if (delta == 1) {
                        transaction.setCustomAnimations(0, R.anim.littleapp_slide_out_right);
                    }
                    transaction.remove(pageEntry.fragment);
                }
                this.pageEntryList.remove(this.pageEntryList.size() - 1);
            }
            // Tells the page now on top that it was reached by navigateBack; a TabFragment passes
            // this on to its current tab.
            Fragment fragment = this.pageEntryList.get(this.pageEntryList.size() - 1).fragment;
            if (fragment instanceof AppbrandFragment) {
                ((AppbrandFragment) fragment).setOpenType("navigateBack");
            } else if (fragment instanceof TabFragment) {
                ((TabFragment) fragment).setCurrentTabOpenType("navigateBack");
            }
            transaction.show(fragment);
            transaction.commit();
            this.mLastPageEntry = this.pageEntryList.get(this.pageEntryList.size() - 1);
            return;
        }
        // Also reached when delta equals the size. For example, pressing back on a single page
        // (delta 1, size 1) pops nothing, shows that page and then backgrounds the task. With
        // [A,B] and delta 5, B is removed and A shown.
        FragmentTransaction transaction = this.mFragmentManager.beginTransaction();
        for (int i = 0; i < pageSize - 1; i++) {
            PageEntry pageEntry = this.pageEntryList.get(this.pageEntryList.size() - 1);
            if (pageEntry.isTabFragment) {
                transaction.hide(pageEntry.fragment);
            } else {
                transaction.remove(pageEntry.fragment);
            }
            this.pageEntryList.remove(this.pageEntryList.size() - 1);
        }
        transaction.show(this.pageEntryList.get(0).fragment);
        transaction.commit();
        this.mLastPageEntry = this.pageEntryList.get(0);
        Fragment firstFragment = this.pageEntryList.get(0).fragment;
        if (firstFragment instanceof AppbrandFragment) {
            ((AppbrandFragment) firstFragment).setOpenType("navigateBack");
        } else if (firstFragment instanceof TabFragment) {
            ((TabFragment) firstFragment).setCurrentTabOpenType("navigateBack");
        }
        // The activity is sent to the background instead of being finished, so the bottom page
        // stays alive.
        this.mActivity.moveTaskToBack(true);
    }

    /**
     * Replaces the top page with a new plain page. The old top is removed after the transition, or
     * only hidden if it is the shared tab fragment, which must survive for later tab use.
     * Redirecting to the entry path sets isBackToHome.
     */
    public RouterStatus redirectTo(String params) {
        RouterStatus routerStatus = new RouterStatus();
        PageRouterParams routeParams = PageUtil.parseRouteParams(params);
        FragmentTransaction transaction = this.mFragmentManager.beginTransaction();
        IPageTrans iPageTrans = null;
        if (this.mLastPageEntry != null) {
            iPageTrans = this.mLastPageEntry.isTabFragment ? new HidePrePageTrans(this.mLastPageEntry.fragment) : new RemovePrePageTrans(this.mLastPageEntry.fragment);
        }
        if (this.mAppConfig != null && TextUtils.equals(routeParams.url, this.mAppConfig.mEntryPath)) {
            this.mAppConfig.isBackToHome = true;
        }
        AppbrandFragment fragment = addFragment(transaction, routeParams.url, "redirectTo", iPageTrans);
        PageEntry pageEntry = new PageEntry(routeParams.url, fragment, false);
        this.mLastPageEntry = pageEntry;
        // The stack size does not change: the last entry is swapped for the new one after
        // mLastPageEntry already points at it.
        this.pageEntryList.remove(this.pageEntryList.size() - 1);
        this.pageEntryList.add(pageEntry);
        routerStatus.statusCode = 0;
        routerStatus.errorMsg = "redirectTo:ok";
        return routerStatus;
    }

    /**
     * Collects every fragment on the stack and clears the list. For a tab target, the old
     * fragments are removed or hidden at once before the tab is shown. For a plain target, that
     * cleanup waits for the new page's transition to end.
     */
    public RouterStatus reLaunch(String params) {
        AppBrandLogger.d(TAG, "reLaunch ");
        RouterStatus routerStatus = new RouterStatus();
        PageRouterParams routeParams = PageUtil.parseRouteParams(params);
        List<Fragment> fragments = new ArrayList<>();
        for (PageEntry pageEntry : this.pageEntryList) {
            fragments.add(pageEntry.fragment);
        }
        this.pageEntryList.clear();
        this.mLastPageEntry = null;
        if (PageUtil.isTabPage(routeParams.url, AppbrandApplicationImpl.getInst().getAppConfig())) {
            new RemoveOrHidePrePageTrans(fragments).onPageTransEnd();
            showTabPage(routeParams.url, "reLaunch");
        } else {
            showPage(routeParams.url, "reLaunch", new RemoveOrHidePrePageTrans(fragments));
        }
        if (this.mAppConfig != null && TextUtils.equals(routeParams.url, this.mAppConfig.mEntryPath)) {
            this.mAppConfig.isBackToHome = true;
        }
        routerStatus.statusCode = 0;
        routerStatus.errorMsg = "reLaunch:ok";
        return routerStatus;
    }

    /**
     * When notFirstPage is true, isFirstPage is cleared first so the relaunched page slides in and
     * gets its transition callback; false leaves the flag as it is.
     */
    public RouterStatus reLaunch(String params, boolean notFirstPage) {
        AppBrandLogger.d(TAG, "reLaunch " + notFirstPage);
        if (notFirstPage) {
            this.isFirstPage = false;
        }
        return reLaunch(params);
    }

    /**
     * Clears the whole stack in one committed transaction, hiding tab entries and removing plain
     * pages. It then pushes the tab fragment, so the stack ends with exactly one entry.
     */
    public RouterStatus switchTab(String params) {
        RouterStatus routerStatus = new RouterStatus();
        PageRouterParams routeParams = PageUtil.parseRouteParams(params);
        FragmentTransaction transaction = this.mFragmentManager.beginTransaction();
        for (PageEntry pageEntry : this.pageEntryList) {
            if (pageEntry.isTabFragment) {
                transaction.hide(pageEntry.fragment);
            } else {
                transaction.remove(pageEntry.fragment);
            }
        }
        transaction.commit();
        this.pageEntryList.clear();
        this.mLastPageEntry = null;
        showTabPage(routeParams.url, "switchTab");
        routerStatus.statusCode = 0;
        routerStatus.errorMsg = "switchTab:ok";
        return routerStatus;
    }

    /**
     * After initAppInfo, the optional extras app_safe_code and app_black_code are read as JSON
     * arrays of API names and set as the whitelist and blacklist. An empty extra is skipped, and a
     * malformed one is logged and leaves that list unset.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            initAppInfo(intent);
            String apiListJson = intent.getStringExtra("app_safe_code");
            if (!TextUtils.isEmpty(apiListJson)) {
                try {
                    JSONArray whiteArray = new JSONArray(apiListJson);
                    List<String> whiteList = new ArrayList<>();
                    int length = whiteArray.length();
                    for (int i = 0; i < length; i++) {
                        whiteList.add(whiteArray.getString(i));
                    }
                    ApiPermissionManager.setWhiteListApi(whiteList);
                } catch (Exception e) {
                    AppBrandLogger.e(TAG, "", e);
                }
            }
            apiListJson = intent.getStringExtra("app_black_code");
            if (!TextUtils.isEmpty(apiListJson)) {
                try {
                    JSONArray blackArray = new JSONArray(apiListJson);
                    List<String> blackList = new ArrayList<>();
                    int length = blackArray.length();
                    for (int i = 0; i < length; i++) {
                        blackList.add(blackArray.getString(i));
                    }
                    ApiPermissionManager.setBlackListApi(blackList);
                } catch (Exception e) {
                    AppBrandLogger.e(TAG, "", e);
                }
            }
            if (AppBrandLogger.debug()) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("mAppInstallPath ");
                stringBuilder.append(this.mAppInstallPath);
                stringBuilder.append(" mAppUrl ");
                stringBuilder.append(this.mAppInfo.appUrl);
                stringBuilder.append(" ");
                stringBuilder.append(this.mAppInfo.domains);
                AppBrandLogger.d(TAG, stringBuilder.toString());
            }
        }
    }

    private void loadFrame() {
        // Runs LoadAppServiceAction on the long-IO scheduler; subscribeSimple starts it, and
        // onCreate continues without waiting for the result.
        Observable.create(new LoadAppServiceAction(this)).schudleOn(Schedulers.longIO()).subscribeSimple();
    }

    /**
     * Returns one path per entry from bottom to top, using the current tab's path for tab entries.
     */
    public List<String> getCurrentPageInfo() {
        List<String> pages = new ArrayList<>();
        for (PageEntry pageEntry : this.pageEntryList) {
            if (pageEntry.isTabFragment) {
                pages.add(((TabFragment) pageEntry.fragment).getCurrentPage());
            } else {
                pages.add(pageEntry.page);
            }
        }
        return pages;
    }

    public void setStatusBarColor(int color) {
        this.mImmersedStatusBarHelper.setColor(color);
    }

    public void setUseDarkStatusBarText(boolean useDark) {
        this.mImmersedStatusBarHelper.setUseLightStatusBarInternal(useDark);
    }

    public void statusBarToImmersed() {
        this.mImmersedStatusBarHelper.statusBarToImmersed();
    }

    public void statusBarToUnImmersed() {
        this.mImmersedStatusBarHelper.statusBarToUnImmersed();
    }

    final void asyncAfterLoadFrame() {
        NetUtil.registerListener();
    }

    /**
     * Returns the live list rather than a copy, so changes made through it alter the router's
     * stack.
     */
    public List<PageEntry> getPageEntryList() {
        return this.pageEntryList;
    }

    /**
     * Cleans up every page left over from a reLaunch in one transaction. TabFragment instances are
     * hidden so showTabPage can show them again, and all other fragments are removed. A null or
     * empty list does nothing.
     */
    static class RemoveOrHidePrePageTrans implements IPageTrans {
        private List<Fragment> mFragments;

        RemoveOrHidePrePageTrans(List<Fragment> mFragments) {
            this.mFragments = mFragments;
        }

        public void onPageTransEnd() {
            if (this.mFragments != null && this.mFragments.size() > 0) {
                // All fragments are committed through the first fragment's manager in a single
                // transaction.
                FragmentTransaction transaction = this.mFragments.get(0).getFragmentManager().beginTransaction();
                for (Fragment fragment : this.mFragments) {
                    if (fragment instanceof TabFragment) {
                        AppBrandLogger.d(TAG, " onPageTransEnd hide " + fragment);
                        transaction.hide(fragment);
                    } else {
                        AppBrandLogger.d(TAG, " remove hide " + fragment);
                        transaction.remove(fragment);
                    }
                }
                transaction.commit();
            }
        }
    }

    /**
     * Removes the previous page once the new page's transition ends; redirectTo uses it when the
     * old top is a plain page.
     */
    static class RemovePrePageTrans implements IPageTrans {
        private Fragment mFragment;

        RemovePrePageTrans(Fragment mFragment) {
            this.mFragment = mFragment;
        }

        public void onPageTransEnd() {
            if (this.mFragment != null) {
                AppBrandLogger.d(TAG, " RemovePrePageTrans remove " + this.mFragment);
                this.mFragment.getFragmentManager().beginTransaction().remove(this.mFragment).commit();
            }
        }
    }

    /**
     * Hides the previous page instead of removing it, so it can be shown again later. navigateTo
     * uses it, and so does redirectTo when the old top is the tab fragment.
     */
    static class HidePrePageTrans implements IPageTrans {
        private Fragment mFragment;

        HidePrePageTrans(Fragment mFragment) {
            this.mFragment = mFragment;
        }

        public void onPageTransEnd() {
            if (this.mFragment != null) {
                AppBrandLogger.d(TAG, " HidePrePageTrans hide " + this.mFragment);
                this.mFragment.getFragmentManager().beginTransaction().hide(this.mFragment).commit();
            }
        }
    }

    /**
     * One slot of the page stack. page holds the URL for plain pages or PAGE_TAB for the tab
     * fragment, and isTabFragment decides whether popping hides or removes the fragment.
     */
    public static class PageEntry {
        public String page;
        public Fragment fragment;
        public boolean isTabFragment;

        public PageEntry(String page, Fragment fragment, boolean isTabFragment) {
            this.page = page;
            this.fragment = fragment;
            this.isTabFragment = isTabFragment;
        }
    }
}
