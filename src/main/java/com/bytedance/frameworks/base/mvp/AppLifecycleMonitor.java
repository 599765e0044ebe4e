package com.bytedance.frameworks.base.mvp;

import android.content.Context;

/**
 * The same presenter base as {@link MvpPresenter}, under the name these callers use.
 */
public class AppLifecycleMonitor<V extends PresenterView> extends MvpPresenter<V> {
    public AppLifecycleMonitor(Context context) {
        super(context);
    }
}
