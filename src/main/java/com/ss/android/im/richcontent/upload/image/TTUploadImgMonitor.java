/*
 * Collects the figures of one image upload and reports them as a single monitor event. Callers set
 * the public fields as the upload proceeds, then call sendMonitorLog once. Any field left unset is
 * reported with its default of 0 or an empty string.
 */
package com.ss.android.im.richcontent.upload.image;

import android.text.TextUtils;

import com.bytedance.article.common.monitor.MonitorProxy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class TTUploadImgMonitor {
    private static final String STAT_COMPRESS_STRA = "stra";
    private static final String STAT_ERROR_CODE = "err_no";
    private static final String STAT_ERROR_TIP = "err_tip";
    private static final String STAT_EXCEPTION_MSG = "exception_msg";
    private static final String STAT_ORIGIN_SIZE = "o_s";
    private static final String STAT_ORI_IMG_PATH = "path";
    private static final String STAT_PIC_SIZE = "c_s";
    private static final String STAT_PIC_TYPE = "type";
    private static final String STAT_UPLOAD_TIME = "time";
    private static final String UGC_UPLOAD_PIC = "ugc_upload_pic";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These public fields are written directly by the uploader, and each maps to one JSON key in
     * sendMonitorLog.
     */
    public int mCompressStra = 0;
    public long mCompressSize = 0;
    public int mErrorCode = 0;
    public String mErrorTip = "";
    public String mImgPath = "";
    public long mOriginSize = 0;
    public int mPicType = 0;
    public long mUploadTime = 0;
    public String exceptionMsg = "";

    public void sendMonitorLog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17403, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17403, new Class[0], Void.TYPE);
            return;
        }
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(STAT_ERROR_CODE, this.mErrorCode);
            // The tip key is left out entirely when no tip was set.
            if (!TextUtils.isEmpty(this.mErrorTip)) {
                jsonObj.put(STAT_ERROR_TIP, this.mErrorTip);
            }
            jsonObj.put("type", this.mPicType);
            jsonObj.put("time", this.mUploadTime);
            jsonObj.put(STAT_COMPRESS_STRA, this.mCompressStra);
            jsonObj.put(STAT_ORIGIN_SIZE, this.mOriginSize);
            jsonObj.put(STAT_PIC_SIZE, this.mCompressSize);
            jsonObj.put(STAT_ORI_IMG_PATH, this.mImgPath);
            jsonObj.put(STAT_EXCEPTION_MSG, this.exceptionMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The error code is sent both as the event's integer status and inside the JSON; an upload
        // that succeeded in UploadImageThread reports 0 here.
        MonitorProxy.reportIntEvent(UGC_UPLOAD_PIC, this.mErrorCode, jsonObj);
    }
}
