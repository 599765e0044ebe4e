/*
 * Resolves a mini app or mini game from a launch URI, fetches and decrypts its metadata, then
 * downloads, verifies and unpacks its package before handing off to MiniappOpenTool. onCreate sets
 * up the window, inflates one of two loading layouts and parses the intent. It then runs
 * resolveAppMeta on TmaScheduler and gets the result back on the UI thread, which leads to
 * bindData and openAppbrand. The open listener's downloadApp callback blocks in getFile until
 * DownloadManager reports an end. AppbrandOpenImpl.sMetaMap caches resolved metadata per app id
 * and is read, patched and cleared across these steps. Field state (mIsMicroApp, mIsLandScape,
 * mUrlMeta, iconBytes, mAppInfo) is shared between steps, so their order matters.
 */
package com.tt.miniapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.storage.async.Function;
import com.storage.async.Observable;
import com.storage.async.Schedulers;
import com.storage.async.Subscriber;
import com.tt.miniapp.net.download.DownloadManager;
import com.tt.miniapp.util.AppbrandEventUtils;
import com.tt.miniapp.util.NativeDimenUtil;
import com.tt.miniapp.util.NavBarUtils;
import com.tt.miniapp.util.NetUtil;
import com.tt.miniapp.util.RSAUtil;
import com.tt.miniapp.util.SaftyUtil;
import com.tt.miniapp.util.ToastUtil;
import com.tt.miniapp.view.loading.NewLoadingView;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppInfo;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.MiniappOpenTool;
import com.tt.miniapphost.TmaScheduler;
import com.tt.miniapphost.dynamic.BaseBundleManager;
import com.tt.miniapphost.dynamic.NetManager;
import com.tt.miniapphost.host.HostDependManager;
import com.tt.miniapphost.util.FileUtil;
import com.tt.miniapphost.util.StorageUtil;

import ss.android.appbrand.AppbrandUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loading screen shown while a mini app or game is resolved and opened; it finishes itself on
 * every outcome (offline, old SDK, error, back, or handoff).
 */
public class AppLoadActivity extends Activity {
    private final static String TAG = "tma_AppLoadActivity";
    private final static String HOST_APPBRAND = "microapp";
    /**
     * Read from the "forceReload" extra; bindData uses it to set AppInfo.isLocalTest when the meta
     * did not already mark it local.
     */
    private boolean mForceReload;
    /**
     * Static gate checked first in onCreate: while true, each new launch shows a toast and
     * finishes before any view or intent work.
     */
    public static boolean isDirtyDataCleaning = false;

    /**
     * 500 * 1024 = 512000 bytes; a downloaded icon is attached to the game's launch intent only
     * when strictly smaller than this.
     */
    private static final long LIMIT_BITMAP_SIZE = 500 * 1024;

    private View mCloseBtn;
    /**
     * Exists only in the game layout, so it stays null for mini apps; the download callbacks
     * null-check it for that reason.
     */
    TextView mMicroAppDonwloadProgressTv;
    NewLoadingView mLoadingView;

    boolean isLocalApp;

    /**
     * Set by downloadApp to base/appId/version; deleteOtherVersion depends on it having been
     * assigned first.
     */
    File mAppDir;
    AppInfo mAppInfo;

    String mAppId;
    String mAppName;
    String mAppIcon;
    String mAppUrl;
    String mAppVersion;
    /**
     * Defaults to true when the extra is absent; when true, downloadApp refuses a package without
     * a matching md5.
     */
    boolean isForceCheckDomains;

    /**
     * Metadata built from the JSON in the "url" query parameter; when present, resolveAppMeta
     * returns it in place of the server metadata, merging server security fields into it.
     */
    AppMeta mUrlMeta;
    private String mMetaUrl;
    String mLaunchFrom;
    /**
     * Start time for every duration passed to mpLoadResult, including cancel, error and offline
     * reports.
     */
    long mLoadingStartTs;

    String mTTId;
    String mScheme;
    private String mStartPage;
    private String mHost;

    /**
     * Replaced in initWindow by the "is_microapp" extra, which defaults to false, so an intent
     * without the extra shows the game layout.
     */
    boolean mIsMicroApp = true;
    //true 横屏 false 竖屏,默认为false
    private boolean mIsLandScape = false;

    private TextView mMicroAppNameTV;
    private ImageView mMicroGameIconImg;
    private TextView mMicroGameNameTV;
    /**
     * Set once the icon bitmap has been decoded; after that bindNameAndIcon does nothing, so the
     * icon is decoded at most once.
     */
    private boolean hasBindIcon;
    /**
     * Written on the background thread in resolveAppMeta and read on the UI thread in
     * bindNameAndIcon and onAppbrandOpenSuccess; stays null when metadata came from the cache or
     * had no icon.
     */
    byte[] iconBytes;

    /**
     * Filled in the background only when neither server nor URL metadata exists, then read and
     * cleared by the null-meta branch of onSuccess.
     */
    String mMetaResult;

