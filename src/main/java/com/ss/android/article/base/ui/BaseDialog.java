package com.ss.android.article.base.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's own dialogs: keeps the context it was opened from, and tells whether its
 * views may still be touched (the owning activity is not finishing).
 */
public class BaseDialog extends Dialog {
    protected Context mContext;

    public BaseDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public boolean isViewValid() {
        return !(mContext instanceof Activity) || !((Activity) mContext).isFinishing();
    }
}
