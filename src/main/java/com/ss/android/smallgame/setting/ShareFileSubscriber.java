/*
 * Completes an asynchronous file-export task for the developer screen. On either outcome it makes
 * the activity's submit button clickable again. On success with a file path, it offers that file
 * to other apps through a share chooser.
 */
package com.ss.android.smallgame.setting;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.ToastUtils;
import com.storage.async.Subscriber;

import java.io.File;

public class ShareFileSubscriber extends Subscriber.ResultableSubscriber{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gives access to the submit button and serves as the context for the chooser and the toast.
     */
    final DevelopActivity activity;

    ShareFileSubscriber(DevelopActivity activity) {
        super();
        this.activity =  activity;
    }

    @Override
    public void onSuccess(@Nullable Object data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 21400, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 21400, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The button may be absent, hence the null check before re-enabling it.
        if (activity.submitButton != null) {
            activity.submitButton.setClickable(true);
        }
        // A null result only re-enables the button, and no share is offered.
        if (data != null) {
            // The result must be a String path. Any other type throws inside the try and ends in
            // the toast.
            String fileName  = (String) data;
            try{
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                File file = new File(fileName);
                // The wildcard MIME type lets any app that accepts a stream appear in the chooser.
                shareIntent.setType("*/*");
                Uri uri = Uri.fromFile(file);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                activity.startActivity(Intent.createChooser(shareIntent, "发送文件"));
            } catch (Exception e) {
                ToastUtils.showToast(activity, "未检测到文件传输App");
            }
        }
    }

    @Override
    public void onError(@NonNull Throwable tr) {
        if (PatchProxy.isSupport(new Object[]{tr}, this, changeQuickRedirect, false, 21401, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tr}, this, changeQuickRedirect, false, 21401, new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        // Errors only restore the button. Nothing is shown to the user here.
        if (activity.submitButton != null) {
            activity.submitButton.setClickable(true);
        }
    }
}
