/*
 * Consumes a fetched GameUser to update the manager's login state, then may open the login screen.
 * A result other than code 2 that carries a user copies the user's state into loginStage and
 * notifies user listeners. It also starts an async logout when the userId is 0. Code 2 or a
 * missing user instead sets the random-user flag to match whether the manager is logged in. The
 * routing check runs after every outcome.
 */
package com.ss.android.game.account.model;

import android.content.Context;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.entity.GameUser;

public class UserInfoCallback implements GameAccountManager.ResultCallback<GameUser> {

    final GameAccountManager manager;
    final Context context;

    UserInfoCallback(GameAccountManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void onResult(int code, @Nullable GameUser data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), data}, this, changeQuickRedirect, false, 16409, new Class[]{Integer.TYPE, GameUser.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), data}, this, changeQuickRedirect, false, 16409, new Class[]{Integer.TYPE, GameUser.class}, Void.TYPE);
            return;
        }
        if (code != 2) {
            if (data != null) {
                manager.loginStage = data.state;
                manager.notifyUserChanged();
                if (data.userId == 0) {
                    manager.logoutAsync(null);
                }
                com.bytedance.common.utility.Logger.d("GameAccountManager", "UserId = " + data.userId);
            } else {
                manager.setRandomUser(manager.loggedIn);
            }
        } else {
            manager.setRandomUser(manager.loggedIn);
        }
        if (UserDetailRouter.shouldGotoUserDetail()) {
            // Opens GameLoginActivity with extraEntry 2 and extra_use_local_data true. Whether it
            // opens depends only on UserDetailRouter, not on the result code.
            com.bytedance.router.SchemeRouter.buildRoute(context, "//GameLoginActivity")
                    .withParam("extraEntry", 2)
                    .withParam("extra_use_local_data", true)
                    .open();
        }
    }
}
