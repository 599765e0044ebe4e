package com.tt.miniapp.view.dialog;

import android.content.DialogInterface;

/**
 * Reports a cancelled action sheet, such as from an outside tap.
 */
public final class AlertDialogHelper$6 implements DialogInterface.OnCancelListener {

  final AlertDialogHelper.ActionSheetClickListener clickListener;

  AlertDialogHelper$6(AlertDialogHelper.ActionSheetClickListener actionSheetClickListener) {
    clickListener = actionSheetClickListener;
  }

  public void onCancel(DialogInterface dialogInterface) {
    // A null listener means the cancel is dropped.
    if (null != clickListener)
      clickListener.onCancel();
  }
}
