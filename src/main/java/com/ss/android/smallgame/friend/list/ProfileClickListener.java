/*
 * Handles a click on the profile area. For a logged-in user, it logs profile_account_click, copies
 * the user id to the clipboard and shows a confirmation toast. A logged-out user is shown the
 * login dialog instead. When a Robust patch is present, it replaces both branches.
 */
package com.ss.android.smallgame.friend.list;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.EventLogger;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.dialog.GameLoginDialog;

public class ProfileClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final FriendListFragment fragment;

    ProfileClickListener(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 20768, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 20768, new Class[]{View.class}, Void.TYPE);
        } else if (GameAccountManager.getInstance().isLoggedIn()) {
            EventLogger.logEvent("profile_account_click");
            // The context and the clipboard service are each null-checked. If either is missing,
            // only the event is logged and no toast appears.
            if (fragment.getContext() != null) {
                ClipboardManager manager = (ClipboardManager) fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (manager != null) {
                    // String concatenation turns the id into text, stored under the clip label
                    // sg_uid. For example, an id of 12345 is copied as "12345".
                    ClipData data = ClipData.newPlainText("sg_uid", GameAccountManager.getInstance().getUserId() + "");
                    manager.setPrimaryClip(data);
                    ToastUtils.showToast(fragment.getContext(), R.string.sg_uid_copied);
                }
            }
        } else {
            //未登陆时点击展现登录弹窗
            GameLoginDialog.showLoginDialog(fragment.getActivity(),
                    fragment.getString(R.string.sg_login_dialog_title), "user", "my_friend", "mine_profile");
        }
    }
}
