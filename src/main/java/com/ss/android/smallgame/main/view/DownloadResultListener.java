/*
 * Forwards the outcome of a random-game download to the game center fragment. A success shows the
 * downloaded game, and a failure shows a failure for that game id with a true flag. Each callback
 * first asks PatchProxy whether a hot patch in changeQuickRedirect replaces it, and calls the
 * fragment only when no patch does.
 */
package com.ss.android.smallgame.main.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.im.util.RandomDownloadUtils;

public class DownloadResultListener implements RandomDownloadUtils.RandomDownloadListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final GameCenterFragment fragment;

    DownloadResultListener(GameCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadSuccess(GameBean gameBean) {
        // When a patch for this method is installed, accessDispatch runs the patch instead and the
        // fragment is not called at all.
        if (PatchProxy.isSupport(new Object[]{gameBean}, this, changeQuickRedirect, false, 21093,
                new Class[]{GameBean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{gameBean}, this, changeQuickRedirect, false, 21093,
                    new Class[]{GameBean.class}, void.class);
        } else {
            // On success the fragment gets both the id and the whole bean.
            fragment.showDownloadSuccess(gameBean.mGameID, gameBean);
        }
    }

    @Override
    public void onDownloadFailed(GameBean gameBean) {
        if (PatchProxy.isSupport(new Object[]{gameBean}, this, changeQuickRedirect, false, 21094,
                new Class[]{GameBean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{gameBean}, this, changeQuickRedirect, false, 21094,
                    new Class[]{GameBean.class}, void.class);
        } else {
            // On failure only the id and a fixed true reach the fragment, not the bean.
            fragment.showDownloadFailed(gameBean.mGameID, true);
        }
    }
}
