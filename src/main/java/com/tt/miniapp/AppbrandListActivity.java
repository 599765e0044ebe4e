/*
 * Activity that shows the WebView from its layout and loads a list page whose address first goes
 * through HostSetting.rewrite.
 */
package com.tt.miniapp;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.ss.android.common.util.HostSetting;

public class AppbrandListActivity extends Activity {
    private static final String TAG = "AppbrandListActivity";
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appbrand_activity_appbrand_list);

        mWebView = findViewById(R.id.webview);

        // Loading starts in onCreate, so the page is requested again whenever the activity is
        // recreated.
        mWebView.loadUrl(HostSetting.rewrite("http://203.0.113.56:8009/applist.html"));

    }
}
