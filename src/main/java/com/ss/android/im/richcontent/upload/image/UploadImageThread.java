/*
 * Uploads one local image and reports the outcome. run() turns the path into a File, posts it as
 * is when FileUtils allows direct upload or else posts a compressed copy, then reads the image URL
 * and web URI from the JSON reply. Each outcome becomes an error code, which is recorded with
 * sizes and timing in a TTUploadImgMonitor and sent. The result goes to the callback, and the
 * shared CountDownLatch is counted down last.
 */
package com.ss.android.im.richcontent.upload.image;

import android.text.TextUtils;

import com.bytedance.article.common.monitor.ErrorMonitor;
import com.bytedance.article.common.monitor.exception.ExceptionReporter;
import com.bytedance.article.common.utils.ErrorCodeUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.io.FileUtils;
import com.bytedance.retrofit2.mime.TypedFile;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.bytedance.retrofit2.mime.TypedString;
import com.bytedance.ttnet.config.RequestConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.feature.ugc.ImageCompressor;
import com.ss.android.article.base.feature.ugc.UgcHelper;
import com.ss.android.common.BaseApiRequest;
import com.ss.android.im.richcontent.utils.PublishFileUtils;

import java.io.File;
import java.net.URI;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadImageThread extends BaseApiRequest {
    /**
     * Codes this class sets itself: -1 when compression yields no file and -2 when the reply body
     * is empty. 0 means success, and 16 marks a reply that the API reports as failed.
     */
    public static final int ERROR_CODE_IMAGELOAD_FAIL = -1;
    public static final int ERROR_CODE_RESPONSE_EMPTY = -2;
    private static final int IMAGE_MAX_LENGTH = 20480;
    private static final int IO_TIMEOUT = 30000;
    private static final String PARAMS_WEB_URI = "web_uri";
    private static final String PARAM_CONCERN_ID = "concern_id";
    private static final String PARAM_CONTENT = "content";
    private static final String PARAM_NAME = "image";
    private static final String PARAM_WATER_MARK = "watermark";
    private static final String SEND_IMAGE_URL = "/ttdiscuss/v1/upload/image/";
    public static final int SUCCESS_CODE = 0;
    public static ChangeQuickRedirect changeQuickRedirect;
    private OnImageUploadedCallback mCallback;
    /**
     * Counted down once at the end of each run, after the callback has returned.
     */
    private CountDownLatch mCountDownLatch;
    private String mImgUri;
    private long mConcernId;
    private TTUploadImgMonitor monitor;

    /**
     * On failure, imgUrl and webUri stay empty strings, and uploadTime is 0 when no request was
     * sent.
     */
    public interface OnImageUploadedCallback {
        void onImageUpload(String imgUrl, String webUri, String imgUri, int errorCode, long uploadTime);
    }

    public UploadImageThread(String imgUri, long concernId, CountDownLatch countDownLatch, OnImageUploadedCallback callback) {
        this.mImgUri = imgUri;
        this.mCountDownLatch = countDownLatch;
        this.mCallback = callback;
        this.mConcernId = concernId;
        this.monitor = new TTUploadImgMonitor();
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17404, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17404, new Class[0], Void.TYPE);
            return;
        }
        int errorType = 0;
        long uploadTime = 0L;
        File oriImageFile = null;
        File imgFile = null;
        String webUri = "";
        String imgUrl = "";
        try {
            // These two values go out both as encoded query parameters and as text parts copied
            // into partMap below.
            Map<String, String> paramMap = new HashMap();
            paramMap.put(PARAM_WATER_MARK, "0");
            paramMap.put(PARAM_CONCERN_ID, String.valueOf(this.mConcernId));
            String response = "";
            // The path is prefixed with file: to form a URI, so /sdcard/a.jpg becomes
            // file:/sdcard/a.jpg. A path containing a space, or a null path, fails to convert, and
            // the catch turns that failure into an error code.
            imgFile = new File(new URI(String.format("file:%s", new Object[]{this.mImgUri})));
            IPublishApi publishApi = UgcHelper.createApi(IPublishApi.API_URL_DOMAIN, IPublishApi.class);
            if (publishApi == null) {
                // Without an API the upload fails through the catch, so the callback and latch still run
                throw new IllegalStateException("IPublishApi unavailable");
            }
            Map<String, TypedOutput> partMap = new LinkedHashMap();
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                partMap.put(entry.getKey(), new TypedString(entry.getValue()));
            }
            RequestConfig extraRequestConfig = new RequestConfig();
            // Both timeouts are 30 seconds, the same value as IO_TIMEOUT.
            extraRequestConfig.connectTimeout = 30000;
            extraRequestConfig.readTimeout = 30000;
            String imgPath = "";
            TTUploadImgMonitor uploadMonitor = this.monitor;
            if (this.mImgUri != null) {
                imgPath = this.mImgUri;
            }
            uploadMonitor.mImgPath = imgPath;
            this.monitor.mOriginSize = PublishFileUtils.getFileSize(imgFile);
            this.monitor.mPicType = FileUtils.getFileType(imgFile).ordinal();
            long startUploadTime = 0;
            boolean needCompress = false;
            // A direct upload sends the original file and records its size as the compressed size,
            // since nothing was shrunk.
            if (FileUtils.canUploadDirectly(imgFile)) {
                // The timer starts just before the request, so the measured time covers only the
                // network call.
                startUploadTime = System.currentTimeMillis();
                partMap.put(PARAM_NAME, new TypedFile(null, imgFile));
                response = publishApi.postMultiPart(20480, "/ttdiscuss/v1/upload/image/", paramMap, partMap, extraRequestConfig).execute().body();
                this.monitor.mCompressSize = this.monitor.mOriginSize;
            } else {
                this.monitor.mCompressStra = 0;
                // The compressor can return the original file itself. It returns null when it
                // produces nothing, which leads to error -1 with no request sent.
                oriImageFile = ImageCompressor.compressImage(imgFile.getAbsolutePath(), 3.0F);
                if (oriImageFile != null) {
                    this.monitor.mCompressSize = PublishFileUtils.getFileSize(oriImageFile);
                    startUploadTime = System.currentTimeMillis();
                    partMap.put(PARAM_NAME, new TypedFile(null, oriImageFile));
                    response = publishApi.postMultiPart(20480, "/ttdiscuss/v1/upload/image/", paramMap, partMap, extraRequestConfig).execute().body();
                    // The copy is deleted as soon as the post returns; the finally block repeats
                    // the check so the copy is also removed when the post throws.
                    if (!StringUtils.isEqual(imgFile.getAbsolutePath(), oriImageFile.getAbsolutePath())) {
                        oriImageFile.delete();
                    }
                } else {
                    needCompress = true;
                }
            }
            // startUploadTime is still 0 only when no request was made, and uploadTime then stays
            // 0.
            if (startUploadTime > 0) {
                uploadTime = System.currentTimeMillis() - startUploadTime;
                this.monitor.mUploadTime = uploadTime;
            }
            if (needCompress) {
                errorType = -1;
            } else if (TextUtils.isEmpty(response)) {
                errorType = -2;
            } else {
                JSONObject jsonObject = new JSONObject(response);
                if (!BaseApiRequest.isApiSuccess(jsonObject)) {
                    errorType = 16;
                    this.monitor.mErrorTip = jsonObject.optString("message");
                } else {
                    // Only the first url_list entry is used. A missing data object or an empty
                    // list throws, and the catch handles it.
                    JSONArray imgArray = jsonObject.optJSONObject("data").optJSONArray("url_list");
                    imgUrl = imgArray.getJSONObject(0).getString("url");
                    webUri = jsonObject.optJSONObject("data").optString(PARAMS_WEB_URI);
                }
            }
        } catch (Throwable th) {
            ExceptionReporter.report(th);
            // ErrorCodeUtils maps the thrown error to a code, so network and parsing failures get
            // their code from there rather than -1 or -2.
            errorType = ErrorCodeUtils.getErrorCode(UgcHelper.getContext(), th);
            if (!(th == null || th.getMessage() == null)) {
                this.monitor.exceptionMsg = th.getMessage();
            }
            ErrorMonitor.reportError(th, new String[1]);
        } finally {
            // Remove the compressed copy unless it is the original file
            if (oriImageFile != null) {
                try {
                    if (!StringUtils.isEqual(imgFile.getAbsolutePath(), oriImageFile.getAbsolutePath())) {
                        oriImageFile.delete();
                    }
                } catch (Exception e) {
                }
            }
        }
        // Reached after success and after any caught failure. The monitor log goes out first, then
        // the callback runs, and the latch is released last so a waiting caller sees the
        // callback's effects.
        this.monitor.mErrorCode = errorType;
        this.monitor.sendMonitorLog();
        this.mCallback.onImageUpload(imgUrl, webUri, this.mImgUri, errorType, uploadTime);
        this.mCountDownLatch.countDown();
    }
}
