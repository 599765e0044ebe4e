package com.ss.android.article.base.feature.search;

import android.webkit.WebView;

import com.ss.android.article.base.feature.app.constant.DefaultUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertTrue;

/** The discover screen shows the server's discover page in day mode; back leaves it. */
@RunWith(RobolectricTestRunner.class)
public class BaseDiscoverActivityTest {

    @Test
    public void opensDiscoverPage() {
        BaseDiscoverActivity activity = Robolectric.buildActivity(BaseDiscoverActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        SearchFragment fragment = (SearchFragment) activity.getSupportFragmentManager().findFragmentByTag("find_fragment");
        android.view.ViewGroup container = fragment.getView().findViewById(com.ss.android.article.base.R.id.browser_container);
        WebView webView = (WebView) container.getChildAt(0);
        String url = Shadows.shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(DefaultUrls.DISCOVER_URL) && url.endsWith("#tt_daymode=1"));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreatedScreenHasOneBrowser() {
        org.robolectric.android.controller.ActivityController<BaseDiscoverActivity> controller = Robolectric.buildActivity(BaseDiscoverActivity.class).setup();
        ShadowLooper.idleMainLooper();
        controller.recreate();
        ShadowLooper.idleMainLooper();
        SearchFragment fragment = (SearchFragment) controller.get().getSupportFragmentManager().findFragmentByTag("find_fragment");
        android.view.ViewGroup container = fragment.getView().findViewById(com.ss.android.article.base.R.id.browser_container);
        org.junit.Assert.assertEquals(1, container.getChildCount());
    }
}