    String mQuery;
    private View mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Base time for the total cost logged in onAppbrandOpenSuccess.
        mStartTime = System.currentTimeMillis();
        // if clean task is running, close current activity directly and show tips
        if (isDirtyDataCleaning) {
            Toast.makeText(this, "数据处理中 ...", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        Intent intent = getIntent();
        // Must precede setContentView because requestWindowFeature is only accepted before content
        // is set; it also decides mIsMicroApp, which bindView needs.
        initWindow(intent);

        setContentView(R.layout.appbrand_activity_app_load);
        // Runs before handleIntent because handleIntent and handleMeta write the title and icon
        // into the views bound here.
        bindView();
        handleIntent();
        // Runs after handleIntent because the margins depend on the mIsLandScape value parsed from
        // the URI.
        setViewsMarginTop();
        setDeviceOrientation();


        // 若无网络直接显示加载失败
        if (!NetUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, getResources().getString(R.string.tma_no_network), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // mStartPage is passed in here and ends up as AppInfo.startPage, whichever metadata
            // source wins.
            resolveAppMeta(mStartPage);
            // Marks the request start; onSuccess logs the elapsed time since this value and then
            // resets it.
            mLastTime = System.currentTimeMillis();
        }
    }

    private void initWindow(Intent intent) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (intent != null) {
            // Only the game layout gets fullscreen and a hidden navigation bar; mini apps keep the
            // system bars.
            mIsMicroApp = intent.getBooleanExtra("is_microapp", false);
            if (!mIsMicroApp) {
                this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                NavBarUtils.hideNavigation(this);
            }
        }
    }

