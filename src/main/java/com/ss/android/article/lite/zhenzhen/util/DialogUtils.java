/*
 * Creates two custom AlertDialog types whose content comes from layouts inflated and bound with
 * Butter Knife. Each onCreate inflates its layout, binds the annotated fields and passes the view
 * to setView. It then runs super.onCreate and gives the window a transparent background. The
 * loading dialog shows a Lottie animation with a caption that hides when empty, and it stops the
 * animation on dismiss. The edit dialog stores a title and starting text until onCreate fills its
 * title, input field and clear button. Methods guarded by PatchProxy.isSupport hand their work to
 * a registered Robust patch when one applies.
 */
package com.ss.android.article.lite.zhenzhen.util;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.zhenzhen.R;

public class DialogUtils {

    /**
     * Robust hot-patch hook for the static factory: when PatchProxy reports a patch for a method
     * id, accessDispatch runs it and the original body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Only constructs the dialog; its views are bound when the caller shows it and onCreate runs,
     * so setTitle must wait until then.
     */
    public static ZZLoadingDialog createLoadingDialog(Context mContext) {
        return PatchProxy.isSupport(new Object[]{mContext}, null, patchRedirect, true, 12825, new Class[]{Context.class}, ZZLoadingDialog.class) ? (ZZLoadingDialog) PatchProxy.accessDispatch(new Object[]{mContext}, null, patchRedirect, true, 12825, new Class[]{Context.class}, ZZLoadingDialog.class) : new ZZLoadingDialog(mContext);
    }

    public static class ZZLoadingDialog extends android.support.v7.app.AlertDialog {
        public static ChangeQuickRedirect patchRedirect;
        @BindView(R.id.loading_icon)
        LottieAnimationView mLoadingIcon;
        @BindView(R.id.loading_text)
        TextView mLoadingText;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 12837, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, 12837, new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_zz_loading, null);
            // The views must be bound before anything else touches mLoadingIcon or mLoadingText.
            // setTitle relies on them and would throw NullPointerException before this runs.
            ButterKnife.bind(this, dialogView);
            // setView must come before super.onCreate, which installs the AlertDialog content from
            // the view set here.
            setView(dialogView);
            super.onCreate(savedInstanceState);
            if (getWindow() != null) {
                // Color 0 is fully transparent, so only the layout's own background is visible.
                getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        @Override
        public void dismiss() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 12838, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 12838, new Class[0], Void.TYPE);
                return;
            }
            super.dismiss();
            // mLoadingIcon is still null if the dialog is dismissed before onCreate has bound it.
            if (this.mLoadingIcon != null) {
                this.mLoadingIcon.cancelAnimation();
            }
        }

        @Override
        public void setTitle(int titleId) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(titleId)}, this, patchRedirect, false, 12839, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(titleId)}, this, patchRedirect, false, 12839, new Class[]{Integer.TYPE}, Void.TYPE);
                return;
            }
            // The caption goes into the layout's text view, not the AlertDialog title bar.
            this.mLoadingText.setText(titleId);
            // An empty title removes the text view so it takes no space.
            this.mLoadingText.setVisibility(this.mLoadingText.getText().length() > 0 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void setTitle(CharSequence title) {
            if (PatchProxy.isSupport(new Object[]{title}, this, patchRedirect, false, 12840, new Class[]{CharSequence.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{title}, this, patchRedirect, false, 12840, new Class[]{CharSequence.class}, Void.TYPE);
                return;
            }
            // A null title leaves empty text, so the caption is then hidden.
            this.mLoadingText.setText(title);
            this.mLoadingText.setVisibility(this.mLoadingText.getText().length() > 0 ? View.VISIBLE : View.GONE);
        }

        public ZZLoadingDialog(Context context) {
            super(context);
        }
    }

    public static class ZZEditDialog extends android.support.v7.app.AlertDialog {
        /**
         * Package-private button callbacks, so other classes in this package can set them.
         */
        DialogInterface.OnClickListener negativeListener;
        DialogInterface.OnClickListener positiveListener;
        public static ChangeQuickRedirect patchRedirect;
        @BindView(R.id.btn_clear)
        ImageView mBtnClear;
        @BindView(R.id.btn_negative)
        TextView mBtnNegative;
        @BindView(R.id.btn_positive)
        TextView mBtnPositive;
        @BindView(R.id.edit_input)
        EditText mInput;
        @BindView(R.id.edit_title)
        TextView mTitle;
        /**
         * Starts as empty text, so onCreate can read its length without a null check.
         */
        private CharSequence inputText = "";
        /**
         * Held until onCreate copies it into mTitle, since setTitle can run before the views
         * exist.
         */
        private CharSequence title;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 12827, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, 12827, new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_zz_edit, null);
            ButterKnife.bind(this, dialogView);
            setView(dialogView);
            this.mInput.setText(this.inputText);
            // Puts the cursor after the prefilled text; for "abc" the selection is 3.
            this.mInput.setSelection(this.inputText.length());
            // The clear button appears only when there is text to clear.
            this.mBtnClear.setVisibility(this.inputText.length() > 0 ? View.VISIBLE : View.GONE);
            this.mTitle.setText(this.title);
            // A null or empty title hides the title view.
            this.mTitle.setVisibility(this.mTitle.getText().length() > 0 ? View.VISIBLE : View.GONE);
            // The click and text listeners receive this dialog so they can reach its fields.
            this.mBtnPositive.setOnClickListener(new EditDialogPositiveClickListener(this));
            this.mBtnNegative.setOnClickListener(new EditDialogNegativeClickListener(this));
            this.mInput.addTextChangedListener(new EditDialogInputWatcher(this));
            super.onCreate(savedInstanceState);
            if (getWindow() != null) {
                getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        @Override
        public void dismiss() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 12828, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 12828, new Class[0], Void.TYPE);
                return;
            }
            super.dismiss();
        }

        @Override
        public void setTitle(int titleId) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(titleId)}, this, patchRedirect, false, 12829, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(titleId)}, this, patchRedirect, false, 12829, new Class[]{Integer.TYPE}, Void.TYPE);
                return;
            }
            // The resource string is resolved now and stored; it reaches the screen only in
            // onCreate.
            this.title = getContext().getResources().getString(titleId);
        }

        @Override
        public void setTitle(CharSequence title) {
            // Only stores the value; when called after onCreate, it does not change the visible
            // title.
            this.title = title;
        }

        @OnClick
        void clearText(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 12830, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 12830, new Class[]{View.class}, Void.TYPE);
                return;
            }
            // Setting empty text fires the TextWatcher added in onCreate, like any other edit.
            this.mInput.setText("");
        }

        /**
         * Protected, so only subclasses and classes in this package can create this dialog.
         */
        protected ZZEditDialog(Context context) {
            super(context);
        }
    }
}
