package com.ss.android.article.lite.zhenzhen.util;

import android.content.DialogInterface;
import android.view.View;

/**
 * Negative button of the edit dialog: tells its negative listener, then closes the dialog.
 */
public class EditDialogNegativeClickListener implements View.OnClickListener {
    private final DialogUtils.ZZEditDialog dialog;

    EditDialogNegativeClickListener(DialogUtils.ZZEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.negativeListener != null) {
            dialog.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
        dialog.dismiss();
    }
}
