/*
 * Adapts a share dialog's cancel callback by passing the listener fixed at construction, with the
 * cancelled dialog, to AppbrandDependImpl.onShareDialogCancelled.
 */
package com.ss.android.smallgame;

import android.content.DialogInterface;

import com.tt.miniapphost.host.OnShareDialogEventListener;

// Forwards the share dialog's cancel event to AppbrandDependImpl.
public final class ShareDialogCancelListener implements DialogInterface.OnCancelListener {
  private final OnShareDialogEventListener listener;

  /**
   * Package-private, so only code in this package creates these.
   */
  ShareDialogCancelListener(final OnShareDialogEventListener listener) {
    this.listener = listener;
  }

  @Override
  public void onCancel(final DialogInterface di) {
    AppbrandDependImpl.onShareDialogCancelled(listener, di);
  }
}
