/*
 * Supplies the main ViewPager with two fragments held by the activity: gameListModel at position 0
 * and gameListHelper at position 1, each with a fixed title. The adapter creates no fragments
 * itself. getItem returns whatever those fields hold, so both must be set before the pager asks
 * for items.
 */
package com.ss.android.smallgame.main.view;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.app.BaseFragmentPagerAdapter;

public class SmallGameMainPagerAdapter extends BaseFragmentPagerAdapter {
	public static ChangeQuickRedirect patchRedirect;
	final SmallGameMainActivity activity;

	SmallGameMainPagerAdapter(SmallGameMainActivity activity, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		if (PatchProxy.isSupport(new Object[] { new Integer(position) }, this, patchRedirect, false, 21157,
				new Class[] { int.class }, Fragment.class)) {
			return (Fragment) PatchProxy.accessDispatch(new Object[] { new Integer(position) }, this,
					patchRedirect, false, 21157, new Class[] { int.class }, Fragment.class);
		} else {
			if (position == 0) {
				return activity.gameListModel;
			} else if (position == 1) {
				return activity.gameListHelper;
			}
			// Positions other than 0 and 1 give null, and getCount keeps the pager inside that
			// range.
			return null;
		}
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Nullable
	@Override
	public CharSequence getPageTitle(int position) {
		if (position == 0) {
			return "小游戏";
		} else if (position == 1) {
			return "约玩";
		}
		return null;
	}
}
