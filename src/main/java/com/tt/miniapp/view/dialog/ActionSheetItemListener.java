/*
 * Handles a tap on an action sheet row by closing the sheet and then reporting the tapped row's
 * index.
 */
package com.tt.miniapp.view.dialog;

import android.content.DialogInterface;

public final class ActionSheetItemListener implements DialogInterface.OnClickListener {

  final AlertDialogHelper.ActionSheetClickListener clickListener;

  ActionSheetItemListener(AlertDialogHelper.ActionSheetClickListener actionSheetClickListener) {
    clickListener = actionSheetClickListener;
  }


  public void onClick(DialogInterface dialogInterface, int which) {
    // dismiss() does not fire the cancel listener, so a row tap yields onActionSheetClick alone,
    // not onCancel as well.
    dialogInterface.dismiss();
    if (clickListener != null)
      clickListener.onActionSheetClick(which);
  }
}
