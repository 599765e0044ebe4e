/*
 * Handles the positive button of a plain-text prompt by calling confirm when a callback is set.
 */
package com.tt.miniapp.view.dialog;

import android.content.DialogInterface;

public final class TextDialogConfirmListener implements DialogInterface.OnClickListener {

  final AlertDialogHelper.CallBackListener callBack;

  TextDialogConfirmListener(AlertDialogHelper.CallBackListener callBackListener) {
    callBack = callBackListener;
  }


  public void onClick(DialogInterface dialogInterface, int which) {
    // Closing is left to AlertDialog, which dismisses after a button click.
    if (callBack != null)
      callBack.confirm();
  }
}
