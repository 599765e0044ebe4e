/*
 * Ties an activity to an MVP presenter that subclasses supply through createPresenter. The
 * presenter is created lazily by initPresenter or callPresenterOnCreate and attached to this
 * activity. It then receives each lifecycle, state-saving and activity-result callback after the
 * activity's own super call. Every forwarding method dereferences mPresenter, so one of the two
 * creation methods must run before onStart and the later callbacks. Each method checks PatchProxy
 * first and, when it accepts the call, skips its own body.
 */
package com.bytedance.frameworks.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.bytedance.frameworks.base.mvp.Presenter;
import com.bytedance.frameworks.base.mvp.PresenterView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 基于MVP模式生成的Activity基类
 */
public abstract class BasePresenterActivity<P extends Presenter> extends FrameworkActivity implements PresenterView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must return a presenter and receives this activity as its context. It is called at most once
     * per instance, because both callers check for an existing presenter and mPresenter is never
     * cleared.
     */
    @NonNull
    public abstract P createPresenter(Context context);

    /**
     * Set once by initPresenter or callPresenterOnCreate and still held after detachView.
     */
    private P mPresenter;

    /** The activity itself, for views and helpers that ask their presenter view for a context. */
    public Context getContext() {
        return this;
    }

    /**
     * 框架调用来初始化presenter
     */
    @Override
    public final void initPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2669, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2669, new Class[0], Void.TYPE);
        } else if (mPresenter == null) {
            mPresenter = createPresenter(this);
        }
    }

    /**
     * 框架调用来走presenter.onCreate
     */
    @Override
    public final void callPresenterOnCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2670, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2670, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // Creates the presenter here if initPresenter has not run, so either entry point leaves
        // one in place.
        if (mPresenter == null) {
            mPresenter = createPresenter(this);
        }
        // The view is attached before onCreate so the presenter can reach it while creating; the
        // intent extras are null when the launching intent carried none.
        mPresenter.attachView(this);
        mPresenter.onCreate(getIntent().getExtras(), savedInstanceState);
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2671, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2671, new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        // Forwarded after super, so the presenter sees the activity already started; the same
        // order holds for the callbacks below.
        mPresenter.onStart();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2672, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2672, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2673, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2673, new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2674, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2674, new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        mPresenter.onStop();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2675, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2675, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // onDestroy runs before detachView so the presenter can still reach the view while it
        // tears down.
        mPresenter.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2676, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2676, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(savedInstanceState);
        // The presenter writes its own entries into the same bundle after the activity's state has
        // been saved.
        mPresenter.onSaveInstance(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 2677, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 2677, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode, resultCode and data are passed on unchanged, so the presenter handles the
        // results of requests this activity started.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Null until initPresenter or callPresenterOnCreate has run.
     */
    public P getPresenter() {
        return mPresenter;
    }
}
