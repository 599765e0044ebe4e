/*
 * Receives the outcome of the upload started by EditInfoPresenter.saveUser. On result code 0 it
 * asks GameAccountManager to fetch the user again and closes the activity. On any other code it
 * shows a save-failed toast through the view.
 */
package com.ss.android.game.account.ui.binding;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.game.account.R;

public class SaveResultCallback implements GameAccountManager.ResultCallback<Void> {
    public static ChangeQuickRedirect patchRedirect;
    final EditInfoPresenter presenter;

    SaveResultCallback(EditInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(int resultCode, @Nullable Void data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resultCode), data}, this, patchRedirect, false, 16476, new Class[]{Integer.TYPE, Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resultCode), data}, this, patchRedirect, false, 16476, new Class[]{Integer.TYPE, Void.class}, Void.TYPE);
            return;
        }
        // Progress is hidden first, for both outcomes, which ends the progress shown by saveUser.
        presenter.view.hideProgress();
        // Only 0 counts as success; any other code takes the failure branch, and data is never
        // read.
        if (resultCode == 0) {
            GameAccountManager.getInstance().fetchUser(new UserRefreshCallback(this));
            // Does not wait for fetchUser to return.
            presenter.activity.finish();
        } else {
            presenter.view.showToast(R.string.save_profile_failed);
        }
    }
}
