/*
 * Turns an asynchronous image upload into a blocking call. execute starts an UploadImageThread
 * with a one-count latch and a callback, then blocks the calling thread until that latch opens.
 * The callback records the success flag, url, uri and duration into this object's fields, and
 * execute packs them into an ImageResponse.
 */
package com.ss.android.im.richcontent.execute;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.im.richcontent.bean.ImageResponse;
import com.ss.android.im.richcontent.upload.image.UploadImageThread;

import java.util.concurrent.CountDownLatch;

/**
 * 上传图片，同步返回结果
 */

public class ImageUploadTask implements ITask<ImageResponse> {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String filePath;

    private long concernId;

    /**
     * The latch has count one and is created once per instance. After it opens, a second execute
     * on the same object returns at once with the earlier fields.
     */
    private CountDownLatch countDownLatch;

    //是否上传成功
    boolean isUploadSuccess = true;

    //上传响应得到的url值
    String url;

    //上传响应得到的uri值
    String uri;

    //上传耗时
    long uploadDuration;

    private UploadImageThread.OnImageUploadedCallback callback;

    public ImageUploadTask(String filePath) {
        this.filePath = filePath;
        this.concernId = 0;
        countDownLatch = new CountDownLatch(1);

        this.callback = new UploadImageThread.OnImageUploadedCallback() {
            @Override
            public void onImageUpload(String url, String uri, String localPath, int resultCode, long duration) {
                if (PatchProxy.isSupport(new Object[]{url, uri, localPath, new Integer(resultCode), new Long(duration)}, this, changeQuickRedirect, false, 17391, new Class[]{String.class, String.class, String.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{url, uri, localPath, new Integer(resultCode), new Long(duration)}, this, changeQuickRedirect, false, 17391, new Class[]{String.class, String.class, String.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
                    return;
                }

                // Only resultCode 0 counts as success.
                if (resultCode != 0){
                    isUploadSuccess = false;
                }
                ImageUploadTask.this.url = url;
                ImageUploadTask.this.uri = uri;
                uploadDuration = duration;
            }
        };
    }

    @Override
    public ImageResponse execute() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17390, new Class[0], ImageResponse.class)) {
            return (ImageResponse) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17390, new Class[0], ImageResponse.class);
        }

        UploadImageThread thread = new UploadImageThread(filePath, concernId, countDownLatch, callback);
        thread.start();

        try {
            // If the wait is interrupted, the callback is run directly with code -1. The response
            // then marks failure, uses the local file path for url and uri, and records duration
            // 0.
            countDownLatch.await();
        } catch (InterruptedException e) {
            callback.onImageUpload(filePath, filePath, filePath, -1, 0);
        }

        return new ImageResponse(url, uri, filePath, isUploadSuccess, uploadDuration);
    }
}
