/*
 * Listener for the DateInputDialog that serves as the homepage's text input. Submitting passes the
 * entered text and the profile user to the presenter's addFriend. Cancelling copies the current
 * input back into the fragment's extraInfo, and selecting a view shows a tip toast.
 */
package com.ss.android.smallgame.mine.view.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.widget.datepicker.DateInputDialog;
import com.ss.base.ui.resources.BaseResources;

public class HomepageCallback implements DateInputDialog.InputListener {
   public static ChangeQuickRedirect changeQuickRedirect;
   final UserHomepageFragment fragment;

   HomepageCallback(UserHomepageFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onCancel() {
      // If PatchProxy supports a patch for this method, accessDispatch handles the call and the
      // body below is skipped.
      if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21329, new Class[0], Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21329, new Class[0], Void.TYPE);
      } else {
         // Saving the unfinished text keeps it for the next add-friend tap, because
         // AddFriendClickListener builds the default greeting only when extraInfo is empty.
         this.fragment.extraInfo = this.fragment.pullRefreshLayout.getInputText();
      }
   }

   @Override
   public void onSubmit(String text, View view) {
      if(PatchProxy.isSupport(new Object[]{text, view}, this, changeQuickRedirect, false, 21327, new Class[]{String.class, View.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{text, view}, this, changeQuickRedirect, false, 21327, new Class[]{String.class, View.class}, Void.TYPE);
      } else {
         // The text passed here is the submitted text, not extraInfo, so whatever the user edited
         // is what gets sent.
         this.fragment.getPresenter().addFriend(text, this.fragment.user);
      }
   }

   @Override
   public void onViewSelected(View view) {
      if(PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 21328, new Class[]{View.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 21328, new Class[]{View.class}, Void.TYPE);
      } else {
         ToastUtils.showToast(this.fragment.getContext(), BaseResources.view_selected_tip);
      }
   }
}
