/*
 * Handles the random-role fetch started by AvatarEditor.loadRandomUser. It hides loading first. On
 * success it shows the role's avatar and name and stores the role as the editor's currentUser. On
 * failure it shows a fixed retry message.
 */
package com.ss.android.game.account.ui.profile;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.model.entity.GameUser;

public class UserFetchCallback implements GameAccountManager.ResultCallback<GameUser> {
    public static ChangeQuickRedirect patchRedirect;
    final AvatarEditor editor;

    UserFetchCallback(AvatarEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onResult(int resultCode, @Nullable GameUser data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resultCode), data}, this, patchRedirect, false, 16556, new Class[]{Integer.TYPE, GameUser.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resultCode), data}, this, patchRedirect, false, 16556, new Class[]{Integer.TYPE, GameUser.class}, Void.TYPE);
            return;
        }
        editor.view.hideLoading();
        if (resultCode == 0) {
            // A success with null data, or one that arrives after the fragment is detached, is
            // dropped without any message and leaves the previous currentUser in place.
            if ((data != null) && editor.view.isActive()) {
                editor.view.showAvatar(Uri.parse(data.avatarUrl), data.name);
                editor.currentUser = data;
            }
        } else {
            editor.view.showToast("获取用户名头像失败，请重试");
        }
    }
}
