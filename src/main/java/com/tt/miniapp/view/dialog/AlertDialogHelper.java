/*
 * Builds and shows stock Android AlertDialogs in three forms: a two-button prompt from string
 * resource ids, a two-button prompt from plain strings, and a list of choices. Each form wraps the
 * caller's listener in a small DialogInterface adapter, so button, row and cancel events reach
 * CallBackListener or ActionSheetClickListener. Each call builds and shows its dialog at once and
 * keeps no state.
 */
package com.tt.miniapp.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;

/**
 * Android 弹窗统一处理类
 */

public class AlertDialogHelper {

  public final static int MAX_LENGTH = 200;
  public final static int MAX_ITEMS_LENGTH = 6;
  public final static int MAX_HEIGHT = 400;

  /**
   * mobEvent runs once before a prompt is built, confirm on the positive button and cancel on the
   * negative button.
   */
  public interface CallBackListener {
    void mobEvent();
    void confirm();
    void cancel();
  }

  /**
   * position indexes the items array given to showActionSheet, e.g. tapping "Share" in {"Copy",
   * "Share"} gives 1.
   */
  public interface ActionSheetClickListener {
    void onActionSheetClick(int position);
    void onCancel();
  }

  public static void showAttentionDialog(@NonNull Context context, CallBackListener callBackListener, @StringRes int titleRes, @StringRes int msgRes, @StringRes int positiveBtnRes) {
    // Passing -1 in the title slot makes the six-argument overload skip setTitle.
    showAttentionDialog(context, callBackListener, -1, titleRes, msgRes, positiveBtnRes);
  }

  public static void showAttentionDialog(@NonNull Context context, CallBackListener callBackListener, @StringRes int titleRes, @StringRes int msgRes, @StringRes int positiveBtnRes, @StringRes int negativeBtnRes) {
    if (null != callBackListener) {
      // This runs before the dialog is built, so it fires even if a later getString call throws.
      callBackListener.mobEvent();
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    if (titleRes != -1) {
      builder.setTitle(context.getString(titleRes));
    }
    builder.setMessage(context.getString(msgRes));

    builder.setPositiveButton(context.getString(positiveBtnRes), new ResDialogConfirmListener(callBackListener));

    builder.setNegativeButton(context.getString(negativeBtnRes), new ResDialogCancelListener(callBackListener));
    AlertDialog alertDialog = builder.create();
    // Touches outside do not close this prompt, so it ends through a button or the back key.
    alertDialog.setCanceledOnTouchOutside(false);
    alertDialog.show();
  }

  public static void showAttentionDialog(@NonNull Context context, CallBackListener callBackListener, String msg, String positiveBtn, String negativeBtn) {
    // An empty title makes the six-string overload leave the title unset.
    showAttentionDialog(context, callBackListener, "", msg, positiveBtn, negativeBtn);
  }

  /**
   * 提示弹窗
   *
   * @param context          context
   * @param callBackListener listener
   * @param title            弹框的title
   * @param msg              提示弹框内容
   * @param positiveBtn      正向按钮
   * @param negativeBtn      反向按钮
   */
  public static void showAttentionDialog(@NonNull Context context, CallBackListener callBackListener, String title, String msg, String positiveBtn, String negativeBtn) {
    if (null != callBackListener) {
      callBackListener.mobEvent();
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    if (!TextUtils.isEmpty(title)) {
      builder.setTitle(title);
    }
    if (!TextUtils.isEmpty(msg)) {
      builder.setMessage(msg);
    }

    // 按钮文字最多保留 4 个字符
    positiveBtn = !TextUtils.isEmpty(positiveBtn) && positiveBtn.length() > 4 ? positiveBtn.substring(0, 4) : positiveBtn;
    // As with the positive text, "Confirm" becomes "Conf"; null or empty text passes through
    // unchanged.
    negativeBtn = !TextUtils.isEmpty(negativeBtn) && negativeBtn.length() > 4 ? negativeBtn.substring(0, 4) : negativeBtn;
    builder.setPositiveButton(positiveBtn, new TextDialogConfirmListener(callBackListener));
    builder.setNegativeButton(negativeBtn, new TextDialogCancelListener(callBackListener));
    final AlertDialog alertDialog = builder.create();
    // An outside touch cancels this dialog without reaching callBackListener, since no cancel
    // listener is set.
    alertDialog.setCanceledOnTouchOutside(true);
    alertDialog.show();
  }

  public static void showActionSheet(final Context context, @NonNull final String[] items, final ActionSheetClickListener clickListener) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setItems(items, new ActionSheetItemListener(clickListener));
    builder.setOnCancelListener(new ActionSheetCancelListener(clickListener));

    AlertDialog alertDialog = builder.create();
    // An outside touch or the back key fires ActionSheetCancelListener, which reports onCancel.
    alertDialog.setCanceledOnTouchOutside(true);
    alertDialog.show();
  }
}
