package com.ss.android.im.chat.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ss.android.article.base.app.AppContext;
import com.ss.android.im.R;

/**
 * The input bar under a chat: the message field (R.id.edit_message), the emoji / game / camera /
 * photo buttons the screen wires itself, and the send button (R.id.btn_send, or the keyboard's
 * send action). A non-blank text is handed to the SendListener and the field is cleared.
 */
public class BottomToolBar extends LinearLayout {
    /** Longest message the field takes. */
    public static final int MAX_TEXT_LENGTH = 500;

    public interface SendListener {
        void onSend(String text);
    }

    private EditText editText;
    private View sendButton;
    private SendListener sendListener;

    public BottomToolBar(Context context) {
        super(context);
    }

    public BottomToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        editText = findViewById(R.id.edit_message);
        sendButton = findViewById(R.id.btn_send);
        if (editText != null) {
            editText.setFilters(new InputFilter[]{new LengthFilter(MAX_TEXT_LENGTH, new OnOverFlow() {
                @Override
                public void onOverFlow() {
                    Toast.makeText(getContext(), "最多只能输入" + MAX_TEXT_LENGTH + "个字", Toast.LENGTH_SHORT).show();
                }
            })});
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        send();
                        return true;
                    }
                    return false;
                }
            });
        }
        if (sendButton != null) {
            sendButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    send();
                }
            });
        }
        refreshTheme();
    }

    void send() {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        String content = text == null ? "" : text.toString();
        if (TextUtils.isEmpty(content.trim())) {
            return;
        }
        if (sendListener != null) {
            sendListener.onSend(content);
        }
        editText.setText("");
    }

    public void setSendListener(SendListener listener) {
        this.sendListener = listener;
    }

    /**
     * True when the screen point (raw coordinates) lies on this bar.
     */
    public boolean inThisView(float rawX, float rawY) {
        return inView(this, rawX, rawY);
    }

    /**
     * True when the point lies on the message field.
     */
    public boolean inEditText(float rawX, float rawY) {
        return editText != null && inView(editText, rawX, rawY);
    }

    private static boolean inView(View view, float rawX, float rawY) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains((int) rawX, (int) rawY);
    }

    public String getDraft() {
        return editText == null || editText.getText() == null ? "" : editText.getText().toString();
    }

    public void setDraft(String draft) {
        if (editText == null) {
            return;
        }
        editText.setText(draft == null ? "" : draft);
        editText.setSelection(editText.getText().length());
    }

    public void refreshTheme() {
        boolean night = AppContext.getInstance() != null && AppContext.getInstance().isNightMode();
        setBackgroundColor(getResources().getColor(night ? R.color.im_bottom_bar_bg_night : R.color.im_bottom_bar_bg));
    }
}
