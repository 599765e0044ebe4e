/*
 * Forwards GameDownloadManager download events to the presenter's MainView. Each callback reaches
 * the view only for download types 0 and 5, and only while presenter.getMvpView() is non-null, so
 * events that arrive after the view detaches are dropped. Failure is the one exception: it always
 * calls presenter.forceRefresh(), whatever the type or view state. Each callback first gives a
 * Robust patch registered under its method id the chance to replace the whole body.
 */
package com.ss.android.smallgame.main.presenter;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.common.smallgame.network.GameDownloadManager;

/**
 * Download callback.
 */
public class MainDownloadListener implements GameDownloadManager.DownloadCallback {

  public static ChangeQuickRedirect redirect;
  /**
   * Source of the view for every callback; the view is looked up again on each event rather than
   * cached.
   */
  final GameListPresenter presenter;

  MainDownloadListener(GameListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onStartDownload(int type, int appId) {
    // The int arguments are boxed for the patch dispatcher; when a patch for id 21008 exists, the
    // local body is skipped entirely.
    if (PatchProxy.isSupport(new Object[]{new Integer(type), new Integer(appId)}, this, redirect, false, 21008, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{new Integer(type), new Integer(appId)}, this, redirect, false, 21008, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
    } else if ((type == 0 ||
        type == 5) && presenter.getMvpView() != null) {
      // only download types 0 and 5 are reported to the view
      presenter.getMvpView().showStatus(appId);
    }
  }

  @Override
  public void onDownLoadProgress(int type, int appId, int progress) {
    if (PatchProxy.isSupport(new Object[]{new Integer(type), new Integer(appId), new Integer(progress)}, this, redirect, false, 21009, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{new Integer(type), new Integer(appId), new Integer(progress)}, this, redirect, false, 21009, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
    } else if ((type == 0 ||
        type == 5) && presenter.getMvpView() != null) {
      presenter.getMvpView().showProgress(appId, progress);
      // Logged under tag sg_dl with no separator after the text, e.g. appId 12 at progress 40
      // prints onDownLoadProgress12:40.
      Logger.debug("sg_dl", "onDownLoadProgress" + appId + ":" + progress);
    }
  }

  @Override
  public void onDownLoadSuccess(int type, int appId, GameBean downloadAppBean) {
    if (PatchProxy.isSupport(new Object[]{new Integer(type), new Integer(appId), downloadAppBean}, this, redirect, false, 21010, new Class[]{Integer.TYPE, Integer.TYPE, GameBean.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{new Integer(type), new Integer(appId), downloadAppBean}, this, redirect, false, 21010, new Class[]{Integer.TYPE, Integer.TYPE, GameBean.class}, Void.TYPE);
    } else if ((type == 0 ||
        type == 5) && presenter.getMvpView() != null) {
      presenter.getMvpView().showDownloadSuccess(appId, downloadAppBean);
      Logger.debug("sg_dl", "onDownLoadSuccess");
    }
  }

  @Override
  public void onDownLoadFailed(int type, int appId) {
    if (PatchProxy.isSupport(new Object[]{new Integer(type), new Integer(appId)}, this, redirect, false, 21011, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{new Integer(type), new Integer(appId)}, this, redirect, false, 21011, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
    } else {
      if ((type == 0 ||
              type == 5) && presenter.getMvpView() != null) {
        // The flag is true only for type 5, so a type 0 failure reaches the view as false.
        presenter.getMvpView().showDownloadFailed(appId,
                type == 5);
      }
      // Sits outside the type and view check, so a failure of any download type triggers a
      // refresh, even when no view is attached.
      presenter.forceRefresh();
    }
  }

  @Override
  public void onDownLoadCancel(int type, int appId) {
    if (PatchProxy.isSupport(new Object[]{new Integer(type), new Integer(appId)}, this, redirect, false, 21012, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{new Integer(type), new Integer(appId)}, this, redirect, false, 21012, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
    } else if ((type == 0 ||
        type == 5) && presenter.getMvpView() != null) {
      presenter.getMvpView().showCancel(appId);
    }
  }
}
