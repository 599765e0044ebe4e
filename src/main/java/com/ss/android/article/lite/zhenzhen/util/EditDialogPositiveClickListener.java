package com.ss.android.article.lite.zhenzhen.util;

import android.content.DialogInterface;
import android.view.View;

/**
 * Positive button of the edit dialog: tells its positive listener, then closes the dialog.
 */
public class EditDialogPositiveClickListener implements View.OnClickListener {
    private final DialogUtils.ZZEditDialog dialog;

    EditDialogPositiveClickListener(DialogUtils.ZZEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.positiveListener != null) {
            dialog.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
        dialog.dismiss();
    }
}
