/*
 * Handles a click in the developer settings screen by setting the activity's long-connection
 * socket address to one fixed test host. It then re-displays both addresses for the user to check.
 */
package com.ss.android.smallgame.setting;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DevWsAddress1Listener implements View.OnClickListener{
    public static ChangeQuickRedirect changeQuickRedirect;

    final DevelopActivity activity;

    DevWsAddress1Listener(DevelopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When a hot patch is installed for this method, the call is forwarded to it and the body
        // below is skipped.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 21394, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 21394, new Class[]{View.class}, Void.TYPE);
            return;
        }
        activity.wsAddress = "ws://10.15.94.19:5998/ws/v2";
        // The game-list address is shown as already stored, so only the socket part of the text
        // changes on this click.
        activity.infoText.setText("设置长链接地址是：" + activity.wsAddress +"\n游戏列表地址是："
                + activity.gameListUrl + "\n没问题的话请按确定并重启，输入错误请清除");
    }
}
