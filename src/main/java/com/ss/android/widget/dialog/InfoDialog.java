/*
 * Builds its content in onCreate from a fixed layout, then sizes the window to its content,
 * centers it and, on KitKat and later, makes it fullscreen; no text or listeners are set by this
 * class.
 */
package com.ss.android.widget.dialog;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.ui.BaseDialog;
import com.ss.android.res.R;

/**
 * Cancelable dialog showing a centered info layout.
 */
public class InfoDialog extends BaseDialog {
    public static ChangeQuickRedirect quickRedirect;

    public InfoDialog(Activity activity) {
        super(activity, R.style.common_theme_noclosedialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, 22740, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, 22740, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the platform throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_dialog_info);
        // Runs after the content is set; being public, it can also be called later to reapply the
        // window settings.
        configureWindow();
        // The back key may close this dialog, unlike MessageDialog, which turns that off.
        setCancelable(true);
    }

    public void configureWindow() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 22741, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 22741, new Class[0], Void.TYPE);
            return;
        }
        Window window = this.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }
}
