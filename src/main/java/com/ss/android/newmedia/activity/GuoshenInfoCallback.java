/*
 * Network result callback that chooses between the main entry and the fake entry. If the result's
 * getIsGuoshen is 1, it calls goToMainOrFake(true) and saves true under sg_fake_entry. Any other
 * value passes false and saves false. A failure calls goToMainOrFake(false) and leaves the saved
 * flag unchanged.
 */
package com.ss.android.newmedia.activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.MainInfoBean;
import com.ss.android.common.smallgame.network.SGNetworkHelper;
import com.ss.android.prefs.SettingsStore;

public class GuoshenInfoCallback implements SGNetworkHelper.ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    final AbsSplashActivity activity;

    GuoshenInfoCallback(AbsSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object o) {
        // Unchecked cast, as in FakeEntryCallback. A null or wrongly typed result throws before
        // any navigation happens.
        applyGuoshenInfo((MainInfoBean) o);
    }

    @Override
    public void onFailed(int i, String s) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), s}, this, changeQuickRedirect, false, 18796, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), s}, this, changeQuickRedirect, false, 18796, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        } else {
            // On failure the flow still moves on, with the same argument a result of 0 would give.
            activity.goToMainOrFake(false);
        }
    }

    public void applyGuoshenInfo(MainInfoBean infoBean) {
        if (PatchProxy.isSupport(new Object[]{infoBean}, this, changeQuickRedirect, false, 18795, new Class[]{MainInfoBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{infoBean}, this, changeQuickRedirect, false, 18795, new Class[]{MainInfoBean.class}, Void.TYPE);
            return;
        }
        boolean isGuoshen = (infoBean.getIsGuoshen() == 1);
        // Navigation runs before the flag is saved. Anything goToMainOrFake reads synchronously
        // from sg_fake_entry is the value from before this result.
        activity.goToMainOrFake(isGuoshen);
        SettingsStore.getInstance().putBoolean("sg_fake_entry", isGuoshen);
    }

}
