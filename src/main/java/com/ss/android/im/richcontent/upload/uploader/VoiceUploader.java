/*
 * Ties voice requests to BaseUploader's flow, which stores the message as SENDING and calls upload
 * once the store reports the add.
 */
package com.ss.android.im.richcontent.upload.uploader;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.chat.client.IIMClient;
import com.ss.android.im.richcontent.bean.BaseRequest;

public class VoiceUploader extends BaseUploader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public VoiceUploader(IIMClient client){
        super(client);
    }

    @Override
    public void upload(BaseRequest request) {

    }
}
