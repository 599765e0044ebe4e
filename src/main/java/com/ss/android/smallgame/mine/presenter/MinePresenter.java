/*
 * Bare presenter that binds a plain PresenterView to a Context and adds no behaviour of its own.
 */
package com.ss.android.smallgame.mine.presenter;

import android.content.Context;

import com.bytedance.frameworks.base.mvp.MvpPresenter;
import com.bytedance.frameworks.base.mvp.PresenterView;

public class MinePresenter extends MvpPresenter<PresenterView> {
    public MinePresenter(Context context) {
        super(context);
    }
}
