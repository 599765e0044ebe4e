package com.bytedance.frameworks.base.mvp;

import android.content.Context;

/**
 * The same presenter base as {@link MvpPresenter}, under the name these callers use.
 */
public class AbsPresenter<V extends PresenterView> extends MvpPresenter<V> {
    public AbsPresenter(Context context) {
        super(context);
    }
}