    private void setDeviceOrientation() {
        // Only ever forces landscape; the portrait case leaves the manifest or default orientation
        // in place.
        if (mIsLandScape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Parses the launch URI into the fields used by the rest of the flow and may pre-fill the
     * title and icon. It returns early, without the load-start event, when the scheme is empty or
     * its host is neither "microapp" nor "microgame".
     */
    private void handleIntent() {
        mLoadingStartTs = System.currentTimeMillis();
        Intent passIntent = getIntent();
        if (passIntent != null) {
            mForceReload = passIntent.getBooleanExtra("forceReload", false);
            String scheme = passIntent.getStringExtra("microapp_url");

            // 默认需要校验域名。
            isForceCheckDomains = passIntent.getBooleanExtra("force_check_domains", true);

            mScheme = scheme;
            // An empty scheme leaves mAppId null, so later cache lookups and reports carry a null
            // app id.
            if (TextUtils.isEmpty(scheme)) {
                return;
            }
            Uri uri = Uri.parse(scheme);
            mHost = uri.getHost();
            if (!TextUtils.equals(mHost, HOST_APPBRAND) && !TextUtils.equals(mHost, "microgame")) {
                return;
            }
            mAppId = uri.getQueryParameter("app_id");
            mLaunchFrom = uri.getQueryParameter("launch_from");
            String metaUrl = uri.getQueryParameter("url");
            if (!TextUtils.isEmpty(metaUrl)) {
                try {
                    // Malformed percent escapes make URLDecoder throw IllegalArgumentException;
                    // mMetaUrl then stays null and the URL metadata path is skipped.
                    mMetaUrl = URLDecoder.decode(metaUrl);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            String landScapeStr = uri.getQueryParameter("orientation");
            // Only the exact string "1" selects landscape; the meta JSON and the url JSON can also
            // turn it on, but nothing turns it back off.
            if ("1".equals(landScapeStr)) {
                mIsLandScape = true;
            }
            String meta = uri.getQueryParameter("meta");
            // Called before start_page is read, so handleMeta sees only the host and the
            // orientation and title fields.
            handleMeta(meta);

            mStartPage = uri.getQueryParameter("start_page");
            mQuery = uri.getQueryParameter("query");
            mQuery = reEncode(mQuery);

            // Despite its name, the decoded "url" value is parsed as a JSON object whose "url"
            // field becomes the package path and whose "id" replaces mAppId.
            if (!TextUtils.isEmpty(mMetaUrl)) {
                try {
                    JSONObject json = new JSONObject(mMetaUrl);
                    mUrlMeta = new AppMeta();
                    //noinspection ConstantConditions
                    mUrlMeta.path = json.optString("url");
                    //noinspection ConstantConditions
                    mUrlMeta.appId = json.optString("id");
                    mUrlMeta.name = json.optString("name");
                    mUrlMeta.icon = json.optString("icon");
                    String temp = json.optString("orientation");
                    if ("1".equals(temp)) {
                        mIsLandScape = true;
                    }
                    // Marks this metadata as local, which later becomes AppInfo.isLocalTest.
                    mUrlMeta.isLocal = true;
                    mUrlMeta.startPage = json.optString("start_page");
                    // Falls back to the URI's start_page when the JSON has none.
                    if (TextUtils.isEmpty(mUrlMeta.startPage)) {
                        mUrlMeta.startPage = mStartPage;
                    }
                    mUrlMeta.current_version = json.optString("version");
                    mAppId = mUrlMeta.appId;
                    if (mIsMicroApp) {
                        if (!TextUtils.isEmpty(mUrlMeta.name)) {
                            bindTitleName(mUrlMeta.name);
                        }
                    } else {
                        if (!TextUtils.isEmpty(mUrlMeta.name) && !TextUtils.isEmpty(mUrlMeta.icon)) {
                            bindNameAndIcon(mUrlMeta.name, mUrlMeta.icon);
                        }
                    }
                    // Patches any cached entry so that the cache-hit path in resolveAppMeta
                    // returns the URL's version and path instead of stale ones.
                    AppbrandOpenImpl.App app = AppbrandOpenImpl.sMetaMap.get(mUrlMeta.appId);
                    if (app != null && app.appMeta != null) {
                        app.appMeta.current_version = mUrlMeta.current_version;
                        app.appMeta.path = mUrlMeta.path;
                        if (TextUtils.isEmpty(mUrlMeta.startPage)) {
                            app.appMeta.startPage = mStartPage;
                        }
                    }
                } catch (Exception e) {
                    AppBrandLogger.e(TAG, "openAppbrand", e);
                }
            }

            AppbrandEventUtils.mpLoadStart(mAppId, TextUtils.equals(mHost, "microgame"));
        }
    }

    /**
     * Rebuilds the query JSON with each key and value passed through Uri.encode; empty input gives
     * "{}". Example: {"a b":"x&y"} becomes {"a%20b":"x%26y"}, and a numeric value 3 becomes the
     * string "3" via optString.
     */
    private String reEncode(final String query) {
        JSONObject result = new JSONObject();
        try {
            if (!TextUtils.isEmpty(query)) {
                JSONObject queryJson = new JSONObject(query);
                Iterator<String> keys = queryJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = queryJson.optString(key);
                    result.put(Uri.encode(key), Uri.encode(value));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    /**
     * With no meta, the title falls back to a generic string chosen by host, and an unknown host
     * leaves it blank. Otherwise the name, icon and orientation come from the meta JSON.
     */
    private void handleMeta(String meta) {
        if (TextUtils.isEmpty(meta)) {
            if (TextUtils.equals(mHost, "microgame")) {
                bindTitleName(getResources().getString(R.string.tma_mircgame));
            } else if (TextUtils.equals(mHost, "microapp")) {
                bindTitleName(getResources().getString(R.string.tma_mircapp));
            }
        } else {
            //noinspection TryWithIdenticalCatches
            try {
                JSONObject metaJson = new JSONObject(meta);
                String name = metaJson.optString("name");
                String icon = metaJson.optString("icon");
                if (mIsMicroApp) {
                    bindTitleName(name);
                } else {
                    bindNameAndIcon(name, icon);
                }
                String landScapeStr = metaJson.optString("orientation");
                if ("1".equals(landScapeStr)) {
                    mIsLandScape = true;
                }
            } catch (Exception e) {
                //noinspection ThrowablePrintedToSystemOut
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the game name and, once iconBytes has been downloaded, decodes it into the icon view.
     * It does nothing for mini apps, on empty name or icon, or before the game views are bound.
     */
    private void bindNameAndIcon(String name, String icon) {
        if (!hasBindIcon && !mIsMicroApp && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(icon) && mMicroGameNameTV != null && mMicroGameIconImg != null) {
            mMicroGameNameTV.setText(name);
            if (iconBytes != null) {
                hasBindIcon = true;
                Bitmap bitmap = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length);
                mMicroGameIconImg.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Sets the mini app title; empty names are ignored, so an earlier title stays in place.
     */
    private void bindTitleName(String name) {
        if (!TextUtils.isEmpty(name) && mMicroAppNameTV != null) {
            mMicroAppNameTV.setText(name);
        }
    }

    long mStartTime; // 用于调试

    /**
     * Reused as a lap timer: set when the request starts and reset in onSuccess after the metadata
     * cost is logged.
     */
    long mLastTime;

    /**
     * Resolves metadata on TmaScheduler and delivers it on the UI thread. The result is a cached
     * entry, the server response (optionally merged into mUrlMeta), or mUrlMeta alone; onSuccess
     * then rejects offline or too-new apps, builds mAppInfo and calls bindData.
     */
    private void resolveAppMeta(final String startPage) {

        final long startResolve = System.currentTimeMillis();
        Observable
                .create(new Function<AppMeta>() {

                    @Override
                    public AppMeta fun() {
                        // MetaMap中已存在meta则毋需重复请求
                        AppbrandOpenImpl.App app = AppbrandOpenImpl.sMetaMap.get(mAppId);
                        if (app != null && app.appMeta != null) {
                            return app.appMeta;
                        }
                        // A fresh random key and IV are sent RSA-encrypted as "key#IV" so that the
                        // server's encrypted fields can be decrypted later with RSAUtil.AESDecrypt
                        // in onSuccess.
                        String key = SaftyUtil.genRandomString();
                        String IV = SaftyUtil.genRandomString();
                        byte[] ttCode = RSAUtil.encryptContent(AppLoadActivity.this, key + "#" + IV);
                        // If encryption fails, an empty ttcode is sent rather than aborting the
                        // request.
                        String encodedTtCode = "";
                        if (ttCode != null) {
                            encodedTtCode = Base64.encodeToString(ttCode, Base64.DEFAULT);
                        }
                        if (AppBrandLogger.debug()) {
                            AppBrandLogger.d(TAG, "ttCode " + encodedTtCode);
                        }
                        // URLEncoder escapes the Base64 characters '+', '/', '=' and the line
                        // breaks that Base64.DEFAULT inserts, so the ttcode survives as one query
                        // value.
                        String metaUrl = HostDependManager.getInst().getHostValue(1001) + "?version=current&appid=" + mAppId
                                + "&ttcode=" + URLEncoder.encode(encodedTtCode);
                        AppBrandLogger.i(TAG, "startRequest cost = " + (System.currentTimeMillis() - startResolve));
                        long stime = System.currentTimeMillis();
                        // Blocking network call; it is acceptable only because this function runs
                        // on TmaScheduler rather than the UI thread.
                        String json = NetManager.getInst().get(metaUrl);
                        long curTime = System.currentTimeMillis();
                        AppBrandLogger.i(TAG, "request cost : " + (curTime - stime));
                        // Null for an empty body, invalid JSON or a non-zero error code, which
                        // leads to the fallback branch below.
                        AppMeta appMeta = AppMeta.parseAppMeta(json);
                        if (appMeta != null) {
                            if (!TextUtils.isEmpty(appMeta.icon)) {
                                // Synchronous download on this background thread; the bytes are
                                // kept in the field for both the loading icon and the launch
                                // intent.
                                iconBytes = NetManager.getInst().downloadFile(appMeta.icon);
                            }

                            appMeta.encryKey = key;
                            appMeta.encryIV = IV;
                        }


                        // Without server metadata the URL metadata (possibly null) is returned;
                        // the failure is recorded in mMetaResult and reported only when there is
                        // no URL metadata to fall back on.
                        if (appMeta == null) {
                            if (mUrlMeta == null) {
                                mMetaResult = metaUrl + " result " + json;
                                JSONObject object = new JSONObject();
                                try {
                                    object.put("errMsg", json);
                                    object.put("url", metaUrl);
                                } catch (JSONException e) {
                                    //noinspection ThrowablePrintedToSystemOut
                                    e.printStackTrace();
                                }
                                AcrossProcessBridge.mpMonitor("mp_start_error", "1012", object);
                            }
                            return mUrlMeta;
                        } else if (mUrlMeta != null) {
                            mUrlMeta.ttId = appMeta.ttId;
                            mUrlMeta.ttSafeCode = appMeta.ttSafeCode;

                            mUrlMeta.encryKey = appMeta.encryKey;
                            mUrlMeta.encryIV = appMeta.encryIV;

                            mUrlMeta.domains = appMeta.domains;
                            mUrlMeta.type = appMeta.type;
                            mUrlMeta.md5 = appMeta.md5;
                            return mUrlMeta;
                        }
                        return appMeta;
                    }
                })
                .schudleOn(TmaScheduler.getInst())
                .observeOn(Schedulers.ui())
                .subscribe(new Subscriber.ResultableSubscriber<AppMeta>() {
                    @Override
                    public void onSuccess(@Nullable AppMeta appMeta) {
                        long currentTime = System.currentTimeMillis();
                        AppBrandLogger.i(TAG, "to resolve meta cost = " + (currentTime - mLastTime));
                        mLastTime = currentTime;
                        if (appMeta != null) {
                            // A state of 2 routes to offline(), and the cached entry is dropped so
                            // a later launch asks the server again.
                            if (appMeta.state == 2) {
                                offline();
                                AppbrandOpenImpl.sMetaMap.remove(mAppId);
                            } else {

                                // 检测到宿主的jssdk版本太低，需要提示用户升级。
                                if (!TextUtils.isEmpty(appMeta.minJssdk)) {
                                    // Only a three-part version string is compared; other shapes
                                    // skip the check, as does a non-positive host SDK version.
                                    String[] splits = appMeta.minJssdk.split("\\.");
                                    if (splits.length == 3) {
                                        int minJssdk = AppbrandUtil.getIntFromStr(splits);
                                        AppBrandLogger.d(TAG, "jssdk version = " + minJssdk);
                                        int sdkVersion = AppbrandUtil.getSdkVersion(AppLoadActivity.this);
                                        if (minJssdk > sdkVersion && sdkVersion > 0) {
                                            AppbrandOpenImpl.sMetaMap.remove(mAppId);
                                            showNotSupportView();
                                            return;
                                        }
                                    }
                                }

                                mAppName = appMeta.name;
                                mAppIcon = appMeta.icon;
                                mAppUrl = appMeta.path;
                                mTTId = appMeta.ttId;
                                mAppVersion = appMeta.current_version;
                                mAppInfo = new AppInfo();
                                // The cache is keyed by appMeta.appId, while lookups in this class
                                // use mAppId; the two match unless the sources disagree.
                                AppbrandOpenImpl.sMetaMap.put(appMeta.appId, new AppbrandOpenImpl.App(appMeta, mAppInfo, mScheme));
                                mAppInfo.appId = mAppId;
                                mAppInfo.appName = mAppName;
                                mAppInfo.appUrl = mAppUrl;
                                mAppInfo.icon = mAppIcon;
                                mAppInfo.version = mAppVersion;
                                mAppInfo.isLocalTest = isLocalApp;
                                mAppInfo.query = mQuery;
                                // Uses the parameter passed from onCreate, not mUrlMeta.startPage.
                                mAppInfo.startPage = startPage;
                                mAppInfo.ttId = mTTId;

                                mAppInfo.ttSafeCode = appMeta.ttSafeCode;
                                mAppInfo.ttBlackCode = appMeta.ttBlackCode;
                                // Overrides the value set a few lines above: true for URL
                                // metadata, false for server metadata.
                                mAppInfo.isLocalTest = appMeta.isLocal;
                                mAppInfo.type = appMeta.type;

                                mAppInfo.domains = appMeta.domains;
                                mAppInfo.md5 = appMeta.md5;
                                mAppInfo.isForceCheckDomains = isForceCheckDomains;
                                mAppInfo.launchFrom = mLaunchFrom;

                                if (AppBrandLogger.debug()) {
                                    AppBrandLogger.d(TAG, "appmeta.domains " + appMeta.domains);
                                }

                                // These four fields come encrypted from the server; each non-empty
                                // one is decrypted with the key and IV attached to this meta, and
                                // empty ones are left as they are.
                                if (!TextUtils.isEmpty(mAppInfo.ttSafeCode)) {
                                    mAppInfo.ttSafeCode = RSAUtil.AESDecrypt(appMeta.encryKey, appMeta.encryIV, mAppInfo.ttSafeCode);
                                }
                                if (!TextUtils.isEmpty(mAppInfo.ttBlackCode)) {
                                    mAppInfo.ttBlackCode = RSAUtil.AESDecrypt(appMeta.encryKey, appMeta.encryIV, mAppInfo.ttBlackCode);
                                }
                                if (!TextUtils.isEmpty(mAppInfo.domains)) {
                                    mAppInfo.domains = RSAUtil.AESDecrypt(appMeta.encryKey, appMeta.encryIV, mAppInfo.domains);
                                }
                                if (!TextUtils.isEmpty(mAppInfo.md5)) {
                                    mAppInfo.md5 = RSAUtil.AESDecrypt(appMeta.encryKey, appMeta.encryIV, mAppInfo.md5);
                                    if (AppBrandLogger.debug()) {
                                        AppBrandLogger.d(TAG, "mAppInfo.md5 " + mAppInfo.md5);
                                    }
                                }
                                // mAppInfo is fully filled at this point, which bindData requires.
                                bindData();
                            }
                        } else {
                            // Reached when neither the server nor the URL gave metadata; the saved
                            // request URL and response are reported, then the activity closes with
                            // a toast.
                            JSONObject object = new JSONObject();
                            try {
                                object.put("errMsg", mMetaResult);
                            } catch (JSONException e) {
                                //noinspection ThrowablePrintedToSystemOut
                                e.printStackTrace();
                            }
                            AcrossProcessBridge.mpMonitor("mp_start_error", "1013", object);
                            onAppLoadError("meta is null url is " + mMetaResult);
                            // Cleared so a later failure does not report this stale text.
                            mMetaResult = "";
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        AppBrandLogger.e(TAG, "error msg ", t);
                        JSONObject object = new JSONObject();
                        try {
                            object.put("errMsg", Log.getStackTraceString(t));
                        } catch (JSONException e) {
                            //noinspection ThrowablePrintedToSystemOut
                            e.printStackTrace();
                        }
                        AcrossProcessBridge.mpMonitor("mp_start_error", "1014", object);
                        onAppLoadError(Log.getStackTraceString(t));
                    }
                });
    }

    /**
     * Reports an "mp_offline" result, opens the host's web page with the offline title, then
     * closes this activity.
     */
    final void offline() {
        AppbrandEventUtils.mpLoadResult(mAppId, System.currentTimeMillis() - mLoadingStartTs, mLaunchFrom, "mp_offline", isGame(), "mp_offline");
        HostDependManager.getInst().jumpToWebView(this, "https://developer.miniapp.example/appdown", getResources().getString(R.string.tma_offline), true);
        finish();
    }

    /**
     * Same pattern as offline(), used when the app needs a newer jssdk than the host provides.
     */
    final void showNotSupportView() {
        AppbrandEventUtils.mpLoadResult(mAppId, System.currentTimeMillis() - mLoadingStartTs, mLaunchFrom, "old_js_sdk", isGame(), "old_js_sdk");
        HostDependManager.getInst().jumpToWebView(this, "https://developer.miniapp.example/unsupported", "", true);
        finish();
    }

    final boolean isGame() {
        return TextUtils.equals(mHost, "microgame");
    }


    /**
     * Inflates exactly one of the two ViewStubs based on mIsMicroApp, so views from the other
     * layout stay null.
     */
    void bindView() {
        if (mIsMicroApp) {
            bindMicroAppViews();
        } else {
            bindMicroGameViews();
        }
    }

    private void bindMicroAppViews() {
        ViewStub viewstub = findViewById(R.id.viewstub_microapp_layout);
        viewstub.inflate();
        mCloseBtn = findViewById(R.id.titlebar_dot_content);
        mMicroAppNameTV = findViewById(R.id.page_title);
        mLoadingView = this.findViewById(R.id.loading_view);
        // The loading animation is positioned and started as soon as the layout exists, before any
        // metadata is known.
        mLoadingView.scrollToPlace();
        mLoadingView.start();

    }

    private void bindMicroGameViews() {
        ViewStub viewstub = findViewById(R.id.viewstub_microgame_layout);
        viewstub.inflate();
        mCloseBtn = findViewById(R.id.minigame_back);
        mMicroAppDonwloadProgressTv = this.findViewById(R.id.game_download_progress);
        mMicroGameIconImg = findViewById(R.id.appbrand_loading_icon);
        mMicroGameNameTV = findViewById(R.id.game_name_tv);
        mLoadingView = this.findViewById(R.id.loading_view_game);
        mLoadingView.scrollToPlace();
        mLoadingView.start();
    }

    // 动态设置微游戏部分内容居中显示的margin
    private void setViewsMarginTop() {
        if (mIsMicroApp) {
            return;
        }
        int computeTop;
        int featureTop;
        if (mIsLandScape) {
            computeTop = 115;
            featureTop = 14;

        } else {
            computeTop = 215;
            featureTop = 22;
        }

        RelativeLayout rlRootView = this.findViewById(R.id.tt_game_linearlayout);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlRootView.getLayoutParams();
        layoutParams.setMargins(0, NativeDimenUtil.dip2px(this, computeTop), 0, 0);

        LinearLayout llBtns = this.findViewById(R.id.feture_btns);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llBtns.getLayoutParams();
        // Keeps the existing right margin and sets only the top margin.
        lp.setMargins(0, NativeDimenUtil.dip2px(this, featureTop), lp.rightMargin, 0);
    }


    final void bindData() {
        AppBrandLogger.d(TAG, "bindData");
        if (mIsMicroApp) {
            bindTitleName(mAppName);
        } else {
            bindNameAndIcon(mAppName, mAppIcon);
        }
        // Closing from the button uses a slide-out transition, set after finish() so that it
        // replaces finish()'s no-animation default.
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.littleapp_slide_in_bottom);
            }
        });
        // forceReload can only turn isLocalTest on; it never clears a true value from local
        // metadata.
        if (!mAppInfo.isLocalTest) {
            mAppInfo.isLocalTest = mForceReload;
        }
        final long openStartTs = System.currentTimeMillis();
        MiniappOpenTool.openAppbrand(this, mAppInfo, isLocalApp, new MiniappOpenTool.AppbrandOpenListener() {

            @Override
            public void onAppbrandOpen(boolean result) {
                if (AppBrandLogger.debug()) {
                    AppBrandLogger.d(TAG, "open app success " + result);
                }
                if (result) {
                    AppbrandEventUtils.mpLoadResult(mAppId, System.currentTimeMillis() - mLoadingStartTs, mLaunchFrom, "success", isGame(), "");
                } else {
                    AppbrandEventUtils.mpLoadResult(mAppId, System.currentTimeMillis() - mLoadingStartTs, mLaunchFrom, "fail", isGame(), "fail");
                }
                overridePendingTransition(0, R.anim.littleapp_slide_in_bottom);
                finish();
            }

            @Override
            public void onAppbrandOpenSuccess(final Context context, final Intent intent) {
                long cost = System.currentTimeMillis() - mStartTime;
                AppBrandLogger.i(TAG, "onAppbrandOpenSuccess : cost = " + (cost));
                AppBrandLogger.i(TAG, "onAppbrandOpenSuccess : open cost = " + (System.currentTimeMillis() - openStartTs));
                // Nothing is launched if the given context is not an Activity or this activity is
                // already finishing or destroyed; no result is reported in that case either.
                if (!(context instanceof Activity) || isFinishing() || isDestroyed()) {
                    return;
                }
                if (intent == null) {
                    return;
                }
                AppbrandEventUtils.mpLoadResult(mAppId, System.currentTimeMillis() - mLoadingStartTs, mLaunchFrom, "success", isGame(), "");
                if (!mIsMicroApp) {
                    // Games get the icon bytes in the intent when they are under
                    // LIMIT_BITMAP_SIZE, e.g. a 40000-byte icon is attached and a 600000-byte one
                    // is not.
                    if (iconBytes != null) {
                        if (iconBytes.length < LIMIT_BITMAP_SIZE) {
                            intent.putExtra("appIcon", iconBytes);
                        }

                    }
                    context.startActivity(intent);
                    overridePendingTransition(0, R.anim.littleapp_fade_out);
                    // For games the loading screen is kept alive for 1000 ms after starting the
                    // game activity, while the fade-out transition runs, instead of finishing at
                    // once.
                    AppbrandContext.mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                } else {
                    context.startActivity(intent);
                    finish();
                }
            }

            @Override
            public boolean downloadApp(AppInfo info) {
                AppBrandLogger.d(TAG, "downloadApp");
                boolean realDownload = false;
                //下载时间上报
                long downloadStart = 0;
                //noinspection TryWithIdenticalCatches
                try {
                    //更新基础库
                    if (!HostDependManager.getInst().updateBaseBundle(AppLoadActivity.this)) {
                        BaseBundleManager.resolveBuildInBaseBundle(getApplicationContext());
                    }
                    AppbrandConstant.getAppbrandBaseFile(getApplicationContext());

                    AppbrandEventUtils.mpDownloadStartEvent(mAppId, isGame());

                    downloadStart = System.currentTimeMillis();
                    File externalDir = StorageUtil.getExternalFilesDir(AppLoadActivity.this);
                    File downloadDir = new File(externalDir, ".download/");
                    // The package is saved as "<appId>-<version>" under ".download/" in external
                    // files, e.g. "a1-3" for app a1 version 3; getFile blocks the calling thread
                    // until the download ends.
                    File appBrandDownloadFile = getFile(info.appUrl, downloadDir.getAbsolutePath(), info.appId + "-" + info.version);
                    // getFile returns a path even when the download failed, so existence is what
                    // decides success here.
                    if (appBrandDownloadFile == null || !appBrandDownloadFile.exists()) {
                        appBrandDownloadFile = null;
                    }
                    
                    // The download is reported as successful once getFile returns, before any
                    // checks; realDownload then keeps the catch block from also reporting a
                    // download failure.
                    AppbrandEventUtils.mpDownloadResultEvent(mAppId, System.currentTimeMillis() - downloadStart, mLaunchFrom, "success", isGame());
                    realDownload = true;


                    JSONObject object = new JSONObject();
                    if (appBrandDownloadFile != null) {
                        //md5 校验
                        if (info.isForceCheckDomains) {
                            if (TextUtils.isEmpty(info.md5)) {
                                object.put("errMsg", "MD5 string empty");
                                AppBrandLogger.e(TAG, "MD5 string empty");
                                AcrossProcessBridge.mpMonitor("mp_start_error", "1000", object);
                                return false;
                            } else {
                                String calculatedDigest = FileUtil.calculateMD5(appBrandDownloadFile);
                                if (calculatedDigest == null) {
                                    AppBrandLogger.e(TAG, "calculatedDigest null");
                                    object.put("errMsg", "calculatedDigest null");
                                    AcrossProcessBridge.mpMonitor("mp_start_error", "1000", object);
                                    return false;
                                }
                                if (AppBrandLogger.debug()) {
                                    AppBrandLogger.d(TAG, "Calculated digest: " + calculatedDigest);
                                    AppBrandLogger.d(TAG, "Provided digest: " + info.md5);
                                }
                                // Compares by prefix, ignoring case: a provided "AB12" matches a
                                // calculated "ab12ef...". The empty md5 case is already rejected
                                // above, so an empty prefix cannot match everything.
                                if (!calculatedDigest.toLowerCase().startsWith(info.md5.toLowerCase())) {
                                    object.put("errMsg", "calculatedDigest is not match");
                                    object.put("calculated_digest", calculatedDigest);
                                    object.put("provided_digest", info.md5);
                                    AcrossProcessBridge.mpMonitor("mp_start_error", "1000", object);
                                    return false;
                                }
                            }
                        }

                        // Each version unpacks into base/appId/version, which deleteOtherVersion
                        // then treats as the one to keep.
                        mAppDir = new File(AppbrandConstant.getAppbrandBaseFile(AppLoadActivity.this), info.appId + File.separator + info.version);
                        if (!mAppDir.exists()) {
                            mAppDir.mkdirs();
                        }
                        File target = new File(mAppDir, "appbrand.zip");

                        // The package is copied as appbrand.zip into the version directory and
                        // unzipped in place.
                        FileUtil.copyFile(appBrandDownloadFile, target, true);
                        FileUtil.UnZipFolder(target.getAbsolutePath(), mAppDir.getAbsolutePath());
                        deleteOtherVersion(info.version);
                        File configFile = new File(mAppDir, "app-config.json");
                        // A package without app-config.json counts as a failed install even though
                        // it downloaded and unzipped.
                        if (!configFile.exists()) {
                            object.put("errMsg", "configFile is not exists");
                            AcrossProcessBridge.mpMonitor("mp_start_error", "1001", object);
                            return false;
                        }
                    } else {
                        object.put("errMsg", "download appbrand file is null");
                        AcrossProcessBridge.mpMonitor("mp_start_error", "1003", object);
                        return false;
                    }
                    return true;
                } catch (Exception e) {
                    // A failure event is sent only if the download had started and its success had
                    // not yet been reported.
                    if (downloadStart > 0 && !realDownload) {
                        AppbrandEventUtils.mpDownloadResultEvent(mAppId, System.currentTimeMillis() - downloadStart, mLaunchFrom, "fail", isGame());
                    }
                    AppBrandLogger.e(TAG, "", e);
                    JSONObject object = new JSONObject();
                    try {
                        object.put("errMsg", e.toString());
                    } catch (JSONException e1) {
                        //noinspection ThrowablePrintedToSystemOut
                        e1.printStackTrace();
                    }
                    AcrossProcessBridge.mpMonitor("mp_start_error", "1002", object);
                }
                return false;
            }
        });
    }

    /**
     * Downloads url to dir/imageName and blocks until DownloadManager calls success or failure. It
     * returns that path even on failure and returns null only for an empty url, so callers must
     * check exists().
     */
    public File getFile(String url, final String dir, String imageName) {
        AppBrandLogger.d(TAG, "getFile url " + url + " dir " + dir + " name " + imageName);
        File file = null;
        if (TextUtils.isEmpty(url)) {
            return file;
        }

        file = new File(dir, imageName);
        // Creates the target directory first so the download has somewhere to write.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        final Object lock = new Object();
        // Set under the lock when the download ends, so an end before the wait below is not missed.
        final boolean[] finished = new boolean[1];
        // Success and failure both set the flag and wake the waiter; progress only updates the
        // percentage label through the main handler.
        DownloadManager.get().download(url, dir, imageName, new DownloadManager.OnDownloadListener() {

            @Override
            public void onDownloadSuccess(String path) {
                AppBrandLogger.d(TAG, "onDownloadSuccess ");
                synchronized (lock) {
                    finished[0] = true;
                    lock.notify();
                }
                AppbrandContext.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mMicroAppDonwloadProgressTv != null) {
                            mMicroAppDonwloadProgressTv.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onDownloading(final int progress, long current, long total) {
                AppBrandLogger.d(TAG, "onDownloading " + progress);
                AppbrandContext.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mMicroAppDonwloadProgressTv != null) {
                            mMicroAppDonwloadProgressTv.setVisibility(View.VISIBLE);
                            // Shown as a whole-number percentage, e.g. progress 42 displays "42%".
                            mMicroAppDonwloadProgressTv.setText(progress + "%");
                        }
                    }
                });
            }

            @Override
            public void onDownloadFailed() {
                AppBrandLogger.d(TAG, "onDownloadFailed ");
                synchronized (lock) {
                    finished[0] = true;
                    lock.notify();
                }
                AppbrandContext.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mMicroAppDonwloadProgressTv != null) {
                            mMicroAppDonwloadProgressTv.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }, null);
        // The loop re-checks the flag, so a download that ends before wait() is reached does not
        // block forever, and spurious wakeups are ignored. An interrupt ends the wait early and
        // the path is returned anyway.
        synchronized (lock) {
            try {
                while (!finished[0]) {
                    lock.wait();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppBrandLogger.d(TAG, "onDownload end ");
        }
        return file;
    }

    /**
     * 将一个Drawable对象转化成Bitmap对象
     */
    private Bitmap convertDrawableToBitmap(Drawable Drawable) {
        Bitmap bmp = Bitmap.createBitmap(Drawable.getIntrinsicWidth(), Drawable.getIntrinsicHeight(), Drawable.getOpacity() != PixelFormat.OPAQUE ?
                Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmp);
        Drawable.setBounds(0, 0, Drawable.getIntrinsicWidth(), Drawable.getIntrinsicHeight());
        Drawable.draw(canvas);
        return bmp;
    }

    /**
     * bitmap转为PNG字节数组
     */
    private byte[] getBytesFromBitmap(Bitmap bitmap) {
        byte[] result = null;
        if (null != bitmap) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            result = byteArrayOutputStream.toByteArray();
        }
        return result;
    }

    /**
     * Deletes every entry beside the current version directory, including plain files and any file
     * named like the version. Example: with 1.0/ and 1.1/ under the app directory and version
     * "1.1", only 1.0/ is removed.
     */
    final void deleteOtherVersion(String version) {
        if (mAppDir.exists()) {
            File parentDir = mAppDir.getParentFile();
            for (File file : parentDir.listFiles()) {
                if (!file.isDirectory() || !file.getName().equals(version)) {
                    FileUtil.delete(file);
                }
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
        AppbrandContext.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadingView != null) {
                    mLoadingView.stop();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.littleapp_slide_in_bottom);
        AppbrandEventUtils.mpLoadResult(mAppId, System.currentTimeMillis() - mLoadingStartTs, mLaunchFrom, "cancel", isGame(), "cancel");
    }

    /**
     * Used for metadata failures: reports "meta_info_fail" with the message, shows a short toast
     * and closes with the slide-out transition.
     */
    final void onAppLoadError(String errorMsg) {
        AppbrandEventUtils.mpLoadResult(mAppId, System.currentTimeMillis() - mLoadingStartTs, mLaunchFrom, "meta_info_fail", isGame(), errorMsg);
        ToastUtil.showShortToast(this, "app加载失败");
        overridePendingTransition(0, R.anim.littleapp_slide_in_bottom);
        finish();
    }

    /**
     * Plain holder filled either by parseAppMeta from the server response or by handleIntent from
     * the url JSON; AppLoadActivity copies it into AppInfo.
     */
    public static class AppMeta {
        public String appId;
        public String name;
        public String icon;
        public String current_version;
        public String path;
        public String ttId;
        public String ttSafeCode;
        public String ttBlackCode;

        public int type;
        public long publish_time;
        public String summary;

        /**
         * Read only in onSuccess, where a value of 2 leads to offline().
         */
        public int state;

        public boolean isLocal;
        public String startPage;

        /**
         * Client-generated key and IV attached after parsing; they are needed to decrypt
         * ttSafeCode, ttBlackCode, domains and md5.
         */
        public String encryKey;
        public String encryIV;
        public String domains;

        public String md5;
        public String minJssdk;

        @Nullable
        public static AppMeta parseAppMeta(String json) {
            AppMeta appMeta = null;
            if (TextUtils.isEmpty(json)) {
                AppBrandLogger.d(TAG, "parseAppMeta json is null");
            } else {
                //noinspection TryWithIdenticalCatches
                try {
                    JSONObject metaJson = new JSONObject(json);
                    int code = metaJson.optInt("error");
                    if (0 == code) {
                        appMeta = new AppMeta();
                        JSONObject dataJson = metaJson.optJSONObject("data");
                        //noinspection ConstantConditions
                        appMeta.appId = dataJson.optString("appid");
                        appMeta.name = dataJson.optString("name");
                        appMeta.icon = dataJson.optString("icon");
                        appMeta.current_version = dataJson.optString("current_version");
                        appMeta.path = dataJson.optString("path");
                        appMeta.state = dataJson.optInt("state");
                        appMeta.ttId = dataJson.optString("ttid");
                        appMeta.ttSafeCode = dataJson.optString("ttcode");
                        appMeta.ttBlackCode = dataJson.optString("ttblackcode");
                        appMeta.type = dataJson.optInt("type");
                        appMeta.domains = dataJson.optString("domains");
                        appMeta.md5 = dataJson.optString("md5");
                        appMeta.minJssdk = dataJson.optString("min_jssdk");
                        if (AppBrandLogger.debug()) {
                            AppBrandLogger.d(TAG, "appMeta.domains " + appMeta.domains + " " + dataJson.optString("domains"));
                        }
                    }
                } catch (Exception e) {
                    AppBrandLogger.e(TAG, "", e);
                }
            }
            return appMeta;
        }
    }
}
