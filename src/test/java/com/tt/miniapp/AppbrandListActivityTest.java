package com.tt.miniapp;

import android.webkit.WebView;

import com.ss.android.games.launch.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The debug app list loads its page from the server the games.server setting names. */
@RunWith(RobolectricTestRunner.class)
public class AppbrandListActivityTest {

    @Test
    public void listPageComesFromTheServer() throws Exception {
        String base = LocalServer.start();
        AppbrandListActivity activity = Robolectric.buildActivity(AppbrandListActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webview);

        String loaded = shadowOf(webView).getLastLoadedUrl();
        assertEquals(base + "/applist.html", loaded);
        String page = read(loaded);
        assertTrue(page, page.contains("tt_game_demo") && page.contains("tt_app_demo"));
    }

    static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }
}
