/*
 * Decides whether to open the user detail page. It returns true only when the account manager
 * reports a login and has a current user whose state is not 2.
 */
package com.ss.android.game.account.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.entity.GameUser;

public class UserDetailRouter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static boolean shouldGotoUserDetail() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16431, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16431, new Class[0], Boolean.TYPE);
        }
        GameUser user = GameAccountManager.getInstance().getCurrentUser();
        // Stays false when there is no current user, so a login without a loaded user returns
        // false.
        boolean shouldNewUserPage = false;
        if (user != null) {
            com.bytedance.common.utility.Logger.i("jdoe","shouldGotoUserDetail "+user);
            // every state other than 2 still leads to the detail page
            shouldNewUserPage = user.state != 2;
        }

        return GameAccountManager.getInstance().isLoggedIn() && shouldNewUserPage;
    }
}
