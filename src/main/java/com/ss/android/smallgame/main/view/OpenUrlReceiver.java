/*
 * Broadcast receiver that reads the open_url extra and routes it. checkin_dialog combined with the
 * isCheckin extra set to true makes the presenter fetch check-in info, and task opens the task
 * dialog. A missing or empty value, or any other string, is ignored.
 */
package com.ss.android.smallgame.main.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OpenUrlReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect redirect;
    final SmallGameMainActivity activity;

    OpenUrlReceiver(SmallGameMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, redirect, false, 21156, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, redirect, false, 21156, new Class[]{Context.class, Intent.class}, Void.TYPE);
        } else {
            String openUrl = intent.getStringExtra("open_url");
            if (!TextUtils.isEmpty(openUrl)) {
                // isCheckin defaults to false when absent, so checkin_dialog without it does
                // nothing and does not fall through to the task branch.
                boolean isCheckin = intent.getBooleanExtra("isCheckin", false);
                if (openUrl.equals("checkin_dialog") && isCheckin) {
                    this.activity.getPresenter().fetchCheckInInfo(true);
                } else if (openUrl.equals("task")) {
                    this.activity.showTaskDialog();
                }
            }
        }
    }
}
