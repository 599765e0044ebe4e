/*
 * Builds a bottom-sheet menu from a list of items that the caller supplies. Each item becomes a
 * text row that runs its optional listener and then closes the sheet. The caller creates the
 * fragment with newInstance and must call setDatas before the dialog is created, because initView
 * reads the list only once, while onCreateDialog builds the view. Rows are appended in list order
 * with a thin divider after each one, followed by a thicker divider and a fixed cancel row.
 * onStart then stretches the window to full width.
 */
package com.ss.android.im.chat.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.lite.zhenzhen.data.BottomMenuItem;
import com.ss.android.im.R;

import java.util.ArrayList;
import java.util.List;

public class BottomDialogFramgment extends DialogFragment {

    private static final String TAG = "BottomDialogFragment";
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Dialog dialog;
    /**
     * Starts as an empty list, so a sheet shown without setDatas contains only the thick divider
     * and the cancel row. setDatas replaces this reference with the caller's list rather than
     * copying it.
     */
    private List<BottomMenuItem> datas = new ArrayList<>();

    public void setDatas(List<BottomMenuItem> datas) {
        this.datas = datas;
    }

    public static BottomDialogFramgment newInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16902, new Class[0], BottomDialogFramgment.class)) {
            return (BottomDialogFramgment) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16902, new Class[0], BottomDialogFramgment.class);
        }
        Bundle args = new Bundle();
        BottomDialogFramgment fragment = new BottomDialogFramgment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16903, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16903, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16904, new Class[]{Bundle.class}, Dialog.class)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16904, new Class[]{Bundle.class}, Dialog.class);
        }
        // The style, together with BOTTOM gravity and MATCH_PARENT width, anchors the sheet to the
        // bottom edge across the whole screen width.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity(), R.style.BottomDialog);
        ViewGroup parent = (ViewGroup) View.inflate(getContext(), R.layout.dialog_bottom_layout, null);
        // Fills the inflated container with the menu rows before the AlertDialog wraps it.
        initView(parent);
        alertBuilder.setView(parent);
        dialog = alertBuilder.create();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        return dialog;
    }

    @Override
    public void onStart() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16905, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16905, new Class[0], Void.TYPE);
            return;
        }
        // The layout is applied after super.onStart has shown the dialog: full width, with the
        // height wrapping the rows.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    private void initView(final ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{parent}, this, changeQuickRedirect, false, 16906, new Class[]{ViewGroup.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parent}, this, changeQuickRedirect, false, 16906, new Class[]{ViewGroup.class}, Void.TYPE);
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final BottomMenuItem item :
                datas) {
            // Inflating against parent with attachToRoot false gives the row layout params that
            // match parent's type; addView below attaches it.
            TextView view = (TextView) inflater.inflate(R.layout.bottom_textview, parent, false);
            view.setOnClickListener(new View.OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16907, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16907, new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    // An item without a listener still closes the sheet when it is tapped.
                    if (item != null && item.listener != null) {
                        item.listener.onClick();
                    }
                    dismiss();
                }
            });
            view.setText(item.title);
            parent.addView(view);
            // Every row, the last included, is followed by a thin divider. For example, 3 items
            // add 6 views, and the thick divider and cancel row bring the total to 8.
            View divider = inflater.inflate(R.layout.bottom_textview_divider, parent, false);
            parent.addView(divider);
        }
        // Thicker divider separating the menu items from the cancel button
        View divider = inflater.inflate(R.layout.bottom_textview_divider, parent, false);
        // The width is the screen width in pixels and the height is 5dp converted to pixels; for
        // example, 10px on a screen where one dp is two pixels.
        divider.setLayoutParams(new ViewGroup.LayoutParams(UIUtils2
                .getScreenWidth(getContext()), (int) UIUtils2.dpToPx(getContext(), 5.0F)));
        parent.addView(divider);

        TextView cancel = (TextView) inflater.inflate(R.layout.bottom_textview, parent, false);
        // The cancel row only closes the sheet and runs no item listener.
        cancel.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16908, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16908, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                dismiss();
            }
        });
        // 取消 is the Cancel label, and this row is always added last.
        cancel.setText("取消");
        parent.addView(cancel);


    }
}
