package com.tt.miniapp.view.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tt.frontendapiinterface.IJsBridge;
import com.tt.miniapp.AppbrandApplication;

import org.json.JSONObject;

/**
 * The text bar shown above the soft keyboard on the game screen: each change goes to the game as
 * onKeyboardInput, the 完成 button as onKeyboardConfirm.
 */
public class KeyboardInputView extends LinearLayout {
    private static KeyboardInputView sCurrent;

    private final EditText mEditText;

    public KeyboardInputView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        mEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        addView(mEditText, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        Button confirm = new Button(context);
        confirm.setText("完成");
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                send("onKeyboardConfirm");
                hideSoftInput();
            }
        });
        addView(confirm, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                send("onKeyboardInput");
            }
        });
        sCurrent = this;
    }

    /** The input bar of the game screen in front, or null. */
    public static KeyboardInputView current() {
        return sCurrent;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        sCurrent = this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (sCurrent == this) {
            sCurrent = null;
        }
    }

    public void setValue(String value) {
        mEditText.setText(value);
        mEditText.setSelection(mEditText.getText().length());
    }

    public String getValue() {
        return mEditText.getText().toString();
    }

    public void keyboardEdFocus() {
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    void send(String event) {
        IJsBridge bridge = AppbrandApplication.getInst().getV8JsBridge();
        if (bridge == null) {
            return;
        }
        try {
            JSONObject data = new JSONObject();
            data.put("value", getValue());
            bridge.sendMsgToJsCore(event, data.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
