/*
 * Callback for the friendship check that ProfileClickListener starts. Both outcomes dismiss the
 * fragment's loading dialog, route to the profile page with the tapped user serialised to JSON and
 * enter_from set to friend_notify, and report the avatar click with the row position. Success also
 * passes the check result as isFriend and reports that result. Failure omits isFriend, toasts the
 * error message and reports false.
 */
package com.ss.android.smallgame.friend.request;

import com.bytedance.article.adapter.GsonManager;
import com.bytedance.router.SchemeRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.smallgame.friend.data.ResponseCallback;

public class ProfileCallback implements ResponseCallback {
    public static ChangeQuickRedirect patchRedirect;

    final ProfileClickListener listener;

    ProfileCallback(ProfileClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // The cast assumes the check returns a Boolean; any other type throws ClassCastException
        // here.
        onProfileLoaded(requestCode, (Boolean) result);
    }

    public void onProfileLoaded(int requestCode, Boolean result) {
        if (PatchProxy.isSupport(new Object[]{requestCode, result}, this, patchRedirect, false, 20790, new Class[]{Integer.TYPE, Boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, result}, this, patchRedirect, false, 20790, new Class[]{Integer.TYPE, Boolean.class}, Void.TYPE);
        } else {
            // Dismissed first so the dialog shown by ProfileClickListener does not stay over the
            // profile page.
            listener.adapter.fragment.loadingDialog.dismiss();
            SchemeRouter.buildRoute(listener.adapter.context, "//sg_mine_activity")
                    .withParam("userInfo", GsonManager.getInstance().toJson(listener.user))
                    .withParam("enter_from", "friend_notify")
                    .withParam("isFriend", result)
                    .open();
            // result is unboxed to a boolean here and logged as is_friend.
            listener.adapter.fragment.reportAvatarClick(listener.user, listener.position, result);
        }
    }

    @Override
    public void onFailed(int requestCode, String errorMsg) {
        if (PatchProxy.isSupport(new Object[]{requestCode, errorMsg}, this, patchRedirect, false, 20791, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, errorMsg}, this, patchRedirect, false, 20791, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        } else {
            // A failed check still opens the profile, only without the isFriend flag.
            listener.adapter.fragment.loadingDialog.dismiss();

            SchemeRouter.buildRoute(listener.adapter.context, "//sg_mine_activity")
                    .withParam("userInfo", GsonManager.getInstance().toJson(listener.user))
                    .withParam("enter_from", "friend_notify")
                    .open();
            ToastUtils.showToast(listener.adapter.fragment.getContext(),
                    errorMsg);

            // Reported as not a friend because the check gave no answer.
            listener.adapter.fragment.reportAvatarClick(listener.user, listener.position, false);
        }
    }
}
