package com.ss.android.newmedia.inject;

import com.ss.android.common.app.AppContext;
import com.ss.android.image.ImageLoader;
import com.ss.android.newmedia.AppConfig;

/**
 * Sets the image loader up with the app's image config (it does so once).
 */
public class ImageInjector {
    public static void inject() {
        AppContext app = AppContext.getInstance();
        if (app != null) {
            ImageLoader.init(app, AppConfig.getInstance().getImageConfig());
        }
    }
}
