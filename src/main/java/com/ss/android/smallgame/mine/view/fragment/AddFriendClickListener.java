/*
 * Handles taps on the user homepage's back image, header image and add-friend button, and tells
 * them apart by comparing the clicked view with the fragment's fields. The add-friend path needs a
 * logged-in account with a current user; otherwise it opens the login dialog and stops. With a
 * current user it logs an "add_friend" event when enough profile data is present. It then fills in
 * a greeting if none is stored, hands the greeting to the fragment's pullRefreshLayout and sets
 * the fragment's isAdded flag.
 */
package com.ss.android.smallgame.mine.view.fragment;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.EventLogger;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.common.ThrottledClickListener;
import com.ss.android.smallgame.dialog.GameLoginDialog;

public class AddFriendClickListener extends ThrottledClickListener {
   /**
    * Patch redirect that PatchProxy checks before the listener's own body runs.
    */
   public static ChangeQuickRedirect changeQuickRedirect;
   final UserHomepageFragment fragment;

   AddFriendClickListener(UserHomepageFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onSingleClick(View view) {
      // If PatchProxy supports a patch for this method, accessDispatch handles the call and none
      // of the branches below run.
      if(PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 21330, new Class[]{View.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 21330, new Class[]{View.class}, Void.TYPE);
      } else if(view == this.fragment.backImage) {
         this.fragment.getActivity().finish();
      } else if(view == this.fragment.headerImage) {
         this.fragment.showMorePopup(this.fragment.headerImage);
         // The header tap anchors the more-options popup at the header image and also sets the
         // fragment's isDeleted flag.
         this.fragment.isDeleted = true;
      } else if(view == this.fragment.addFriendButton) {
         // Both checks are needed because being logged in does not by itself give a user object,
         // and the current user is read right after this.
         if(!GameAccountManager.getInstance().isLoggedIn() || GameAccountManager.getInstance().getCurrentUser() == null) {
            GameLoginDialog.showLoginDialog(this.fragment.getActivity(), this.fragment.getString(R.string.sg_login_required_add_friend), "user", "friend_request", "add_friend");
            return;
         }

         GameUser currentUser = GameAccountManager.getInstance().getCurrentUser();
         // The event is logged only when the current user has a non-empty gender and the viewed
         // profile is loaded; if not, logging is skipped but the greeting input still opens.
         if(currentUser != null && !TextUtils.isEmpty(currentUser.gender) && this.fragment.user != null) {
            boolean sameGender = currentUser.gender.equals(this.fragment.user.gender);

            String eventName = "add_friend";
            JsonParamsBuilder params = (new JsonParamsBuilder()).put("user_id", String.valueOf(this.fragment.user.userId));
            byte value;
            // Only "female" maps to 2; any other value, null included, maps to 1.
            if("female".equals(this.fragment.user.gender)) {
               value = 2;
            } else {
               value = 1;
            }

            params = params.put("user_gender", Integer.valueOf(value));
            // A negative id is logged as an AI user: userId -5 gives is_ai 1, and any id of 0 or
            // more gives 0.
            if(this.fragment.user.userId < 0L) {
               value = 1;
            } else {
               value = 0;
            }

            params = params.put("is_ai", Integer.valueOf(value));
            // Two "female" users give is_heterosexual 0, while "female" against "male" or null
            // gives 1.
            if(sameGender) {
               value = 0;
            } else {
               value = 1;
            }

            params = params.put("is_heterosexual", Integer.valueOf(value));
            EventLogger.onEvent(eventName, params.put("position", "homepage").getJson());
         }

         this.fragment.pullRefreshLayout.setMaxLength(40);
         // The default greeting is built only when extraInfo is empty, so a draft saved by
         // HomepageCallback.onCancel is reused on the next tap.
         if(currentUser != null && TextUtils.isEmpty(this.fragment.extraInfo)) {
            this.fragment.extraInfo = this.fragment.getString(R.string.sg_add_friend_greeting_prefix) + currentUser.name + this.fragment.getString(R.string.sg_add_friend_greeting_suffix);
         }

         this.fragment.pullRefreshLayout.fillFromText(view, this.fragment.extraInfo, R.string.sg_add_friend_input_hint);
         this.fragment.isAdded = true;
      }

   }
}
