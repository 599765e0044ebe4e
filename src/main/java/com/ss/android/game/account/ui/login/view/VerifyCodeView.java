/*
 * Shows a code field made of four boxes. The inflated layout supplies four TextViews and one
 * EditText with its cursor hidden. A CodeInputWatcher on that EditText copies its text into
 * editContent and into the boxes, and reports whether the code is complete to the
 * InputCompleteListener. The fields are package-private because the watcher updates them directly.
 */
package com.ss.android.game.account.ui.login.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.account.login.R;

/**
 * Description:四位短信验证码输入View
 */
public class VerifyCodeView extends RelativeLayout {
    public static ChangeQuickRedirect patchRedirect;

    public interface InputCompleteListener {
        void onInputComplete();                 //完成全部验证码输入时被调用
        void onInputIncomplete();               //不完整的验证码被输入时被调用
    }

    /**
     * Sized by codeLength but filled from four fixed ids below. The watcher indexes it up to
     * codeLength, so the count and the ids must agree.
     */
    TextView[] digitViews;

    /**
     * Static, so shared by every instance.
     */
    static int codeLength = 4;

    EditText editText;

    /**
     * The last text seen by the watcher; null until the first edit or clearInput.
     */
    String editContent;

    /**
     * May be null; the watcher checks for that before calling it.
     */
    InputCompleteListener listener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating with this as the root attaches the layout's children to this view, which is
        // what lets the findViewById calls below find them.
        View.inflate(context, R.layout.view_verify_code, this);

        //设置digitViews所有数字的字体为DINAlternateBold
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/DINAlternateBold.ttf");
        digitViews = new TextView[codeLength];

        digitViews[0] = findViewById(R.id.verify_code_digit_1);
        digitViews[0].setTypeface(typeface);

        digitViews[1] = findViewById(R.id.verify_code_digit_2);
        digitViews[1].setTypeface(typeface);

        digitViews[2] = findViewById(R.id.verify_code_digit_3);
        digitViews[2].setTypeface(typeface);

        digitViews[3] = findViewById(R.id.verify_code_digit_4);
        digitViews[3].setTypeface(typeface);

        editText = findViewById(R.id.verify_code_input);
        editText.setCursorVisible(false);
        addTextWatcher();
    }

    /**
     * 为editText添加监听器
     */
    private void addTextWatcher() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16533, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16533, new Class[0], Void.TYPE);
            return;
        }
        // Called once, from the constructor; calling it again would register a second watcher.
        editText.addTextChangedListener(new CodeInputWatcher(this));
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null before any input or clearInput.
     */
    public String getEditContent() {
        return editContent;
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * 清除所有输入框上验证码
     */
    public void clearInput() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16534, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16534, new Class[0], Void.TYPE);
            return;
        }
        for (int i = 0; i < digitViews.length; i++) {
            digitViews[i].setText("");
        }
        editContent = "";
        // setText fires the watcher. The watcher sets editContent to "" again, blanks the boxes,
        // and calls onInputIncomplete when a listener is set.
        editText.setText("");
        editText.setSelection(0);
    }
}
