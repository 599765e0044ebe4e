package com.bytedance.frameworks.base.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Base presenter: keeps the context and the attached view, owns a main-thread Handler and forwards
 * the view and every lifecycle call to the interactors added with addInteractor, in the order
 * they were added, after its own bookkeeping.
 */
public class MvpPresenter<V extends PresenterView> implements Presenter<V> {
    private final Context mContext;
    private V mMvpView;
    private Handler mHandler;
    private final List<Presenter> mInteractors = new ArrayList<>();

    public MvpPresenter(Context context) {
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Null before attachView and after detachView.
     */
    public V getMvpView() {
        return mMvpView;
    }

    public boolean hasMvpView() {
        return mMvpView != null;
    }

    /**
     * Handler on the main looper, created on first use.
     */
    public Handler getHandler() {
        synchronized (this) {
            if (mHandler == null) {
                mHandler = new Handler(Looper.getMainLooper());
            }
            return mHandler;
        }
    }

    /**
     * An interactor is a presenter for one part of the same screen; it gets the same view (which
     * must implement the interactor's view type) and the same lifecycle calls.
     */
    @SuppressWarnings("unchecked")
    public void addInteractor(Presenter interactor) {
        if (interactor == null || mInteractors.contains(interactor)) {
            return;
        }
        mInteractors.add(interactor);
        if (mMvpView != null) {
            interactor.attachView(mMvpView);
        }
    }

    public void removeInteractor(Presenter interactor) {
        mInteractors.remove(interactor);
    }

    public List<Presenter> getInteractors() {
        return mInteractors;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attachView(V view) {
        this.mMvpView = view;
        for (Presenter interactor : new ArrayList<>(mInteractors)) {
            interactor.attachView(view);
        }
    }

    @Override
    public void detachView() {
        for (Presenter interactor : new ArrayList<>(mInteractors)) {
            interactor.detachView();
        }
        this.mMvpView = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onCreate(Bundle extras, Bundle savedInstanceState) {
        for (Presenter interactor : new ArrayList<>(mInteractors)) {
            interactor.onCreate(extras, savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        for (Presenter interactor : new ArrayList<>(mInteractors)) {
            interactor.onStart();
        }
    }

    @Override
    public void onResume() {
        for (Presenter interactor : new ArrayList<>(mInteractors)) {
            interactor.onResume();
        }
    }

    @Override
    public void onPause() {
        for (Presenter interactor : new ArrayList<>(mInteractors)) {
            interactor.onPause();
        }
    }

    @Override
    public void onStop() {
        for (Presenter interactor : new ArrayList<>(mInteractors)) {
            interactor.onStop();
        }
    }

    @Override
    public void onDestroy() {
        for (Presenter interactor : new ArrayList<>(mInteractors)) {
            interactor.onDestroy();
        }
    }

    @Override
    public void onSaveInstance(Bundle outState) {
        for (Presenter interactor : new ArrayList<>(mInteractors)) {
            interactor.onSaveInstance(outState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (Presenter interactor : new ArrayList<>(mInteractors)) {
            interactor.onActivityResult(requestCode, resultCode, data);
        }
    }
}
