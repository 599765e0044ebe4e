/*
 * Broadcast receiver that finishes the AbsActivity it was built with whenever a broadcast reaches
 * it; AbsActivity creates one in onCreate and registers it for ACTION_EXIT_APP.
 */
package com.bytedance.article.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ExitAppReceiver extends BroadcastReceiver {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Bound once through the package-private constructor, which only code in this package can call.
   */
  final AbsActivity activity;

  ExitAppReceiver(AbsActivity activity) {
    this.activity = activity;
  }

  @Override public void onReceive(Context context, Intent intent) {
    if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, 91,
      new Class[]{Context.class, Intent.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, 91,
        new Class[]{Context.class, Intent.class}, void.class);
      return;
    }
    // Skips the call when the activity is already finishing, so a repeated broadcast does not call
    // finish again.
    if (!activity.isFinishing()) {
      activity.finish();
    }
  }
}
