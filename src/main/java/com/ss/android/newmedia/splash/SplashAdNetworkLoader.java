/*
 * Implements the splash SDK's network interface with three blocking calls for worker threads:
 * fetchSplashAd reads the ad JSON through a Retrofit service, downloadResource saves an image or
 * video to a given path, and sendRequest makes a GET and reports only whether it succeeded.
 * SplashAdHelper.initSplashAd installs an instance on the SplashAdManager, which then makes these
 * calls. A failed ad fetch and non-success downloads of type 1 or 2 are reported to MonitorProxy.
 * Exceptions raised inside the request work are caught and become null or false.
 */
package com.ss.android.newmedia.splash;

import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.bytedance.article.common.monitor.MonitorProxy;
import com.bytedance.common.utility.io.IoUtils;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ad.splash.SplashAdNetwork;
import com.ss.android.ad.splash.SplashAdResponse;
import com.ss.android.ad.splash.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import com.ss.android.common.util.HostSetting;

/**
 * Network layer for the splash SDK. Downloads and plain requests share one OkHttpClient, which is
 * created on first use. Their URLs on the app's hosts are pointed at the server by the host setting.
 */
public final class SplashAdNetworkLoader implements SplashAdNetwork {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts null and is set by the first downloadResource or sendRequest call that finds it null;
     * volatile lets a client assigned on one worker thread be seen by later calls on another.
     */
    private volatile OkHttpClient httpClient = null;

    SplashAdNetworkLoader() {
    }

    @Override
    @WorkerThread
    public SplashAdResponse fetchSplashAd(@NonNull String url) {
        SplashAdResponse adResponse = null;
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 19909, new Class[]{String.class}, SplashAdResponse.class)) {
            return (SplashAdResponse) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 19909, new Class[]{String.class}, SplashAdResponse.class);
        } else if (StringUtils.isEmpty(url)) {
            return null;
        } else {
            try {
                // The URL goes through SplashAdHelper.processUrl before
                // RetrofitUtils.createService; getSplashAd is called with an empty string and
                // executed synchronously.
                SsResponse<String> response = RetrofitUtils.createService(SplashAdHelper.processUrl(url), ISplashAdApi.class).getSplashAd("").execute();
                // A non-success status is counted under ad_screen_error but does not stop parsing,
                // so the response still reaches the SDK with success false.
                if (!response.isSuccessful()) {
                    MonitorProxy.reportIntEvent("ad_screen_error", 0, null);
                }
                // If the body cannot be parsed as JSON, the constructor throws, the catch below
                // prints the trace and the method returns null instead of a response.
                adResponse = new SplashAdResponse(new SplashAdResponse.Builder().setSuccess(response.isSuccessful()).setData(new JSONObject(response.body())));
                return adResponse;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return adResponse;
    }

    @Override
    @WorkerThread
    public boolean downloadResource(@NonNull String url, @NonNull String path, int type) {
        if (PatchProxy.isSupport(new Object[]{url, path, new Integer(type)}, this, changeQuickRedirect, false, 19910, new Class[]{String.class, String.class, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{url, path, new Integer(type)}, this, changeQuickRedirect, false, 19910, new Class[]{String.class, String.class, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        } else if (StringUtils.isEmpty(url)) {
            // An empty URL reports failure before the file system is touched.
            return false;
        } else {
            File file = new File(path);
            // An existing file at the target path counts as success with no network call, so
            // repeating a request for the same resource downloads nothing.
            if (file.exists()) {
                return true;
            }
            InputStream in = null;
            FileOutputStream out = null;
            // download into a temporary file first, then rename it to the target path
            File tmpFile = new File(path + ".tmp");
            try {
                // HostSetting.rewrite is applied to the request URL, but the failure event below
                // records the URL as passed in.
                Request request = new Request.Builder().url(HostSetting.rewrite(url)).build();
                if (this.httpClient == null) {
                    this.httpClient = new OkHttpClient();
                }
                Response response = this.httpClient.newCall(request).execute();
                // Only a 2xx response (OkHttp's isSuccessful covers 200 to 299) is streamed to
                // disk; the body is copied 2048 bytes at a time until read returns -1.
                if (response.isSuccessful()) {
                    in = response.body().byteStream();
                    byte[] buffer = new byte[2048];
                    out = new FileOutputStream(tmpFile);
                    while (true) {
                        int len = in.read(buffer);
                        if (len == -1) {
                            break;
                        }
                        out.write(buffer, 0, len);
                    }
                    out.flush();
                    out.close();
                    in.close();
                    // If renameTo returns false, the .tmp file is deleted and the download is
                    // reported as failed.
                    if (tmpFile.renameTo(file)) {
                        return true;
                    }
                    if (tmpFile.exists()) {
                        tmpFile.delete();
                    }
                    return false;
                }
                // A non-success status is reported with its code and URL; type 1 goes to the image
                // failure event, type 2 to the video one, and other types are not reported.
                JSONObject jsonObject = new JSONObject();
                jsonObject.putOpt("status_code", response.code());
                jsonObject.putOpt("url", url);
                if (type == 1) {
                    MonitorProxy.reportIntEvent("ad_splashpreload_imagefailure", 0, jsonObject);
                } else if (type == 2) {
                    MonitorProxy.reportIntEvent("ad_splashpreload_videofailure", 0, jsonObject);
                }
                // Closes the response to release its connection; on the success path the body
                // stream was closed instead.
                response.close();
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                IoUtils.closeQuietly(out);
                IoUtils.closeQuietly(in);
                if (tmpFile.exists()) {
                    tmpFile.delete();
                }
            }
        }
        return false;
    }

    @Override
    @WorkerThread
    public boolean sendRequest(@NonNull String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 19911, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 19911, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        try {
            // Same host rewrite and shared client as downloadResource; the body is never read, and
            // only the status decides the result.
            Request request = new Request.Builder().url(HostSetting.rewrite(url)).build();
            if (this.httpClient == null) {
                this.httpClient = new OkHttpClient();
            }
            Response response = this.httpClient.newCall(request).execute();
            boolean success = response.isSuccessful();
            // The response is closed before returning; an exception from execute gives false
            // instead.
            response.close();
            return success;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
