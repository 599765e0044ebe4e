/*
 * Result handler for an avatar and profile update started by AvatarEditor. It always hides the
 * editor's loading view first. On success it commits the edited user to GameAccountManager, caches
 * the user as JSON in SettingsStore, then opens the game and closes the page. On failure it only
 * shows a fixed retry toast.
 */
package com.ss.android.game.account.ui.profile;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.prefs.SettingsStore;

public class AvatarUploadCallback implements GameAccountManager.ResultCallback<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final AvatarEditor editor;

    AvatarUploadCallback(AvatarEditor avatarEditor) {
        this.editor = avatarEditor;
    }

    @Override
    public void onResult(int resultCode, @Nullable String resultText) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resultCode), resultText}, this, changeQuickRedirect, false, 16557, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resultCode), resultText}, this, changeQuickRedirect, false, 16557, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        this.editor.view.hideLoading();
        // Only result code 0 counts as success. Every other code goes to the toast.
        if (resultCode == 0) {
            // The edited user becomes the current user before listeners are notified, so they see
            // the new data. Saving comes after that.
            GameAccountManager.getInstance().setCurrentUser(this.editor.currentUser);
            GameAccountManager.getInstance().notifyUserChanged();
            GameAccountManager.getInstance().saveUserInfo();
            // Gson serializes the whole currentUser object, and the SettingsStore entry holds that
            // JSON under a fixed key.
            String json = new Gson().toJson(this.editor.currentUser);
            // Keep a local copy of the updated user info
            SettingsStore.getInstance().putString("randomCacheData/", json);
            // Listeners are notified before the game opens and the page closes.
            this.editor.view.openGame();
            this.editor.view.finishPage();
            return;
        }
        this.editor.view.showToast("设置用户名头像失败，请重试");
    }
}
