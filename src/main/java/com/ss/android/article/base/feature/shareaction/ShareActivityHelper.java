/*
 * Adds an app-state notification to an activity's start and otherwise keeps ActivityHelper's
 * lifecycle handling.
 */
package com.ss.android.article.base.feature.shareaction;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.feature.app.helper.AppStateHelper;
import com.ss.android.newmedia.helper.ActivityHelper;

public class ShareActivityHelper extends ActivityHelper{
  public static ChangeQuickRedirect patchRedirect;
  public ShareActivityHelper(Activity activity) {
    super(activity);
  }

  @Override
  public void onStart() {
    // When PatchProxy reports a redirect for this method, the call is forwarded and neither line
    // of the body runs.
    if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 10073, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 10073, new Class[0], Void.TYPE);
    } else {
      // AppStateHelper is told about the start before ActivityHelper's own onStart runs.
      AppStateHelper.onActivityStart();
      super.onStart();
    }
  }

  @Override
  public void onStop() {
    if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 10074, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 10074, new Class[0], Void.TYPE);
    } else {
      // Stop adds nothing here and only defers to ActivityHelper.
      super.onStop();
    }
  }
}
