/*
 * An MVP presenter for the video capture screen that adds no behaviour of its own. Each lifecycle
 * hook, attachView, detachView and onActivityResult first asks PatchProxy whether a patch covers
 * it. If none does, it forwards its arguments unchanged to MvpPresenter.
 */
package com.ss.android.im.chat.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.frameworks.base.mvp.MvpPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.im.chat.activity.IVideoCaptureView;

/**
 * Typed to IVideoCaptureView through ICapturePresenter, so only that view can be attached.
 */
public class VideoCapturePresenter extends
        MvpPresenter<IVideoCaptureView> implements ICapturePresenter<IVideoCaptureView> {
    /**
     * Patch hook read by PatchProxy in every method below; when a patch covers a method, that
     * method returns right after dispatching to the patch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public VideoCapturePresenter(Context ctx) {
        super(ctx);
    }


    @Override
    public void onCreate(Bundle savedInstanceState, Bundle persistentState) {
        // If a patch handles onCreate, super.onCreate is skipped. A patch replacing this method
        // therefore has to perform the base setup itself.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState, persistentState}, this, changeQuickRedirect, false, 17094, new Class[]{Bundle.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState, persistentState}, this, changeQuickRedirect, false, 17094, new Class[]{Bundle.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void attachView(IVideoCaptureView mvpView) {
        if (PatchProxy.isSupport(new Object[]{mvpView}, this, changeQuickRedirect, false, 17095, new Class[]{IVideoCaptureView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mvpView}, this, changeQuickRedirect, false, 17095, new Class[]{IVideoCaptureView.class}, Void.TYPE);
            return;
        }
        // The view is passed straight to MvpPresenter with no extra wiring.
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17096, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17096, new Class[0], Void.TYPE);
            return;
        }
        // Nothing is released here beyond what MvpPresenter does on detach.
        super.detachView();
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17097, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17097, new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17098, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17098, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17099, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17099, new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17100, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17100, new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17101, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17101, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 17102, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 17102, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        // requestCode, resultCode and data are not examined; the result reaches the base class
        // exactly as received.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
