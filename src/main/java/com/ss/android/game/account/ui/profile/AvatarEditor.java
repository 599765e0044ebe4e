/*
 * Presenter for the first-launch profile screen: it fetches a random role (avatar URL and name)
 * for the view, remembers the last one shown, and on start registers that role through
 * GameAccountManager.initUser. Fetch results come back through UserFetchCallback, which hides
 * loading and sets currentUser. The initUser result goes to AvatarUploadCallback. loadRandomUser
 * and startGame both show loading on the view before their request.
 */
package com.ss.android.game.account.ui.profile;

import android.content.Intent;
import android.os.Bundle;

import com.bytedance.frameworks.base.mvp.Presenter;
import com.bytedance.frameworks.base.mvp.PresenterView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.model.entity.GameUser;

import java.util.HashMap;
import java.util.Map;

public class AvatarEditor implements Presenter {
    public static ChangeQuickRedirect patchRedirect;
    ProfileView view;
    /**
     * This stays null until a fetch succeeds while the view is active, and startGame refuses to go
     * on while it is null.
     */
    GameUser currentUser;
    /**
     * The singleton is taken once, when the presenter is built.
     */
    private GameAccountManager accountManager = GameAccountManager.getInstance();

    public AvatarEditor(ProfileView view) {
        this.view = view;
    }

    @Override
    public void onCreate(Bundle savedState, Bundle arguments) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSaveInstance(Bundle outState) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void bindView(ProfileView view) {

    }

    @Override
    public void attachView(PresenterView presenterView) {
        bindView((ProfileView) presenterView);
    }

    public void loadRandomUser() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16553, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16553, new Class[0], Void.TYPE);
            return;
        }
        view.showLoading();
        // Each call requests a new random role; the result replaces currentUser only on success.
        accountManager.fetchRandomRole(new UserFetchCallback(this));
    }

    @Override
    public void detachView() {

    }

    public void startGame() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16554, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16554, new Class[0], Void.TYPE);
        } else if (currentUser != null) {
            Map<String, Object> params = new HashMap<>();
            // The request map carries just two keys, avatar and name, both taken from the fetched
            // role.
            params.put("avatar", currentUser.avatarUrl);
            params.put("name", currentUser.name);
            view.showLoading();
            accountManager.initUser(params, new AvatarUploadCallback(this));
        } else {
            view.showToast("获取用户名头像失败，请重试");
        }
    }

    public void cancel() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16555, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16555, new Class[0], Void.TYPE);
        } else {
            this.view.finishPage();
        }
    }
}
