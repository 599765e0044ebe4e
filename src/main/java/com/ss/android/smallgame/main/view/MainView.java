/*
 * Interface the presenter calls to drive the game list screen: per-app download state keyed by
 * appId, main info, dialogs, messages and the loading indicator.
 */
package com.ss.android.smallgame.main.view;

import com.bytedance.frameworks.base.mvp.PresenterView;
import com.ss.android.common.smallgame.BaseGameBean;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.common.smallgame.MainInfoBean;

/**
 * Game list UI display logic
 */
public
interface MainView extends PresenterView {

  void showStatus(int appId);
  void showProgress(int appId, int progress);
  void showDownloadSuccess(int appId, GameBean downloadAppBean);
  /**
   * MainDownloadListener passes true for isTask only when the failed download was of type 5.
   */
  void showDownloadFailed(int appId,boolean isTask);
  void showMainInfo(MainInfoBean gameMessage, boolean isMore);
  void showDialog(BaseGameBean gameBean);
  void showMessage(String msg);
  void showCancel(int appId);
  void showLoading();
  void hideLoading();

}
