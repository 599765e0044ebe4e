/*
 * Shows a web authorization page for a third-party platform and hands its final callback URL back
 * to the activity that started it. init takes the http(s) URL from the launching intent, finds the
 * matching PlatformItem from the URL's platform query parameter, prepares the optional recommend
 * panel, then loads the URL into a WebView wired to the two inner clients. AuthWebViewClient sends
 * every navigation to handleSchemeUrl, which lets ordinary pages load and, on a URL starting with
 * snssdk, acts on the recommend choice and finishes with RESULT_OK. ProgressChromeClient drives
 * the progress bar through updateProgress and delayHideProgress, which share handler and
 * hideProgressTask.
 */
package com.ss.android.account.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.AuthSdk;
import com.ss.android.account.R;
import com.ss.android.account.model.PlatformItem;
import com.ss.android.common.app.WebViewUtils;
import com.ss.android.common.util.EventLogger;
import com.ss.android.newmedia.activity.BaseActivity;
import com.ss.android.newmedia.webview.BaseWebViewClient;

public class AuthActivity extends BaseActivity {

    /**
     * When PatchProxy.isSupport reports a replacement for a method against this field, that method
     * forwards its arguments through PatchProxy.accessDispatch and skips its own body; every
     * method below starts with this check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    WebView webView;
    ProgressBar progressBar;
    Handler handler;
    /**
     * Runnable that delayHideProgress posts on handler 500 ms later and that updateProgress
     * removes again, so at most one hide is pending at a time.
     */
    Runnable hideProgressTask;

    /**
     * Stays null when the URL has no platform parameter or no platform from accountManager has
     * that name; every later use checks for null first.
     */
    PlatformItem platformItem = null;
    /**
     * Read once in init from a boolean resource; when false the recommend panel is never shown and
     * handleSchemeUrl skips the recommend step.
     */
    boolean recommendEnabled = false;

    CheckBox recommendCheckBox;

    AccountManager2 accountManager;
    View recommendView;
    private TextView tipView;

    @Override
    public int getLayout() {
        return R.layout.auth_activity;
    }

