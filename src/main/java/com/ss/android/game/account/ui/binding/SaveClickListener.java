/*
 * Logs the info_edit_done event, turns the edit form into a parameter map and hands it to
 * EditInfoPresenter.saveUser.
 */
package com.ss.android.game.account.ui.binding;

import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.util.ClickListener;
import com.ss.android.game.account.ui.util.FormUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the form into the map passed to saveUser. Required fields are enforced only by
 * refreshSaveButton disabling this button.
 */
public class SaveClickListener extends ClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final EditInfoFragment fragment;

    SaveClickListener(EditInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 16458, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 16458, new Class[]{View.class}, Void.TYPE);
            return;
        }
        com.ss.android.smallgame.EventLogger.logBundle("info_edit_done", (Bundle) null);
        Map params = new HashMap();
        String avatarKey = "avatar";
        // A missing avatar URL is sent as an empty string rather than left out.
        Object avatarValue = this.fragment.avatarUrl == null ? "" : this.fragment.avatarUrl;
        params.put(avatarKey, avatarValue);
        // Name and description go in as the views' CharSequence without conversion to String,
        // while gender goes through toApiGender from its display text.
        params.put("name", this.fragment.nameView.getText());
        if (this.fragment.birthday != null) {
            // Milliseconds divided by 1000 give seconds, matching the seconds read in
            // showUserInfo; for example, 1500000000123 becomes 1500000000. With no birthday the
            // key is left out.
            params.put("birthday", Long.valueOf(this.fragment.birthday.getTime() / 1000));
        }
        params.put("gender", FormUtils.toApiGender(this.fragment.genderView.getText().toString()));
        params.put("description", this.fragment.descriptionView.getText());
        ((EditInfoPresenter) this.fragment.getPresenter()).saveUser(params);
    }
}
