package com.bytedance.article.depend;

import android.content.Context;

/**
 * The JD commodity plugin: opens a JD url.
 */
public interface ICommodityJDDepend {
    void openUrl(Context context, String url);
}
