/*
 * Dialog button listener that records a no with the MessageManager singleton, passing false and
 * true. It differs from AgreeClickListener only in the first argument. The button index and the
 * stored activity are not used.
 */
package com.ss.android.newmedia.activity;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.newmedia.message.MessageManager;

/**
 * 用户点击了不同意，把选择交给消息管理器
 */
public class DisagreeClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    final AbsSplashActivity activity;

    DisagreeClickListener(AbsSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // An installed patch returns early, and the choice is then not passed on here.
        if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, 18791, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, 18791, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        MessageManager.getInstance().onUserChoice(Boolean.valueOf(false), true);
    }

}
