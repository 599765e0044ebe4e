/*
 * Drives the profile-editing screen: it shows the current account in the view, runs avatar picking
 * through an AvatarPicker, and uploads edited fields through GameAccountManager. The picker
 * reports back in two ways: onUploadStart through the AvatarPicker.Callback interface, and upload
 * results as Messages delivered by a WeakHandler2 to handleMsg. Saving shows progress and hands
 * the outcome to a SaveResultCallback, which reads this presenter's view and activity fields
 * directly. Activity results reach the picker only when they are forwarded through
 * onActivityResult.
 */
package com.ss.android.game.account.ui.binding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.bytedance.common.utility.collection.WeakHandler2;
import com.bytedance.frameworks.base.mvp.Presenter;
import com.bytedance.frameworks.base.mvp.PresenterView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.app.AvatarPicker;
import com.ss.android.account.model.ImageModel;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.game.account.model.GameAccountManager;

import java.util.Map;

public class EditInfoPresenter implements WeakHandler2.HandlerCallback, Presenter, AvatarPicker.Callback {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Package-private so SaveResultCallback can hide progress and show the failure toast on it.
     */
    EditInfoView view;
    /**
     * Used for toasts, and finished by SaveResultCallback after a successful save.
     */
    Activity activity;
    private AvatarPicker avatarPicker;

    public EditInfoPresenter(EditInfoView view, Activity activity, Fragment fragment) {
        this.view = view;
        this.activity = activity;
        // The handler wraps this presenter so picker messages land in handleMsg; this presenter is
        // also the picker's Callback and receives onUploadStart.
        this.avatarPicker = new AvatarPicker(activity, fragment, new WeakHandler2(this), this);
    }

    public void showCurrentUser() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16470, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16470, new Class[0], Void.TYPE);
            return;
        }
        // Pushes whatever GameAccountManager currently holds as the current user to the view.
        view.showUserInfo(GameAccountManager.getInstance().getCurrentUser());
    }

    public void pickAvatar() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16471, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16471, new Class[0], Void.TYPE);
        } else {
            this.avatarPicker.chooseAvatar();
        }
    }

    public void saveUser(Map<String, Object> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, patchRedirect, false, 16472, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{params}, this, patchRedirect, false, 16472, new Class[]{Map.class}, Void.TYPE);
        } else if (params != null) {
            // A null map is ignored without showing progress; otherwise the progress shown here is
            // hidden by SaveResultCallback when the upload answers.
            view.showProgress();
            GameAccountManager.getInstance().uploadUser(params, new SaveResultCallback(this));
        }
    }

    @Override
    public void handleMsg(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, patchRedirect, false, 16473, new Class[]{Message.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, patchRedirect, false, 16473, new Class[]{Message.class}, Void.TYPE);
            return;
        }
        // Progress is hidden for every message, including unknown codes, which balances the
        // showProgress from onUploadStart.
        view.hideProgress();
        switch (msg.what) {
            case AvatarPicker.MSG_UPLOAD_OK:
                // A success message whose obj is not an ImageModel is dropped silently, and the
                // old avatar stays on screen.
                if (msg.obj instanceof ImageModel) {
                    ImageModel imageModel = (ImageModel) msg.obj;
                    view.showAvatar(imageModel.getLocalUri(), imageModel.getUriStr());
                }
                break;
            case AvatarPicker.MSG_UPLOAD_FAILED:
                ToastUtils.showToast(activity, "获取头像失败");
                break;
            default:
                break;
        }
    }

    @Override
    public void onUploadStart() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16474, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16474, new Class[0], Void.TYPE);
        } else {
            // Called by the AvatarPicker when an upload begins; the matching hide happens in
            // handleMsg.
            view.showProgress();
        }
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

    public void bindView(EditInfoView view) {

    }

    @Override
    public void attachView(PresenterView presenterView) {
        bindView((EditInfoView) presenterView);
    }

    @Override
    public void detachView() {

    }

    @Override
    public void onSaveInstance(Bundle outState) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, patchRedirect, false, 16475, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, patchRedirect, false, 16475, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        } else {
            // Every result is passed on unfiltered; this presenter makes no request-code check of
            // its own.
            avatarPicker.onActivityResult(requestCode, resultCode, data);
        }

    }
}
