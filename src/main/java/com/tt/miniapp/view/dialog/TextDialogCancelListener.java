/*
 * Handles the negative button of a plain-text prompt by notifying the callback and then dismissing
 * the dialog.
 */
package com.tt.miniapp.view.dialog;

import android.content.DialogInterface;

public final class TextDialogCancelListener implements DialogInterface.OnClickListener {

  final AlertDialogHelper.CallBackListener callBack;

  TextDialogCancelListener(AlertDialogHelper.CallBackListener callBackListener) {
    callBack = callBackListener;
  }


  public void onClick(DialogInterface dialogInterface, int which) {
    // A null callback is skipped, but the dialog still closes.
    if (callBack != null)
      callBack.cancel();
    dialogInterface.dismiss();
  }
}