    @Override
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7351, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7351, new Class[0], Void.TYPE);
            return;
        }
        super.init();
        handler = new Handler();
        hideProgressTask = new AuthHideProgressTask(this);
        // The data string is the only input this activity takes; the page that started it puts the
        // auth URL there with setData.
        String url = getIntent().getDataString();
        
        // Anything not starting with "http" closes the screen before any view setup, so a null or
        // non-web URL never reaches the WebView; "https" URLs pass this check too.
        if(url == null || !url.startsWith("http")) {
        	finish();
        	return;
        }
        
        mTitleView.setText(R.string.ss_auth_title);
        String platform = null;
        // A parse failure is swallowed and leaves the default auth title and a null platform, so
        // the rest of init still runs.
        try {
            Uri uri = Uri.parse(url);
            platform = uri.getQueryParameter("platform");
            if (platform != null) {
                PlatformItem item = PlatformItem.getByName(platform);
                if (item != null) {
                    mTitleView.setText(item.mVerbose);
                }
            }
        } catch (Exception e) {
        }
        accountManager = AccountManager2.getInstance();
        // Matching is by exact mName equality over the manager's platform list, and the first
        // match wins.
        if (platform != null) {
            for (PlatformItem item : accountManager.getAllPlatforms()) {
                if (item.mName.equals(platform)) {
                    platformItem = item;
                    break;
                }
            }
        }

        tipView = findViewById(R.id.recommend_tip);

        recommendEnabled = getResources().getBoolean(R.bool.auth_recommend_enabled);
        recommendView = findViewById(R.id.recommend_layout);
        recommendCheckBox = findViewById(R.id.recommend_checkbox);
        // The panel appears only when the feature is on and this platform has not had its
        // recommendation shown yet; otherwise its visibility is left as the layout sets it.
        if(recommendEnabled) {
            if (platformItem != null && !platformItem.mRecommendShowed) {
                recommendView.setVisibility(View.VISIBLE);

                // Both weibo platforms get the find-friends tip; every other platform gets the
                // general tip.
                if("sina_weibo".equals(platformItem.mName) || "qq_weibo".equals(platformItem.mName)) {
                    tipView.setText(R.string.ss_recommend_can_find_friend);
                }else {
                    tipView.setText(R.string.ss_recommend_pengyou);
                }

                //qqzone 不勾上默认选项，让用户自己选
                if ("qzone_sns".equals(platformItem.mName)) {
                    recommendCheckBox.setChecked(false);
                } else {
                    recommendCheckBox.setChecked(true);
                }
            }
        }

        progressBar = findViewById(R.id.progress_bar);

        // Cookies are switched on before the page loads so the auth site can keep its session
        // across redirects.
        CookieManager.getInstance().setAcceptCookie(true);
        webView = findViewById(R.id.auth_webview);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled because the auth page is loaded as a live site; multiple windows
        // are off so pop-ups stay in this single WebView.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setBuiltInZoomControls(true);
        // Both clients are attached before the load call so that even the first redirect passes
        // through handleSchemeUrl and the progress bar.
        webView.setWebViewClient(new AuthWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        AuthSdk.getInstance().loadAuthUrl(url, webView);
        Logger.debug("Spipe_Auth", "url: " + url);
    }

    /**
     * Returns false for ordinary URLs so the WebView keeps loading them, and true after consuming
     * a URL starting with snssdk, which ends this activity with that URL as the result.
     */
    boolean handleSchemeUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 7352, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 7352, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        Logger.debug("AuthActivity", "loading url: " + url);
        // Only the snssdk prefix counts as the final callback; every http page in the auth flow
        // falls through here.
        if (!url.startsWith("snssdk")) {
            return false;
        }
        if (recommendEnabled) {
                try {
                    Uri uri = Uri.parse(url);
                    String sessionKey = uri.getQueryParameter("session_key");
                    // The recommend choice is acted on only when the callback carries a non-empty
                    // session_key; for example, a checked box plus session_key=abc calls
                    // recommendPlatform and logs auth_recommend_on, while an unchecked box logs
                    // auth_recommend_off only.
                    if(!StringUtils.isEmpty(sessionKey)) {
                        if (platformItem != null && !platformItem.mRecommendShowed) {
                            if (recommendCheckBox.isChecked()) {
                                accountManager.recommendPlatform(this, platformItem);
                                EventLogger.onEvent(this, "xiangping", "auth_recommend_on");
                            } else {
                                EventLogger.onEvent(this, "xiangping", "auth_recommend_off");
                            }
                        }
                    } 
                } catch (Exception e) {
                    
                }
        }
        // The result is built even when the recommend step failed, because its exceptions are
        // swallowed above; the caller gets the full callback URL and, when known, the platform
        // name.
        Intent data = new Intent();
        data.putExtra("callback", url);
        if (platformItem != null) {
            data.putExtra("platform", platformItem.mName);
        }
        setResult(Activity.RESULT_OK, data);
        finish();
        // Returning true stops the WebView from trying to load the snssdk URL itself.
        return true;
    }

    /**
     * Called for each progress change, so the bar shows the current value and fades in only on the
     * first call after it was hidden.
     */
    void updateProgress(int progress) {
        if (PatchProxy.isSupport(new Object[]{progress}, this, changeQuickRedirect, false, 7353, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{progress}, this, changeQuickRedirect, false, 7353, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        progressBar.setProgress(progress);
        // Cancels a hide scheduled by an earlier finished load, so a new load that starts within
        // 500 ms does not have its bar hidden mid-way.
        handler.removeCallbacks(hideProgressTask);
        if (progressBar.getVisibility() != View.VISIBLE) {
            Animation progressAnim = AnimationUtils.loadAnimation(this,
                    android.R.anim.fade_in);
            progressBar.startAnimation(progressAnim);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing when the bar is already gone, so the fade-out runs at most once per hide.
     */
    public void hideProgress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7354, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7354, new Class[0], Void.TYPE);
            return;
        }
        if (progressBar.getVisibility() == View.VISIBLE) {
            Animation progressAnim = AnimationUtils.loadAnimation(this,
                    android.R.anim.fade_out);
            progressBar.startAnimation(progressAnim);
            progressBar.setVisibility(View.GONE);
        }
    }

    public void delayHideProgress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7355, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7355, new Class[0], Void.TYPE);
            return;
        }
        // Removing before posting restarts the 500 ms delay instead of stacking several hide
        // tasks.
        handler.removeCallbacks(hideProgressTask);
        handler.postDelayed(hideProgressTask, 500);
    }

    class AuthWebViewClient extends BaseWebViewClient {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (PatchProxy.isSupport(new Object[]{view, url}, this, changeQuickRedirect, false, 7360, new Class[]{WebView.class, String.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, url}, this, changeQuickRedirect, false, 7360, new Class[]{WebView.class, String.class}, Boolean.TYPE)).booleanValue();
            }
            // All navigation decisions live in handleSchemeUrl.
            return handleSchemeUrl(url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                String description, String failingUrl) {
            if (PatchProxy.isSupport(new Object[]{view, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 7361, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 7361, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE);
                return;
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
            // A failed load never reaches 100% progress, so the hide is scheduled here instead.
            delayHideProgress();
        }

        @Override
        @TargetApi(Build.VERSION_CODES.FROYO)
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                SslError error) {
            if (PatchProxy.isSupport(new Object[]{view, handler, error}, this, changeQuickRedirect, false, 7362, new Class[]{WebView.class, SslErrorHandler.class, SslError.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, handler, error}, this, changeQuickRedirect, false, 7362, new Class[]{WebView.class, SslErrorHandler.class, SslError.class}, Void.TYPE);
                return;
            }
            Logger.warn("AuthActivity", "ssl error: " + error);
            // Cancelling stops the load on any certificate error; the page is never shown over an
            // untrusted connection.
            handler.cancel();
        }

    }

    class ProgressChromeClient extends WebChromeClient {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (PatchProxy.isSupport(new Object[]{view, new Integer(newProgress)}, this, changeQuickRedirect, false, 7359, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, new Integer(newProgress)}, this, changeQuickRedirect, false, 7359, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            updateProgress(newProgress);
            // The bar stays at full for 500 ms before fading, unless another progress update
            // cancels the hide.
            if (newProgress >= 100) {
                delayHideProgress();
            }
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7356, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7356, new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        // Pausing the WebView with the activity stops page work while the screen is in the
        // background.
        WebViewUtils.pauseWebView(this, webView);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7357, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7357, new Class[0], Void.TYPE);
            return;
        }
        // The WebView is torn down before super.onDestroy so it is released while the activity is
        // still in its destroy callback.
        WebViewUtils.destroyWebView(webView);
        super.onDestroy();
    }
}
