package com.bytedance.frameworks.base.mvp;

import android.content.Context;

/**
 * The same presenter base as {@link MvpPresenter}, under the name these callers use.
 */
public class BaseMvpPresenter<V extends PresenterView> extends MvpPresenter<V> {
    public BaseMvpPresenter(Context context) {
        super(context);
    }
}
