/*
 * Keeps title, message, button texts, listener and message visibility in fields until onCreate,
 * which sets the content, configures the window, finds the views, then binds the shared
 * ConfirmClickListener and fills in the texts. Android calls onCreate once, when the dialog is
 * first created, so setters called after that leave the shown views unchanged. Back-key cancelling
 * is off, so the user closes it through its buttons, each of which reports to ConfirmListener and
 * dismisses.
 */
package com.ss.android.widget.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.ui.BaseDialog;
import com.ss.android.common.ui.view.RoundedBackgroundDrawable;
import com.ss.android.res.R;
import com.ss.android.widget.DebouncedClickListener;

/**
 * A MessageDialog only contains two buttons: confirm button and cancel button
 */
public class MessageDialog extends BaseDialog {
    public static ChangeQuickRedirect quickRedirect;
    private String title;
    private String message;
    private String confirmText;
    private String cancelText;

    /**
     * Package-visible so ConfirmClickListener can compare the clicked view and call listener.
     */
    TextView cancelButton;
    TextView confirmButton;
    ConfirmListener listener;

    private TextView titleView;
    private TextView messageView;

    private boolean messageVisible = true;
    /**
     * One instance, made as the object is constructed, serves both buttons and holds this dialog.
     */
    private DebouncedClickListener clickListener = new ConfirmClickListener(this);

    public MessageDialog(Activity activity) {
        super(activity, R.style.common_theme_dialog);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void setMessageVisible(boolean visible) {
        this.messageVisible = visible;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, 22735, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, 22735, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_dialog_message);
        configureWindow();
        // initViews must precede bindListeners, which uses the views it finds.
        initViews();
        bindListeners();
        setCancelable(false);
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 22736, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 22736, new Class[0], Void.TYPE);
            return;
        }

        cancelButton = findViewById(R.id.cancel_button);
        // Empty or null leaves the layout's own button text in place.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }

        confirmButton = findViewById(R.id.confirm_button);
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }

        titleView = findViewById(R.id.dialog_content_title);
        messageView = findViewById(R.id.message);
        // GONE drops the message from the layout rather than leaving blank space.
        messageView.setVisibility(messageVisible ? View.VISIBLE : View.GONE);

        View dialogView = findViewById(R.id.dialog_content_root);
        // Corner radius of 20dp converted to pixels for the device density.
        RoundedBackgroundDrawable bg = new RoundedBackgroundDrawable(UIUtils2.dip2Px(getContext(), 20.0F));
        // SRC_IN with white paints the drawable's shape solid white, whatever its own color.
        bg.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        dialogView.setBackgroundDrawable(bg);
    }

    private void bindListeners() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 22737, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 22737, new Class[0], Void.TYPE);
            return;
        }
        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);

        // An empty title is written as empty text, clearing whatever the layout held, whereas an
        // empty message leaves the layout's message text as is.
        if (!StringUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setText("");
        }

        if (!StringUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }

    public void configureWindow() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 22738, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 22738, new Class[0], Void.TYPE);
            return;
        }
        Window window = this.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.common_dialog_animation);

            // Fullscreen is requested only from KitKat on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * Each callback is invoked before the dialog dismisses.
     */
    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

}
