/*
 * Keeps a VerifyCodeView in step with its hidden EditText. After each edit it copies the whole
 * text into the view's editContent, tells the view's listener whether the code is complete, and
 * spreads the characters across the digit boxes. It reads and writes the view's package-private
 * fields directly.
 */
package com.ss.android.game.account.ui.login.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description:验证码输入监听器
 */
public class CodeInputWatcher implements TextWatcher {
    public static ChangeQuickRedirect patchRedirect;

    final VerifyCodeView codeView;

    CodeInputWatcher(VerifyCodeView codeView) {
        this.codeView = codeView;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, patchRedirect, false, 16535, new Class[]{Editable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, patchRedirect, false, 16535, new Class[]{Editable.class}, Void.TYPE);
            return;
        }
        // editContent is updated before the listener runs, so getEditContent called inside a
        // callback already returns the new text.
        codeView.editContent = codeView.editText.getText().toString();
        if (codeView.listener != null) {
            // With codeLength 4, "12" gives onInputIncomplete and "1234" gives onInputComplete;
            // longer text also counts as complete. With no listener set, only the boxes are
            // updated.
            if (codeView.editContent.length() >= VerifyCodeView.codeLength) {
                codeView.listener.onInputComplete();
            } else {
                codeView.listener.onInputIncomplete();
            }
        }
        // Positions past the end of the text are blanked, so "12" shows 1, 2 and two empty boxes.
        // Characters beyond codeLength are not shown.
        for (int i = 0; i < VerifyCodeView.codeLength; i++) {
            if (i < codeView.editContent.length()) {
                codeView.digitViews[i].setText(String.valueOf(codeView.editContent.charAt(i)));
            } else {
                codeView.digitViews[i].setText("");
            }
        }
    }

}
