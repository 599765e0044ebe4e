package com.ss.android.account.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks for the picture captcha the passport server wants before it sends a code or logs in. The
 * picture arrives as base64; the typed answer goes to the listener.
 */
public class CaptchaDialog {
    private final Context context;
    private Dialog dialog;
    private ImageView captchaImage;
    private TextView messageText;
    private EditText input;
    private OnCaptchaInputListener listener;
    private int type;

    public CaptchaDialog(Context context) {
        this.context = context;
    }

    public interface OnCaptchaInputListener {
        void onCaptchaInput(String captcha);
    }

    public int getType() {
        return type;
    }

    public void showCaptcha(String captcha, String message, int type, OnCaptchaInputListener listener) {
        this.listener = listener;
        this.type = type;
        if (dialog == null) {
            build();
        }
        messageText.setText(TextUtils.isEmpty(message) ? "请输入图片中的验证码" : message);
        captchaImage.setImageBitmap(decode(captcha));
        input.setText("");
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    static Bitmap decode(String captcha) {
        if (TextUtils.isEmpty(captcha)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(captcha, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private void build() {
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        messageText = new TextView(context);
        root.addView(messageText);
        captchaImage = new ImageView(context);
        captchaImage.setId(android.R.id.icon);
        root.addView(captchaImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (48 * context.getResources().getDisplayMetrics().density)));
        input = new EditText(context);
        input.setId(android.R.id.edit);
        input.setHint("验证码");
        input.setSingleLine(true);
        root.addView(input);
        Button confirm = new Button(context);
        confirm.setId(android.R.id.button1);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                if (listener != null) {
                    listener.onCaptchaInput(text);
                }
            }
        });
        root.addView(confirm);
        dialog.setContentView(root);
    }
}
