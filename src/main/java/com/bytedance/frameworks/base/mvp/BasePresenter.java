package com.bytedance.frameworks.base.mvp;

import android.content.Context;

/**
 * The same presenter base as {@link MvpPresenter}, under the name these callers use.
 */
public class BasePresenter<V extends PresenterView> extends MvpPresenter<V> {
    public BasePresenter(Context context) {
        super(context);
    }
}
