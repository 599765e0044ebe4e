/*
 * Last step of the save flow: after SaveResultCallback asks GameAccountManager to fetch the user
 * again, this callback has the manager announce that the user changed.
 */
package com.ss.android.game.account.ui.binding;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.model.entity.GameUser;

public class UserRefreshCallback implements GameAccountManager.ResultCallback<GameUser> {
    public static ChangeQuickRedirect patchRedirect;
    final SaveResultCallback saveCallback;

    UserRefreshCallback(SaveResultCallback saveCallback) {
        this.saveCallback = saveCallback;
    }

    @Override
    public void onResult(int resultCode, @Nullable GameUser data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resultCode), data}, this, patchRedirect, false, 16477, new Class[]{Integer.TYPE, GameUser.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resultCode), data}, this, patchRedirect, false, 16477, new Class[]{Integer.TYPE, GameUser.class}, Void.TYPE);
        } else {
            // The announcement is sent for every result code, failures included, and whether or
            // not data is null; neither argument is read.
            GameAccountManager.getInstance().notifyUserChanged();
        }
    }
}
