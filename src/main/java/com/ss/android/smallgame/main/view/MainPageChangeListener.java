/*
 * Keeps the main activity's state in step with the ViewPager. Every scroll frame refreshes the
 * blur view. A page selection first calls reportStayTime while tabName and enterTime still hold
 * their old values. It then sets tabName, starts or stops the game list presenter and logs the tab
 * entry. Last, it resets enterTime so that the next stay-time report measures from this switch.
 * Scroll state changes are ignored.
 */
package com.ss.android.smallgame.main.view;

import android.support.v4.view.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.R;

public class MainPageChangeListener implements ViewPager.OnPageChangeListener {
	public static ChangeQuickRedirect patchRedirect;
	final SmallGameMainActivity activity;

	MainPageChangeListener(SmallGameMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (PatchProxy.isSupport(
				new Object[] { new Integer(position), new Float(positionOffset),
						new Integer(positionOffsetPixels) }, this, patchRedirect, false, 21159,
				new Class[] { int.class, float.class, int.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(
					new Object[] { new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels) },
					this, patchRedirect, false, 21159, new Class[] { int.class, float.class, int.class }, Void.TYPE);
			return;
		} else {
			// Runs on every scroll frame, so the blur is redrawn while pages slide.
			activity.blurView.update();
		}
	}

	@Override
	public void onPageSelected(int position) {
		if (PatchProxy.isSupport(new Object[] { new Integer(position) }, this, patchRedirect, false, 21160,
				new Class[] { int.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { new Integer(position) }, this, patchRedirect, false, 21160,
					new Class[] { int.class }, Void.TYPE);
			return;
		} else {
			// Position 0 is the game list tab, and any other position is treated as the invite
			// tab.
			if (position == 0) {
				activity.reportStayTime();
				activity.tabName = "game_center";
				activity.gameListModel.reportEnterTab();
				activity.gameListModel.refreshList();
				activity.gameListModel.notifyPresenterStarted();
				activity.gameListModel.reportVisibleGameShows(System.currentTimeMillis());
			} else {
				activity.reportStayTime();
				activity.tabName = "game_invite";
				// Show the invite tab hint when the session asks for it
				if (activity.sessionHelper.shouldShowTip()) {
					activity.showTip(activity.getString(R.string.sg_inviteTip));
				}
				// Leaving the game list stops its presenter, which mirrors the start call in the
				// position 0 branch.
				activity.gameListModel.notifyPresenterStopped();
				activity.gameListHelper.trackEnterTab();
			}
			activity.enterTime = System.currentTimeMillis();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
