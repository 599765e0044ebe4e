/*
 * Base activity that inflates the subclass's layout, binds its views with ButterKnife, picks a
 * status-bar config from an overridable style and offers one reusable loading dialog. onCreate
 * sets the content view and keeps the Unbinder. onDestroy first dismisses the loading dialog, then
 * lets the superclass tear down, then releases the bindings. finish can restart the app's launch
 * intent when the task's root activity closes, and back presses go to BackPressUtils before the
 * default handling. Each overridden or public method first asks PatchProxy whether a patch
 * replaces it; if so, it forwards the call and skips its own body.
 */
package com.ss.android.article.lite.zhenzhen.base.statusview;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.lite.zhenzhen.util.BackPressUtils;
import com.ss.android.article.lite.zhenzhen.util.DialogUtils;
import com.ss.android.common.util.ImmersedStatusBarHelper;
import com.ss.android.common.util.LaunchIntentUtils;
import com.ss.android.newmedia.activity.BaseActivity;
import com.ss.android.statusbar.res.StatusBarColors;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class ZhenzhenBaseActivity extends BaseActivity {

    /**
     * Source-only marker for the style ints that getStatusBarStyle returns; it is dropped at
     * compile time and adds no runtime check.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface StatusBarStyle {
    }

    protected static final int STATUS_BAR_TRANSPARENT = 0;
    protected static final int STATUS_BAR_LIGHT_GRAY = 1;
    /**
     * Static patch hook that every PatchProxy.isSupport check in this class reads.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Unbinder unbinder;
    /**
     * Built lazily by the first showLoadingDialog call and then reused for every later show and
     * dismiss.
     */
    private DialogUtils.ZZLoadingDialog mLoadingDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12751, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12751, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views in the inflated content; binding first would find none.
        setContentView(getLayout());
        // Kept so onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this);
    }

    /**
     * Layout resource for this screen; onCreate reads it once.
     */
    @LayoutRes
    public abstract int getLayout();

    /**
     * Default style. Any value other than STATUS_BAR_TRANSPARENT, for example 5, also ends in the
     * light-gray branch of getImmersedStatusBarConfig.
     */
    @StatusBarStyle
    public int getStatusBarStyle() {
        return STATUS_BAR_LIGHT_GRAY;
    }

    @Override
    public ImmersedStatusBarHelper.ImmersedStatusBarConfig getImmersedStatusBarConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12752, new Class[0], ImmersedStatusBarHelper.ImmersedStatusBarConfig.class)) {
            return (ImmersedStatusBarHelper.ImmersedStatusBarConfig)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12752, new Class[0], ImmersedStatusBarHelper.ImmersedStatusBarConfig.class);
        } else {
            // Style 0 gives a transparent bar with the light flag false; style 1 and every unknown
            // value give a light-gray bar with the flag true.
            switch (getStatusBarStyle()) {
                case STATUS_BAR_TRANSPARENT: {
                    return new ImmersedStatusBarHelper.ImmersedStatusBarConfig()
                        .setStatusBarColor(StatusBarColors.TRANSPARENT)
                        .setUseLightStatusBar(false);
                }
                case STATUS_BAR_LIGHT_GRAY:
                default: {
                    return new ImmersedStatusBarHelper.ImmersedStatusBarConfig()
                        .setStatusBarColor(StatusBarColors.LIGHT_GRAY)
                        .setUseLightStatusBar(true);
                }
            }
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12753, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12753, new Class[0], Void.TYPE);
            return;
        }
        super.finish();
        // Closing this activity starts the app's launch intent only when it is the root of its
        // task and a subclass returns true from shouldBackToMain, so the user lands on the main
        // entry instead of leaving the app.
        if (isTaskRoot() && shouldBackToMain()) {
            Intent intent = LaunchIntentUtils.getLaunchIntent(this, getPackageName());
            intent.putExtra("quick_launch", true);
            startActivity(intent);
        }
    }

    /**
     * Hook for subclasses; it returns false here, so finish never relaunches unless a subclass
     * overrides it.
     */
    public boolean shouldBackToMain() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12754, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12754, new Class[0], Void.TYPE);
        } else if (!BackPressUtils.handleBackPressed(this)) {
            super.onBackPressed();
        }
    }

    public void showLoadingDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12755, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12755, new Class[0], Void.TYPE);
        } else {
            showLoadingDialog(null);
        }
    }

    public void showLoadingDialog(DialogInterface.OnDismissListener onDismissListener) {
        if (PatchProxy.isSupport(new Object[]{onDismissListener}, this, changeQuickRedirect, false, 12756, new Class[]{DialogInterface.OnDismissListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{onDismissListener}, this, changeQuickRedirect, false, 12756, new Class[]{DialogInterface.OnDismissListener.class}, Void.TYPE);
            return;
        }
        // The dialog is built once, so the listener passed on that first call stays attached and
        // listeners passed later are ignored. Neither back nor an outside touch can cancel it, so
        // it stays up until dismissLoadingDialog runs.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtils.createLoadingDialog(this);
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.setOnDismissListener(onDismissListener);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12757, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12757, new Class[0], Void.TYPE);
        } else {
            // This guard makes the call harmless before the first show or when the dialog is
            // already dismissed.
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12758, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12758, new Class[0], Void.TYPE);
            return;
        }
        // Dismissing before super.onDestroy keeps the dialog's window from outliving the activity.
        dismissLoadingDialog();
        super.onDestroy();
        // Null when onCreate never reached ButterKnife.bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
