/*
 * Dialog button listener that records a yes with the shared MessageManager singleton, passing true
 * for both arguments. The button index and the stored activity are not used.
 */
package com.ss.android.newmedia.activity;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.newmedia.message.MessageManager;

/**
 * 用户点击了同意，把选择交给消息管理器
 */
public class AgreeClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    final AbsSplashActivity activity;

    AgreeClickListener(AbsSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // An installed patch replaces the body and returns early, so the choice is not recorded
        // here.
        if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, 18790, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, 18790, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Boolean.valueOf(true) gives the boxed TRUE, the only value that tells this listener
        // apart from DisagreeClickListener.
        MessageManager.getInstance().onUserChoice(Boolean.valueOf(true), true);
    }

}
