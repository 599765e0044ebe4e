/*
 * Connects a ZZEditDialog's annotated fields to views inside its inflated layout, and later
 * disconnects them. The constructor finds each required view by id under the source view and
 * assigns it to the dialog. It also attaches a click listener to the clear button. unbind nulls
 * those fields, removes that listener and may run only once per binding.
 */
package com.ss.android.article.lite.zhenzhen.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.zhenzhen.R;

public class DialogUtils$ZZEditDialog_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View clearButton;
    private DialogUtils.ZZEditDialog target;

    @UiThread
    public DialogUtils$ZZEditDialog_ViewBinding(DialogUtils.ZZEditDialog target, View source) {
        this.target = target;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'mTitle'", TextView.class);
        target.mInput = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'mInput'", EditText.class);
        // Found once as a plain View, then cast to ImageView for the field and reused as the
        // listener's view.
        View view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mBtnClear' and method 'clearText'");
        target.mBtnClear = Utils.castView(view, R.id.btn_clear, "field 'mBtnClear'", ImageView.class);
        this.clearButton = view;
        view.setOnClickListener(new EditDialogClearClickListener(this, target));
        target.mBtnNegative = Utils.findRequiredViewAsType(source, R.id.btn_negative, "field 'mBtnNegative'", TextView.class);
        target.mBtnPositive = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field 'mBtnPositive'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // If a Robust patch is registered for this method id, the patch runs instead of the body
        // below.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 12835, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 12835, new Class[0], Void.TYPE);
            return;
        }
        DialogUtils.ZZEditDialog target = this.target;
        // A second call finds target already null and throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTitle = null;
        target.mInput = null;
        target.mBtnClear = null;
        target.mBtnNegative = null;
        target.mBtnPositive = null;
        this.clearButton.setOnClickListener(null);
        this.clearButton = null;
    }
}
