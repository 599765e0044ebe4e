// Stand-in for the maker's splash-ad SDK (com.ss.android.ad.splash): told when a splash image (GIF) finished playing.
package com.ss.android.ad.splash;

public interface ImageDisplayCallback {
    void onComplete();
}
