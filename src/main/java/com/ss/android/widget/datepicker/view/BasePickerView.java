package com.ss.android.widget.datepicker.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Base of the picker dialogs: a content container shown in a dialog at the bottom of the screen
 * (or at the content gravity given), closed by an outside touch or the back key when allowed.
 * clickView is the view the picker was opened for.
 */
public class BasePickerView {
    protected final Context context;
    protected ViewGroup contentContainer;
    /** Where the picker would be attached instead of a dialog; unused, the picker always uses a dialog. */
    protected ViewGroup decorView;
    public View clickView;
    protected int defaultButtonTextColor = 0xFF057DFF;
    protected int defaultTitleColor = 0xFF000000;
    protected int defaultToolbarColor = 0xFFF5F5F5;
    protected int defaultBackgroundColor = 0xFFFFFFFF;
    protected int outsideBackgroundColor = 0x60000000;
    private Dialog dialog;
    private FrameLayout rootView;
    private int contentGravity = Gravity.BOTTOM;
    private boolean outsideCancelable = true;
    private boolean keyBackCancelable = true;

    public BasePickerView(Context context) {
        this.context = context;
    }

    /** Builds the content container the subclass inflates its layout into. */
    protected void initViews() {
        rootView = new FrameLayout(context);
        contentContainer = new FrameLayout(context);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected void initEvents() {
    }

    /** Gravity of the content in the window; 0 means the bottom. */
    public void setContentGravity(int gravity) {
        contentGravity = gravity == 0 ? Gravity.BOTTOM : gravity;
    }

    public BasePickerView setOutsideCancelable(boolean cancelable) {
        outsideCancelable = cancelable;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelable);
        }
        return this;
    }

    public void setKeyBackCancelable(boolean cancelable) {
        keyBackCancelable = cancelable;
    }

    public void setOutsideBackgroundColor(int color) {
        outsideBackgroundColor = color;
    }

    public View findView(int id) {
        return contentContainer.findViewById(id);
    }

    /** Whether the picker shows as a dialog; it always does. */
    public boolean isDialog() {
        return true;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show(View clickView) {
        this.clickView = clickView;
        show();
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            dialog.setContentView(rootView);
            dialog.setCanceledOnTouchOutside(outsideCancelable);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        if (keyBackCancelable) {
                            dismiss();
                        }
                        return true;
                    }
                    return false;
                }
            });
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(contentGravity);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setDimAmount(Color.alpha(outsideBackgroundColor) / 255f);
            }
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
