package com.ss.android.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.ss.android.common.dialog.CommonDialog;

/** Builds and shows the app's CommonDialog: DialogHelper.builder(ctx).setTitle(..)...show(). */
public class DialogHelper {

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private boolean cancelable = true;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            this.title = context.getString(titleId);
            return this;
        }

        public Builder setMessage(int messageId) {
            this.message = context.getString(messageId);
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            this.positiveText = context.getString(textId);
            this.positiveListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CommonDialog show() {
            CommonDialog dialog = new CommonDialog(context);
            if (title != null) {
                dialog.setTitle(title);
            }
            if (message != null) {
                dialog.setMessage(message);
            }
            if (positiveText != null) {
                DialogInterface.OnClickListener l = positiveListener;
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, l != null ? l : (d, which) -> d.dismiss());
            }
            dialog.setCancelable(cancelable);
            dialog.show();
            return dialog;
        }
    }
}
