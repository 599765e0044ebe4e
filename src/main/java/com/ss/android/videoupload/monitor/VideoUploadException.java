/*
 * Carries an integer upload error code as an exception, with constants naming the known codes.
 * getShowErrMsg turns a code into Chinese text for the user, while getMessage builds a diagnostic
 * string from the code alone.
 */
package com.ss.android.videoupload.monitor;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VideoUploadException extends Exception {
    public static final int ERR_CANCEL = -5;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int ERR_FILE_NOT_FOUND = -1;
    public static final int ERR_SERVICE = -4;
    public static final int ERR_VIDEO_EXCEED_TIMES = -6;
    public static final int ERR_NETWORK = -3;
    public static final int ERR_POST_MOBILE = -8;
    private int code;

    /**
     * No message is passed to Exception; getMessage below derives its text from the code.
     */
    public VideoUploadException(int error_code) {
        this.code = error_code;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * The message is kept by Exception, but the getMessage override does not include it.
     */
    public VideoUploadException(int error_code, String message) {
        super(message);
        this.code = error_code;
    }

    /**
     * Returns an empty string when the context is null; the context is not otherwise read. Only
     * -4, -3 and -1 get their own text, and every other code, including cancel (-5), -6 and -8,
     * falls to the generic network-failure text, whose comma is full-width unlike the one in the
     * -3 case.
     */
    public static String getShowErrMsg(int robotStudioSendExceptionExtra, Context application) {
        if (application != null) {
            switch (robotStudioSendExceptionExtra) {
                case -4:
                    return "服务异常,发送失败";
                case -3:
                    return "网络异常,发送失败";
                case ERR_FILE_NOT_FOUND /*-1*/:
                    return "文件不存在";
                default:
                    return "网络异常，发送失败";
            }
        } else {
            return "";
        }
    }

    public String getMessage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22386, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22386, new Class[0], String.class);
        }
        // For example, code -3 yields "Code : -3, Message : ERR_NETWORK", while -8 has no case and
        // yields "Code : -8, Message : " with nothing after it.
        StringBuilder msg = new StringBuilder("Code : ");
        msg.append(this.code).append(", Message : ");
        switch (this.code) {
            case -6:
                msg.append("ERR_VIDEO_EXCEED_TIMES");
                return msg.toString();
            case -5:
                msg.append("ERR_CANCEL");
                return msg.toString();
            case -4:
                msg.append("ERR_SERVICE");
                return msg.toString();
            case -3:
                msg.append("ERR_NETWORK");
                return msg.toString();
            case ERR_FILE_NOT_FOUND /*-1*/:
                msg.append("ERR_FILE_NOT_FOUND");
                return msg.toString();
            default:
                return msg.toString();
        }
    }
}
