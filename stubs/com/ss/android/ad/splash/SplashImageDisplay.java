// Stand-in for the maker's splash-ad SDK (com.ss.android.ad.splash): the app's image loader for splash ads (type 1 = GIF).
package com.ss.android.ad.splash;

import android.widget.ImageView;

public interface SplashImageDisplay {
    void displayImage(ImageView view, String path, int type, ImageDisplayCallback callback);
}
