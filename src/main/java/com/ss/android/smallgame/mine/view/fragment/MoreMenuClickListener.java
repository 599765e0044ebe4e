/*
 * Handles taps on the homepage's more-options popup. It first dismisses the popup, then acts by
 * view id: it shows the delete-friend dialog, opens a ReportDialog for the profile user, or
 * handles blocking. A user who is already blocked is unblocked through the presenter, and any
 * other user gets the block confirmation dialog.
 */
package com.ss.android.smallgame.mine.view.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.report.ReportDialog;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.common.ThrottledClickListener;

public class MoreMenuClickListener extends ThrottledClickListener {
   public static ChangeQuickRedirect changeQuickRedirect;
   final UserHomepageFragment fragment;

   MoreMenuClickListener(UserHomepageFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onSingleClick(View view) {
      // If PatchProxy supports a patch for this method, accessDispatch handles the call and the
      // body below is skipped.
      if(PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 21331, new Class[]{View.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 21331, new Class[]{View.class}, Void.TYPE);
      } else {
         // The popup is closed before any dialog opens. It is checked for null and for being shown
         // because it may never have been created.
         if(this.fragment.morePopupWindow != null && this.fragment.morePopupWindow.isShowing()) {
            this.fragment.morePopupWindow.dismiss();
         }

         // An id that matches none of the three items does nothing beyond closing the popup.
         if(view.getId() == R.id.tv_delete_friend) {
            this.fragment.showDeleteFriendDialog();
         } else if(view.getId() == R.id.tv_report) {
            if(this.fragment.user == null) {
               if(this.fragment.getContext() != null) {
                  ToastUtils.showToast(this.fragment.getContext(), this.fragment.getContext().getResources().getString(R.string.sg_user_info_unavailable));
               }

            } else {
               // A new ReportDialog is built on each tap and replaces the earlier reportManager;
               // it gets the fragment's reportReasons and the user id.
               this.fragment.reportManager = new ReportDialog(this.fragment.getActivity(), this.fragment.reportReasons, this.fragment.user.userId);
               this.fragment.reportManager.show();
            }
         } else if(view.getId() == R.id.tv_block) {
            // isBlocked picks the direction: when true, the user is unblocked at once with no
            // confirmation, and when false, blocking goes through showBlockDialog.
            if(this.fragment.isBlocked) {
               if(this.fragment.user == null) {
                  if(this.fragment.getContext() != null) {
                     ToastUtils.showToast(this.fragment.getContext(), this.fragment.getContext().getResources().getString(R.string.sg_user_info_unavailable));
                  }

               } else {
                  this.fragment.getPresenter().unblockFriend(this.fragment.user.userId);
               }
            } else {
               this.fragment.showBlockDialog();
            }
         }
      }

   }
}
