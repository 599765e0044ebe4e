/*
 * Forwards an action sheet's cancel event, such as the back key or a touch outside, to the
 * caller's listener.
 */
package com.tt.miniapp.view.dialog;

import android.content.DialogInterface;

public final class ActionSheetCancelListener implements DialogInterface.OnCancelListener {

  final AlertDialogHelper.ActionSheetClickListener clickListener;

  ActionSheetCancelListener(AlertDialogHelper.ActionSheetClickListener actionSheetClickListener) {
    clickListener = actionSheetClickListener;
  }

  public void onCancel(DialogInterface dialogInterface) {
    // showActionSheet passes its listener through unchecked, so it may be null.
    if (null != clickListener)
      clickListener.onCancel();
  }
}
