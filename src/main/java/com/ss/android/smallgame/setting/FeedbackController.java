/*
 * Drives the feedback and cache-clearing actions of the settings screen. openFeedback launches
 * FeedbackActivity, and showClearCacheConfirm shows a confirm dialog whose FeedbackDialogListener
 * calls clearCache. clearCache shows a progress dialog that cannot be cancelled and starts a
 * CacheClearTask, which reports back by sending message 4 to handler. handleMsg, running as the
 * handler's callback, dismisses any dialogs still held, then acts on the message code and reports
 * to the Callback.
 */
package com.ss.android.smallgame.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.bytedance.common.utility.ToastHelper;
import com.bytedance.common.utility.collection.WeakHandler2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.AppResourceIds;
import com.ss.android.common.app.ViewHost;
import com.ss.android.common.dialog.CommonDialog;
import com.ss.android.newmedia.AppSwitches;
import com.ss.android.newmedia.feedback.FeedbackActivity;
import com.ss.android.smallgame.R;
import com.ss.android.ui.DialogHelper;
import com.ss.android.update.UpdateHelper;
import com.ss.android.widget.dialog.MessageDialog;

import java.lang.ref.WeakReference;

/**
 * 问题反馈与清理缓存控制器
 */
public class FeedbackController implements WeakHandler2.HandlerCallback {

    /**
     * Receives outcomes: onConfirm after messages 2 and 3, and onFinished after the cache-clear
     * message 4.
     */
    public interface Callback {
        public void onConfirm();

        public void onFinished();
    }

    public static ChangeQuickRedirect changeRedirect;

    final Activity activity;
    /**
     * Package-visible so CacheClearTask can send its completion message; messages reach handleMsg
     * because this controller is the handler's callback.
     */
    final WeakHandler2 handler = new WeakHandler2(this);

    private final AppSwitches appConfig;
    private final ViewHost host;
    private final Callback listener;
    private UpdateHelper updateManager;
    /**
     * Read only in handleMsg, where a dialog it still holds is dismissed; it starts as null.
     */
    private WeakReference<CommonDialog> feedbackDialogRef = null;

    /**
     * clearCache sets this to its progress dialog, and handleMsg dismisses that dialog when a
     * message arrives.
     */
    private WeakReference<CommonDialog> progressDialogRef = null;

    public FeedbackController(Activity act, ViewHost host, Callback listener) {
        this.activity = act;
        appConfig = AppSwitches.getInstance();
        this.host = host;
        this.listener = listener;
    }

    /**
     * Opens feedback without the slide-out extra.
     */
    public void openFeedback() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 21450, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 21450, new Class[0], Void.TYPE);
        } else {
            openFeedback(false);
        }
    }

    public void openFeedback(boolean slide) {
        if (PatchProxy.isSupport(new Object[]{new Byte(slide ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 21451, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(slide ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 21451, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The intent carries the app key from AppSwitches and always asks for swipe support.
        Intent intent = new Intent(activity, FeedbackActivity.class);
        String appKey = appConfig.getAppInfo().getAppKey();
        intent.putExtra("key_appkey", appKey);
        intent.putExtra("use_swipe", true);
        // slide_out_left is added only when slide is true, so false leaves the extra absent rather
        // than set to false.
        if (slide) {
            intent.putExtra("slide_out_left", true);
        }
        activity.startActivity(intent);
    }

    public void showClearCacheConfirm() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 21454, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 21454, new Class[0], Void.TYPE);
            return;
        }
        MessageDialog messageDialog = new MessageDialog(activity);
        messageDialog.setTitle(activity.getString(AppResourceIds.ArticleStringRes.tipTitle));
        messageDialog.setMessage(activity.getString(R.string.sg_clearCacheConfirm));
        messageDialog.setCancelText(activity.getString(AppResourceIds.ArticleStringRes.cancel));
        messageDialog.setConfirmText(activity.getString(AppResourceIds.ArticleStringRes.confirm));
        messageDialog.setCancelable(true);
        // Confirming goes through FeedbackDialogListener to clearCache; cancelling clears nothing.
        messageDialog.setListener(new FeedbackDialogListener(this));
        messageDialog.show();
    }

    public void clearCache() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 21455, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 21455, new Class[0], Void.TYPE);
            return;
        }
        // The dialog cannot be cancelled, so it stays up until handleMsg dismisses it after the
        // task's message.
        CommonDialog progressDialog =
                DialogHelper.builder(activity).setTitle(AppResourceIds.ArticleStringRes.tipTitle).setMessage(AppResourceIds.ArticleStringRes.clearingCache).setCancelable(false).show();
        // Held weakly: if the dialog is gone by the time the task finishes, handleMsg just skips
        // dismissing it.
        progressDialogRef = new WeakReference<>(progressDialog);
        CacheClearTask task = new CacheClearTask(this);
        // Each call shows a new dialog and starts a fresh task, replacing the earlier dialog
        // reference.
        task.start();
    }

    @Override
    public void handleMsg(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeRedirect, false, 21456, new Class[]{Message.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeRedirect, false, 21456, new Class[]{Message.class}, Void.TYPE);
            return;
        }
        // If the host view is no longer valid, the message is dropped entirely: no dialog is
        // dismissed and the Callback is not told.
        if (!host.isViewValid()) {
            return;
        }
        CommonDialog feedbackDialog = feedbackDialogRef != null ? feedbackDialogRef.get() : null;
        CommonDialog progressDialog = progressDialogRef != null ? progressDialogRef.get() : null;
        // Every message that gets past the check above closes both dialogs before its case runs.
        if (feedbackDialog != null) {
            feedbackDialog.dismiss();
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        switch (msg.what) {
            // Code 1 shows a plain notice with an OK button and does not notify the Callback.
            case 1:
                DialogHelper.builder(activity).setTitle(AppResourceIds.ArticleStringRes.tipTitle).setMessage(AppResourceIds.ArticleStringRes.noUpdateMessage).setPositiveButton(AppResourceIds.ArticleStringRes.ok, null)
                        .show();
                break;
            // Code 2 shows a notice and then calls onConfirm.
            case 2:
                DialogHelper.builder(activity).setTitle(AppResourceIds.ArticleStringRes.tipTitle).setMessage(AppResourceIds.ArticleStringRes.updateFoundMessage).setPositiveButton(AppResourceIds.ArticleStringRes.ok, null)
                        .show();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            // Code 3 asks updateManager to confirm an update when one is set, and calls onConfirm
            // either way.
            case 3:
                if (updateManager != null && activity != null) {
                    updateManager.confirmUpdate(activity, "more_tab", "update_version_confirm");
                }
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            // CacheClearTask sends code 4 once clearing ends, whether or not clearing threw.
            case 4:
                // 缓存清理完成
                ToastHelper.showToast(activity, AppResourceIds.ArticleDrawableRes.doneIcon, AppResourceIds.ArticleStringRes.cacheCleared);
                if(listener != null){
                    listener.onFinished();
                }
                break;
            // Other codes still dismiss the dialogs above but do nothing else.
            default:
                break;
        }
    }
}
