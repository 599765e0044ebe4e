/*
 * Handles clicks for UserInfoViewHolder. A click on that holder's login view first logs a
 * click_login event with position homepage, then opens GameLoginActivity using the holder's
 * context.
 */
package com.ss.android.smallgame.mine.holder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.ui.GameLoginActivity;
import com.ss.android.smallgame.EventLogger;
import com.ss.android.smallgame.common.ThrottledClickListener;

public class LoginClickListener extends ThrottledClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    final UserInfoViewHolder holder;

    LoginClickListener(UserInfoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSingleClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 21225, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 21225, new Class[]{View.class}, Void.TYPE);
        } else if (v == holder.loginView) {
            Bundle bundle = new Bundle();
            bundle.putString("position", "homepage");
            EventLogger.logBundle("click_login", bundle);

            Intent intent = new Intent();
            intent.setClass(holder.context, GameLoginActivity.class);
            holder.context.startActivity(intent);
        }
    }


}
