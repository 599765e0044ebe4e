/*
 * Classifies a game bean for display as PVP or single-player, accepting either the bean's own flag
 * or the concrete class chosen by GameJsonFactory's deserializer.
 */
package com.ss.android.common.smallgame;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GameTypeChecks {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 判断是否是pvp显示
     */
    public static boolean isPvpGame(BaseGameBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, null, patchRedirect, true, 14945, new Class[]{BaseGameBean.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{bean}, null, patchRedirect, true, 14945, new Class[]{BaseGameBean.class}, Boolean.TYPE)).booleanValue();
        }
        // A null bean throws; a bean flagged neither way and of neither subclass returns false.
        return bean.isPVPGame() || bean instanceof GameBean;
    }

    /**
     * 判断是否是单机显示
     */
    public static boolean isAloneGame(BaseGameBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, null, patchRedirect, true, 14946, new Class[]{BaseGameBean.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{bean}, null, patchRedirect, true, 14946, new Class[]{BaseGameBean.class}, Boolean.TYPE)).booleanValue();
        }
        // GameJsonFactory's serializer checks this first, so a bean passing both checks is written
        // as AloneGameBean.
        return bean.isAloneGame() || bean instanceof AloneGameBean;
    }

}
