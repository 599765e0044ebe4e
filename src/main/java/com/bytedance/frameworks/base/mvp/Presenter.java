package com.bytedance.frameworks.base.mvp;

import android.content.Intent;
import android.os.Bundle;

/**
 * A presenter receives its view and the lifecycle of the screen (activity or fragment) that owns
 * it, in this order: attachView, onCreate, onStart, onResume ... onDestroy, detachView.
 */
public interface Presenter<V extends PresenterView> {
    void attachView(V view);

    void detachView();

    /**
     * @param extras intent extras (activity) or arguments (fragment), may be null
     * @param savedInstanceState state saved by onSaveInstance, null on a fresh start
     */
    void onCreate(Bundle extras, Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onSaveInstance(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
