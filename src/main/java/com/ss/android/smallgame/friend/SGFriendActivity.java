/*
 * Android activity, reachable by the //SGFriendActivity route, that shows one of three friend
 * screens in R.id.fragment_container and logs how long it stayed visible. onCreate and onNewIntent
 * both pass their Intent to showFragment. showFragment picks a fragment from the
 * friend_extra_entry extra and hands all extras to it as arguments. onResume records a timestamp,
 * and onPause subtracts it from the current time for the stay_tab event.
 */
package com.ss.android.smallgame.friend;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.bytedance.router.annotation.RouteUri;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.app.AbsActivity;
import com.ss.android.common.util.EventLogger;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.friend.list.FriendListFragment;
import com.ss.android.smallgame.friend.request.FriendRequestFragment;
import com.ss.android.smallgame.friend.search.SearchFragment;

@RouteUri("//SGFriendActivity")
public class SGFriendActivity extends AbsActivity {

	public static ChangeQuickRedirect quickRedirect;
	/**
	 * Wall-clock millis set in onResume and read in onPause, so each pause measures the span since
	 * the most recent resume.
	 */
	private long resumeTime;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, 20632, new Class[]{Bundle.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, 20632, new Class[]{Bundle.class}, Void.TYPE);
			return;
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sg_activity_sg_friend);
		// On recreation the fragment manager restores the previous fragment itself, so replacing
		// it here would discard that restored screen.
		if (savedInstanceState == null) {
			showFragment(getIntent(), false);
		}
	}

	@Override
	public void onNewIntent(Intent intent) {

		if (PatchProxy.isSupport(new Object[]{intent}, this, quickRedirect, false, 20633, new Class[]{Intent.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{intent}, this, quickRedirect, false, 20633, new Class[]{Intent.class}, Void.TYPE);
			return;
		}
		super.onNewIntent(intent);
		// A new intent to the running activity puts its screen on the back stack, so Back returns
		// to the screen shown before.
		showFragment(intent, true);
	}

	private void showFragment(Intent intent, boolean addToStack) {

		if (PatchProxy.isSupport(new Object[]{intent, new Byte(addToStack ? (byte)1 : (byte)0)}, this, quickRedirect, false, 20634, new Class[]{Intent.class, Boolean.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{intent, new Byte(addToStack ? (byte)1 : (byte)0)}, this, quickRedirect, false, 20634, new Class[]{Intent.class, Boolean.TYPE}, Void.TYPE);
			return;
		}
		String entryString = intent.getStringExtra("friend_extra_entry");
		if (entryString == null) {
			// The empty default lets the equals checks below run without a null check.
			entryString = "";
		}
		// getIntExtra returns 0 when the extra was stored as a String, and getStringExtra returns
		// null when it was stored as an int. Example: a String "2" gives entry 0 and entryString
		// "2", which selects SearchFragment.
		int entry = intent.getIntExtra("friend_extra_entry", 0);
		// The entry may arrive as an int or as a string
		Fragment fragment;
		if (entry == 1 || entryString.equals("1")) {
			fragment = new FriendRequestFragment();
		} else if (entry == 2 || entryString.equals("2")) {
			fragment = new SearchFragment();
		} else {
			// Any other value, including a missing extra (entry 0, entryString empty), shows the
			// friend list.
			fragment = new FriendListFragment();
		}
		// The whole extras bundle, friend_extra_entry included, becomes the fragment's arguments.
		// It is null when the intent carries no extras.
		fragment.setArguments(intent.getExtras());
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (addToStack) {
			transaction.replace(R.id.fragment_container, fragment).addToBackStack((String)null).commit();
		} else {
			transaction.replace(R.id.fragment_container, fragment).commit();
		}

	}

	@Override
	public void onResume() {

		if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 20635, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 20635, new Class[0], Void.TYPE);
			return;
		}
		super.onResume();
		resumeTime = System.currentTimeMillis();
	}

	@Override
	public void onPause() {

		if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 20636, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 20636, new Class[0], Void.TYPE);
			return;
		}
		super.onPause();
		// Example: resumed at 10000 ms and paused at 13500 ms, this logs stay_time 3500 with
		// tab_name my_friend.
		EventLogger.onEvent("stay_tab", new JsonParamsBuilder().put("tab_name", "my_friend").put("stay_time", Long.valueOf(System.currentTimeMillis() - resumeTime)).getJson());
	}
}
