/*
 * Confirm callback for a message dialog. On confirm it asks the fragment's presenter to
 * blockFriend using the profile user's id, or it shows an "unavailable" toast when no user is
 * loaded. Cancel does nothing.
 */
package com.ss.android.smallgame.mine.view.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.smallgame.R;
import com.ss.android.widget.dialog.MessageDialog;

public class UnfollowClickListener implements MessageDialog.ConfirmListener {
   public static ChangeQuickRedirect changeQuickRedirect;
   final UserHomepageFragment fragment;

   UnfollowClickListener(UserHomepageFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onCancel() {
   }

   @Override
   public void onConfirm() {
      // If PatchProxy supports a patch for this method, accessDispatch handles the call and the
      // body below is skipped.
      if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21333, new Class[0], Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21333, new Class[0], Void.TYPE);
      } else if(this.fragment.user == null) {
         // The toast is skipped when getContext returns null, as it does for a detached fragment.
         if(this.fragment.getContext() != null) {
            ToastUtils.showToast(this.fragment.getContext(), this.fragment.getContext().getResources().getString(R.string.sg_user_info_unavailable));
         }

      } else {
         this.fragment.getPresenter().blockFriend(this.fragment.user.userId);
      }
   }
}
