package com.ss.android.article.lite.zhenzhen.util;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The generated binding's click on btn_clear: calls the dialog's clearText.
 */
public class EditDialogClearClickListener extends DebouncingOnClickListener {
    private final DialogUtils$ZZEditDialog_ViewBinding binding;
    private final DialogUtils.ZZEditDialog target;

    EditDialogClearClickListener(DialogUtils$ZZEditDialog_ViewBinding binding, DialogUtils.ZZEditDialog target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.clearText(view);
    }
}
