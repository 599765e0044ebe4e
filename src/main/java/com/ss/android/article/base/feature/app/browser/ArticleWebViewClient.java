package com.ss.android.article.base.feature.app.browser;

/**
 * Web view client of article pages; handles links like the app's browser.
 */
public class ArticleWebViewClient extends BrowserWebViewClient {
}
