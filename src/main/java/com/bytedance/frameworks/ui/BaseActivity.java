/*
 * Base activity that restores and saves Icepick-annotated fields alongside the framework's own
 * state, and lets AutoLayoutHelper create views before the default path does. It also offers a
 * main-thread Handler and a way to defer work to the UI thread. Each overridden method checks
 * PatchProxy first and, when it accepts the call, skips its own body.
 */
package com.bytedance.frameworks.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import icepick.Icepick;

import im.quar.autolayout.utils.AutoLayoutHelper;

public abstract class BaseActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on first use by getHandler; it is volatile so the double-checked lock publishes a
     * fully built Handler to other threads.
     */
    private volatile Handler mHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2678, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2678, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the annotated fields are filled in once the activity's base
        // state is restored; savedInstanceState is null on a first launch.
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{name, context, attrs}, this, changeQuickRedirect, false, 2679, new Class[]{String.class, Context.class, AttributeSet.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{name, context, attrs}, this, changeQuickRedirect, false, 2679, new Class[]{String.class, Context.class, AttributeSet.class}, View.class);
        }
        // A null result means AutoLayoutHelper does not handle this tag, so default view creation
        // takes over.
        View view = AutoLayoutHelper.createAutoLayoutView(name, context, attrs);
        if (view == null) {
            return super.onCreateView(name, context, attrs);
        }
        return view;
    }

    public Context getContext() {
        return this;
    }

    /**
     * Returns one Handler per activity, bound to the main looper, so posted work runs on the UI
     * thread whichever thread calls this.
     */
    public Handler getHandler() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2680, new Class[0], Handler.class)) {
            return (Handler) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2680, new Class[0], Handler.class);
        }
        if (this.mHandler == null) {
            // The second null check inside the lock stops two threads from each creating a
            // Handler.
            synchronized (this) {
                if (this.mHandler == null) {
                    this.mHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return this.mHandler;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2681, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2681, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(savedInstanceState);
        // Fields are written after super so they go into the same bundle the framework saves.
        Icepick.saveInstanceState(this, savedInstanceState);
    }

    public void delayLoad(Runnable runnable) {
        if (PatchProxy.isSupport(new Object[]{runnable}, this, changeQuickRedirect, false, 2682, new Class[]{Runnable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{runnable}, this, changeQuickRedirect, false, 2682, new Class[]{Runnable.class}, Void.TYPE);
        } else {
            // Posting to the decor view runs the runnable later on the UI thread instead of inside
            // the current call.
            getWindow().getDecorView().post(runnable);
        }
    }
}
