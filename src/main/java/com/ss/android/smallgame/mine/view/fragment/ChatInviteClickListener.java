/*
 * Opens ChatActivity with the viewed profile's user and logs a "game_invite_click" event. The
 * event carries the user's id, gender code, AI flag and online state, and it adds a
 * gender-difference flag when a current account user exists. If the profile user is not loaded,
 * the listener shows an "unavailable" toast instead.
 */
package com.ss.android.smallgame.mine.view.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.EventLogger;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.im.chat.activity.ChatActivity;
import com.ss.android.smallgame.R;

public class ChatInviteClickListener implements View.OnClickListener {
   public static ChangeQuickRedirect changeQuickRedirect;
   final UserHomepageFragment fragment;

   ChatInviteClickListener(UserHomepageFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      // If PatchProxy supports a patch for this method, accessDispatch handles the click and the
      // body below is skipped.
      if(PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 21334, new Class[]{View.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 21334, new Class[]{View.class}, Void.TYPE);
      } else {
         // isPlaying is set before the null check, so it becomes true even when only the toast
         // appears.
         this.fragment.isPlaying = true;
         if(this.fragment.user == null) {
            // getContext returns null once the fragment is detached, and the toast is then
            // skipped.
            if(this.fragment.getContext() != null) {
               ToastUtils.showToast(this.fragment.getContext(), this.fragment.getContext().getResources().getString(R.string.sg_user_info_unavailable));
            }

         } else {
            Activity activity = this.fragment.getActivity();
            // The chat screen is started before the event is built, so the logging has no effect
            // on navigation.
            ChatActivity.startActivity(activity, this.fragment.user);
            JsonParamsBuilder params = new JsonParamsBuilder();
            params.put("user_id", Long.valueOf(this.fragment.user.userId));
            int gender;
            // gender may be null here. Any value other than "male" is logged as 2.
            if("male".equals(this.fragment.user.gender)) {
               gender = 1;
            } else {
               gender = 2;
            }

            params.put("user_gender", Integer.valueOf(gender));
            int flag;
            // Negative ids are flagged as AI: -3 gives 1, and 0 or more gives 0.
            if(this.fragment.user.userId < 0L) {
               flag = 1;
            } else {
               flag = 0;
            }

            params.put("is_ai", Integer.valueOf(flag));
            params.put("online_type", Integer.valueOf(this.fragment.user.onlineState));
            // Without a current user the event leaves out is_heterosexual. TextUtils.equals treats
            // two nulls as equal, so a null gender on both sides logs 0.
            if(GameAccountManager.getInstance().getCurrentUser() != null) {
               if(!TextUtils.equals(this.fragment.user.gender, GameAccountManager.getInstance().getCurrentUser().gender)) {
                  flag = 1;
               } else {
                  flag = 0;
               }

               params.put("is_heterosexual", Integer.valueOf(flag));
            }

            EventLogger.onEvent("game_invite_click", params.getJson());
         }
      }

   }
}
