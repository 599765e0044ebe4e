/*
 * Network result callback that saves a boolean under the settings key sg_fake_entry. The value is
 * true only when the returned MainInfoBean's getIsGuoshen equals 1. Failures are ignored, so the
 * stored value keeps whatever it held before. Unlike GuoshenInfoCallback, this callback does not
 * navigate.
 */
package com.ss.android.newmedia.activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.MainInfoBean;
import com.ss.android.common.smallgame.network.SGNetworkHelper;
import com.ss.android.prefs.SettingsStore;

public class FakeEntryCallback implements SGNetworkHelper.ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    final AbsSplashActivity activity;

    FakeEntryCallback(AbsSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object o) {
        // The cast is unchecked. A result that is not a MainInfoBean throws ClassCastException
        // here, and a null result throws NullPointerException in updateFakeEntry.
        updateFakeEntry((MainInfoBean) o);
    }

    @Override
    public void onFailed(int i, String s) {

    }

    public void updateFakeEntry(MainInfoBean infoBean) {
        if (PatchProxy.isSupport(new Object[]{infoBean}, this, changeQuickRedirect, false, 18794, new Class[]{MainInfoBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{infoBean}, this, changeQuickRedirect, false, 18794, new Class[]{MainInfoBean.class}, Void.TYPE);
            return;
        }
        // update fake entry state
        boolean fakeEntryValue = (infoBean.getIsGuoshen() == 1);
        // Any other value, such as 0 or 2, saves false.
        SettingsStore.getInstance().putBoolean("sg_fake_entry", fakeEntryValue);
    }

}
