/*
 * Runnable that passes a MainInfoBean through RandomUtils.insertRandom and then hands the same
 * bean to GameListPresenter.handleMainInfo with true as the second argument.
 */
package com.ss.android.smallgame.main.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.MainInfoBean;
import com.ss.android.im.util.RandomUtils;

public class InsertRandomTask implements Runnable {

  public static ChangeQuickRedirect redirect;
  final GameListPresenter presenter;
  final MainInfoBean mainInfo;

  InsertRandomTask(GameListPresenter presenter, MainInfoBean mainInfo) {
    this.presenter = presenter;
    this.mainInfo = mainInfo;
  }

  @Override
  public void run() {
    // If a Robust patch is registered for method id 21013, the patch runs in place of the body
    // below.
    if (PatchProxy.isSupport(new Object[0], this, redirect, false, 21013, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, redirect, false, 21013, new Class[0], Void.TYPE);
    } else {
      RandomUtils.insertRandom(this.mainInfo);
      // The presenter receives the bean only after insertRandom has returned, so it works with the
      // bean as insertRandom left it.
      this.presenter.handleMainInfo(this.mainInfo, true);
    }
  }
}
