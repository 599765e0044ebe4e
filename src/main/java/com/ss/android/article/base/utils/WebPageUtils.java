package com.ss.android.article.base.utils;

import android.content.Context;
import android.net.Uri;

import com.ss.android.newmedia.util.UrlUtils;

/**
 * Opens a web page inside the app: the app's webview scheme with the page url and its title.
 */
public class WebPageUtils {
    private WebPageUtils() {
    }

    public static void openHtml5(Context context, String url, String title) {
        UrlUtils.openUrl(context, "sslocal://webview?url=" + Uri.encode(url) + "&title=" + Uri.encode(title));
    }
}
