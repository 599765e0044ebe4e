/*
 * Turns the result of a random game download into UI: on success it launches the downloaded game,
 * and on failure it shows a toast. GameRouteInterceptor builds it with the current activity and
 * the loaded main info. These supply the launch context and the JS SDK info used at launch.
 */
package com.ss.android.smallgame.notify;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.common.smallgame.MainInfoBean;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.im.util.RandomDownloadUtils;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.utils.GameHelper;

public class DownloadCallback implements RandomDownloadUtils.RandomDownloadListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final Activity activity;
    final MainInfoBean bean;

    DownloadCallback(Activity activity2, MainInfoBean mainInfoBean) {
        this.activity = activity2;
        this.bean = mainInfoBean;
    }

    @Override
    public void onDownloadSuccess(GameBean gameBean) {
        if (PatchProxy.isSupport(new Object[]{gameBean}, this, changeQuickRedirect, false, 21366, new Class[]{GameBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{gameBean}, this, changeQuickRedirect, false, 21366, new Class[]{GameBean.class}, Void.TYPE);
        } else {
            // Launches with the JS SDK info from the main info given at construction and marks the
            // entry as a random game.
            GameHelper.launchGame(this.activity, gameBean, true, this.bean.getmJSSDKInfo(), GameHelper.EnterFrom.random_game);
        }
    }

    @Override
    public void onDownloadFailed(GameBean gameBean) {
        if (PatchProxy.isSupport(new Object[]{gameBean}, this, changeQuickRedirect, false, 21367, new Class[]{GameBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{gameBean}, this, changeQuickRedirect, false, 21367, new Class[]{GameBean.class}, Void.TYPE);
        } else {
            // The captured activity serves both as the toast context and as the source of the
            // failure string.
            ToastUtils.showToast(this.activity, this.activity.getString(R.string.sg_download_failed));
        }
    }
}
