/*
 * Provides the title-menu entry labelled 分享 with key share. Tapping it sends an onShareAppMessage
 * message with a null payload to the mini-app's JS core.
 */
package com.ss.android.appbrand;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tt.miniapp.AppbrandApplication;
import com.tt.miniapphost.titlemenu.ITitleMenuItem;

public class ShareMenuItem implements ITitleMenuItem {
    public static ChangeQuickRedirect patchRedirect;

    final GameAppbrandInitializer host;

    /**
     * Created by GameAppbrandInitializer.createTitleMenuItems.
     */
    ShareMenuItem(GameAppbrandInitializer host) {
        this.host = host;
    }


    @Override
    public String getName() {
        return "分享";
    }

    @Override
    public String getKey() {
        return "share";
    }

    @Override
    public void onItemClick() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 15951, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 15951, new Class[0], Void.TYPE);
            return;
        }
        AppbrandApplication.getInst().getV8JsBridge().sendMsgToJsCore("onShareAppMessage", (String) null);
    }
}
