/*
 * Background thread that clears stored game version info and deletes the core and download
 * directories through FileUtils2. It then sends message 4 to the FeedbackController handler, so
 * handleMsg closes the progress dialog and reports that clearing is done.
 */
package com.ss.android.smallgame.setting;

import com.bytedance.common.utility.concurrent.BackgroundThread;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.GameVersionStore;
import com.ss.android.common.smallgame.network.GameDownloadManager;
import com.ss.android.smallgame.utils.FileUtils2;

/**
 * 清理缓存任务，完成后通知FeedbackController
 */
public class CacheClearTask extends BackgroundThread {
    public static ChangeQuickRedirect changeRedirect;
    final FeedbackController controller;

    CacheClearTask(FeedbackController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 21459, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 21459, new Class[0], Void.TYPE);
            return;
        }
        try {
            long startTime = System.currentTimeMillis();
            GameVersionStore.getInstance().clearVersionInfo();
            FileUtils2.deleteFile(GameDownloadManager.getInstance().getCoreDir(), false);
            FileUtils2.deleteFile(GameDownloadManager.getInstance().getDownloadDir(), false);
            // If the work took under 500 ms, the thread sleeps a further full 500 ms. A clear that
            // takes 120 ms therefore reports after about 620 ms, while slower clears report at
            // once.
            if (System.currentTimeMillis() - startTime < 500) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable t) {
            //ignore
        }
        // The message is sent outside the try, so it goes out even when clearing throws.
        controller.handler.sendEmptyMessage(4);
    }
}
