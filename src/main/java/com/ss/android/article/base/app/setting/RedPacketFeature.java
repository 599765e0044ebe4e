/*
 * Decides whether the red packet feature is on by combining the app-wide setting with the local
 * task switch. getInstance returns the object from a Singleton holder fed by
 * RedPacketFeatureFactory. The check keeps no state, so each call reads both sources fresh.
 */
package com.ss.android.article.base.app.setting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.common.util.Singleton;

public class RedPacketFeature {
    private static final Singleton<RedPacketFeature> holder = new RedPacketFeatureFactory();
    public static ChangeQuickRedirect changeQuickRedirect;

    public static RedPacketFeature getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 9147, new Class[0], RedPacketFeature.class)) {
            return (RedPacketFeature) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 9147, new Class[0], RedPacketFeature.class);
        } else {
            return holder.get();
        }
    }

    RedPacketFeature() {
    }

    public boolean isRedPacketEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9148, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9148, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Short-circuit AND: when the app setting is off, AppSwitchSettings is never consulted;
        // e.g. setting true and a task switch never stored gives true, since that switch defaults
        // to on.
        return AppContext.getInstance().getAppSettings().isRedPacketEnable() && AppSwitchSettings.getInstance().isRedPacketTaskSwitch();
    }
}
