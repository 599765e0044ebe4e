package com.ss.android.common.dialog;

import android.app.AlertDialog;
import android.content.Context;

/** The app's plain alert dialog (title, message, buttons), built by com.ss.android.ui.DialogHelper. */
public class CommonDialog extends AlertDialog {
    public CommonDialog(Context context) {
        super(context);
    }
}
