/*
 * Applies a quick-login result to the view on the presenter's handler, using the code and message
 * captured by QuickLoginCallback.
 */
package com.ss.android.game.account.ui.login;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.ToastUtils;

public class QuickLoginRunnable implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    final QuickLoginCallback parent;
    final String message;
    final int resultCode;

    QuickLoginRunnable(QuickLoginCallback parent, int resultCode, String message) {
        this.parent = parent;
        this.resultCode = resultCode;
        this.message = message;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 16531, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 16531, new Class[0], Void.TYPE);
        } else if (this.parent.receiver.presenter.view.isActive()) {
            this.parent.receiver.presenter.view.hideLoading();
            if (this.resultCode == 1) {
                this.parent.receiver.presenter.view.showBindingInput();
            } else if (this.resultCode == 3) {
                this.parent.receiver.presenter.view.showLoginSdkPage();
            } else if (this.resultCode == 0) {
                this.parent.receiver.presenter.trackLoginSuccess();
                ((Activity) this.parent.receiver.presenter.context).finish();
            }
            // Unlike LoginCallback, the message toast here depends on the view still being active.
            if (!TextUtils.isEmpty(this.message)) {
                ToastUtils.showToast(this.parent.receiver.presenter.context, this.message);
            }
        }
    }
}
