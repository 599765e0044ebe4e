package com.ss.android.article.lite.zhenzhen.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the edit dialog's clear button while the input holds text.
 */
public class EditDialogInputWatcher implements TextWatcher {
    private final DialogUtils.ZZEditDialog dialog;

    EditDialogInputWatcher(DialogUtils.ZZEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (dialog.mBtnClear != null) {
            dialog.mBtnClear.setVisibility(s != null && s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
