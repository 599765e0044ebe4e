/*
 * Adapts ShareDialog.ShareListener: the chosen platform string is passed, with the listener fixed
 * at construction, to AppbrandDependImpl.onShareItemClicked.
 */
package com.ss.android.smallgame;

import com.ss.android.smallgame.dialog.ShareDialog;
import com.tt.miniapphost.host.OnShareDialogEventListener;

// Forwards the chosen share platform to AppbrandDependImpl.
public final class ShareDialogSelectListener implements ShareDialog.ShareListener {
  private final OnShareDialogEventListener listener;

  /**
   * Package-private, so only code in this package creates these.
   */
  ShareDialogSelectListener(final OnShareDialogEventListener listener) {
    this.listener = listener;
  }

  @Override
  public void onPlatformSelected(final String platform) {
    AppbrandDependImpl.onShareItemClicked(listener, platform);
  }
}
