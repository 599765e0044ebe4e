package com.bytedance.article.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Turns a failure into the error code the upload and monitor code report.
 */
public final class ErrorCodeUtils {
    public static final int ERROR_UNKNOWN = 1;
    public static final int ERROR_NO_NETWORK = 2;
    public static final int ERROR_TIMEOUT = 3;
    public static final int ERROR_CONNECT = 4;
    public static final int ERROR_IO = 5;
    public static final int ERROR_OUT_OF_MEMORY = 6;

    private ErrorCodeUtils() {
    }

    public static int getErrorCode(Context context, Throwable throwable) {
        if (context != null && !isNetworkAvailable(context)) {
            return ERROR_NO_NETWORK;
        }
        if (throwable instanceof SocketTimeoutException) {
            return ERROR_TIMEOUT;
        }
        if (throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
            return ERROR_CONNECT;
        }
        if (throwable instanceof IOException) {
            return ERROR_IO;
        }
        if (throwable instanceof OutOfMemoryError) {
            return ERROR_OUT_OF_MEMORY;
        }
        return ERROR_UNKNOWN;
    }

    private static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return true;
        }
    }
}
