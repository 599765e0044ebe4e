/*
 * Opens SGMineActivity from onSingleClick with two boolean extras and a custom enter animation.
 * Once the activity has been started, the click is logged as an avatar_click event with an empty
 * bundle.
 */
package com.ss.android.smallgame.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.EventLogger;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.common.ThrottledClickListener;
import com.ss.android.smallgame.mine.view.SGMineActivity;

public class AvatarClickListener extends ThrottledClickListener {
	public static ChangeQuickRedirect patchRedirect;
	final SmallGameMainActivity activity;

	AvatarClickListener(SmallGameMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSingleClick(View v) {
		// If PatchProxy reports a redirect for this method (id 21158), the call is handed to it
		// and the local body below is skipped.
		if (PatchProxy.isSupport(new Object[] { v }, this, patchRedirect, false, 21158, new Class[] { View.class },
				void.class)) {
			PatchProxy.accessDispatch(new Object[] { v }, this, patchRedirect, false, 21158, new Class[] { View.class },
					void.class);
			return;
		} else {
			Intent data = new Intent();
			data.putExtra("delay_override_activity_trans", true);
			data.putExtra("isMine", true);
			data.setClass(activity.getContext(), SGMineActivity.class);
			ActivityOptionsCompat ops = ActivityOptionsCompat.makeCustomAnimation(activity.getContext(),
					R.anim.slide_in_right, R.anim.slide_stay);
			// ActivityCompat.startActivity takes an Activity, so the host's getActivity() is
			// passed here, while getContext() serves for the intent and the animation options.
			ActivityCompat.startActivity(activity.getActivity(), data, ops.toBundle());
			EventLogger.logBundle("avatar_click", new Bundle());
		}
	}
}
