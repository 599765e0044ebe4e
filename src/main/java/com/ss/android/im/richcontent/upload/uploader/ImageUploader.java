/*
 * Supplies the image step of the base store-then-send flow. It uploads the file at the request's
 * path on the parallel task queue. On success it writes the returned URL into the message's image
 * object and sends that object's serialized form as the new content; otherwise it marks the
 * message failed.
 */
package com.ss.android.im.richcontent.upload.uploader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.IIMClient;
import com.ss.android.chat.sdk.task.ResultCallback;
import com.ss.android.im.richcontent.ImageMessageObj;
import com.ss.android.im.richcontent.bean.BaseRequest;
import com.ss.android.im.richcontent.bean.ImageRequest;
import com.ss.android.im.richcontent.bean.ImageResponse;
import com.ss.android.im.richcontent.execute.ImageUploadTask;
import com.ss.android.im.richcontent.execute.TaskExcutor;

/**
 * 上传图像的类
 */

public class ImageUploader extends BaseUploader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageUploader(IIMClient client){
        super(client);
    }

    @Override
    public void upload(BaseRequest request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, 17410, new Class[]{BaseRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, 17410, new Class[]{BaseRequest.class}, Void.TYPE);
            return;
        }
        // Precondition: the request given to sendMessage must be an ImageRequest, or this cast
        // throws.
        ImageRequest imageRequest = (ImageRequest) request;
        ImageUploadTask imageUploadTask = new ImageUploadTask(imageRequest.getFilePath());
        TaskExcutor.getInstance().enqueueParallel(imageUploadTask, new ResultCallback<ImageResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCallback(ImageResponse response) {
                if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 17411, new Class[]{ImageResponse.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, 17411, new Class[]{ImageResponse.class}, Void.TYPE);
                    return;
                }
                // Runs when the task reports back; chatMessage is read here from the instance
                // field, so it holds whatever the latest sendMessage call set.
                if (response.isSucess()) {
                    // The message object must be an ImageMessageObj; its url is set in place, so
                    // the object carries the URL before it is serialized.
                    ImageMessageObj imageMessageObj = (ImageMessageObj) chatMessage.getMessageObj();
                    imageMessageObj.url = response.getUrl();
                    reactOnUploadSuccess(imageMessageObj.toExtStringInDB());
                } else {
                    reactOnFiled();
                }
            }
        });

    }
}
