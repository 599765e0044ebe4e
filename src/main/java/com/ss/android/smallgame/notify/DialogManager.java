/*
 * Handles notification routes that show an in-app dialog or run an action, chosen by the intent's
 * type extra. NotifyRoute creates this class by reflection from the route's target class name and
 * calls handle with the route intent. The handler then does one of four things: shows the login or
 * share dialog, asks the main activity to reload its game list, or sends a local task broadcast.
 */
package com.ss.android.smallgame.notify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.bytedance.router.annotation.RouteUri;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.dialog.GameLoginDialog;
import com.ss.android.smallgame.main.view.SmallGameMainActivity;

@RouteUri("//bt.notify/dialog")
public class DialogManager implements NotifyRoute.RouteHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handle(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, 21362, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, 21362, new Class[]{Context.class, Intent.class}, Void.TYPE);
        } else if ((context instanceof Activity) && intent != null) {
            Activity activity = (Activity) context;
            String type = intent.getStringExtra("type");
            String title = intent.getStringExtra("title");
            // A missing title becomes an empty string, and only the login branch uses it.
            if (title == null) {
                title = "";
            }
            if (type == null) {
                return;
            }
            // Types match case-insensitively, so "LOGIN" and "login" both show the dialog; an
            // unknown type passes every branch and does nothing.
            if (type.equalsIgnoreCase("login")) {
                GameLoginDialog.showLoginDialog(activity, title, "", "", "");
            } else if (type.equalsIgnoreCase("checkin")) {
                // The game list refresh happens only when the current activity is the main game
                // screen; on any other screen checkin is ignored.
                if (activity instanceof SmallGameMainActivity) {
                    ((SmallGameMainActivity) activity).requestGameList(true);
                }
            } else if (type.equalsIgnoreCase("share")) {
                ShareDialog shareDialog = new ShareDialog(activity);
                shareDialog.setInviteMode(false);
                shareDialog.setShareCount(0);
                shareDialog.show();
            } else if (type.equalsIgnoreCase("task")) {
                // The broadcast goes through LocalBroadcastManager, so only receivers registered
                // in this app for this action see it.
                Intent taskIntent = new Intent("ss_global_push_message");
                taskIntent.putExtra("open_url", "task");
                LocalBroadcastManager.getInstance(activity).sendBroadcast(taskIntent);
            }
        }
    }
}
