/*
 * Binds a Presenter to the fragment's lifecycle on top of BaseLayoutFragment. The presenter is
 * created in onCreate and attached and started in onPrepare while the view is built. It then
 * receives each later callback (start, resume, pause, stop, save, activity result) after the
 * matching super call, and is destroyed and detached in onDestroyView. Because the field is not
 * cleared there, a fragment whose view is recreated reuses the same presenter and reattaches it in
 * onPrepare. Every override first checks PatchProxy, here against mvpRedirect.
 */
package com.bytedance.frameworks.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.bytedance.frameworks.base.mvp.Presenter;
import com.bytedance.frameworks.base.mvp.PresenterView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BaseMvpFragment<P extends Presenter> extends BaseLayoutFragment implements PresenterView {
    public static ChangeQuickRedirect mvpRedirect;
    private P presenter;

    /**
     * Must return non-null; the lifecycle methods below call the presenter without null checks.
     */
    @NonNull
    public abstract P createPresenter(Context context);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, mvpRedirect, false, 2692, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, mvpRedirect, false, 2692, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The presenter is only created when absent, so a second onCreate on the same instance
        // keeps the existing one. getActivity() is passed as the context.
        if (this.presenter == null) {
            this.presenter = createPresenter(getActivity());
        }
    }

    /**
     * final so subclasses cannot skip attaching the presenter. It runs from onCreateView, so the
     * presenter gets the view before initParams, initData and initListeners.
     */
    @Override
    public final void onPrepare(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, mvpRedirect, false, 2693, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, mvpRedirect, false, 2693, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        this.presenter.attachView(this);
        // Passes the fragment arguments and the restored bundle, which is null on a first
        // creation.
        this.presenter.onCreate(getArguments(), savedInstanceState);
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, mvpRedirect, false, 2694, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, mvpRedirect, false, 2694, new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        this.presenter.onStart();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, mvpRedirect, false, 2695, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, mvpRedirect, false, 2695, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        this.presenter.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, mvpRedirect, false, 2696, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, mvpRedirect, false, 2696, new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        this.presenter.onPause();
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, mvpRedirect, false, 2697, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, mvpRedirect, false, 2697, new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        this.presenter.onStop();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, mvpRedirect, false, 2698, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, mvpRedirect, false, 2698, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroyView();
        // onDestroy is called while the view is still attached, and only then is it detached.
        this.presenter.onDestroy();
        this.presenter.detachView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, mvpRedirect, false, 2699, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, mvpRedirect, false, 2699, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(outState);
        // Called after super, so Icepick's fields and the presenter's entries go into the same
        // outState bundle.
        this.presenter.onSaveInstance(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The int codes are boxed to fit PatchProxy's Object array, while Integer.TYPE records
        // their primitive type.
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, mvpRedirect, false, 2700, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, mvpRedirect, false, 2700, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        this.presenter.onActivityResult(requestCode, resultCode, data);
    }

    public P getPresenter() {
        return this.presenter;
    }
}
