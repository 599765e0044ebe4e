/*
 * Entry point the uploaders share: one call sends the message carried by a request.
 */
package com.ss.android.im.richcontent.upload.uploader;

import com.ss.android.im.richcontent.bean.BaseRequest;

/**
 * upload的顶层接口
 */

public interface IUploader {
    void sendMessage(BaseRequest request);
}
