/*
 * Download task for the JS SDK package; it reports back to GameDownloadManager only through its
 * jssdkDownloading flag and jssdkStartTime. Finishing or cancelling clears the flag so
 * downloadJssdk can run again. On success the SDK bean's version goes to
 * GameVersionStore.saveJssdkMd5 and a mon_update_sdk monitor event with code 0 is sent, on failure
 * one with -1. Unlike the game task it notifies no DownloadCallback and records no status.
 */
package com.ss.android.common.smallgame.network;

import com.bytedance.common.utility.Logger;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.mime.TypedInput;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.GameVersionStore;
import com.ss.android.common.smallgame.JSSDKBean;

import java.io.File;

public class JssdkDownloadTask extends GameDownloadTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    final JSSDKBean jssdkBean;
    final GameDownloadManager manager;

    JssdkDownloadTask(GameDownloadManager manager, Call<TypedInput> cursor, File targetFile, File destDir, String fileMD5, JSSDKBean jssdkBean) {
        super(cursor, targetFile, destDir, fileMD5);
        this.manager = manager;
        this.jssdkBean = jssdkBean;
    }

    /**
     * Same Long[] cast as the game task; progress is passed only to the base class.
     */
    @Override
    public void onUpdate(Object[] values) {
        onProgress((Long[]) values);
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14983, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14983, new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        Logger.d("hhx", "JSSDK下载开始");
    }

    @Override
    public void onFinish(String result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 14984, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 14984, new Class[]{String.class}, Void.TYPE);
            return;
        }
        super.onFinish(result);
        // Cleared before the result is checked, so any result string, even one not matched below,
        // lets a new SDK download start.
        this.manager.jssdkDownloading = false;
        Logger.d("hhx", "JSSDK下载完成");
        if (result.equalsIgnoreCase("dowload_success")) {
            GameVersionStore.getInstance().saveJssdkMd5(String.valueOf(this.jssdkBean.getmVersion()));
            // gameId 0 makes reportMonitor leave out the id category; the time is measured from
            // jssdkStartTime.
            GameDownloadManager.reportMonitor("mon_update_sdk", 0, this.manager.jssdkStartTime, 0);
        } else if (result.equalsIgnoreCase("download_failed")) {
            GameDownloadManager.reportMonitor("mon_update_sdk", -1, this.manager.jssdkStartTime, 0);
        }
    }


    public void onProgress(Long... values) {
        if (PatchProxy.isSupport(new Object[]{values}, this, changeQuickRedirect, false, 14985, new Class[]{Long[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{values}, this, changeQuickRedirect, false, 14985, new Class[]{Long[].class}, Void.TYPE);
        } else {
            super.onUpdate(values);
        }
    }

    @Override
    public void onCancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14986, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 14986, new Class[0], Void.TYPE);
            return;
        }
        super.onCancel();
        // Cancel sends no monitor event; it only clears the flag.
        this.manager.jssdkDownloading = false;
        Logger.d("hhx", "JSSDK下载取消");
    }
}
