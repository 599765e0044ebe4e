package com.ss.android.article.base.feature.user.social;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ss.android.newmedia.activity.browser.BrowserActivity;

/**
 * The report page of a user, update or comment: the server's report form at the given URL.
 */
public class ReportActivity extends BrowserActivity {

    public static void start(Context context, String url) {
        if (context == null || url == null) {
            return;
        }
        Intent intent = new Intent(context, ReportActivity.class);
        intent.setData(Uri.parse(url));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
