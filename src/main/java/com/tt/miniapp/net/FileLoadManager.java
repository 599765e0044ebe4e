package com.tt.miniapp.net;

import android.text.TextUtils;

import com.tt.miniapp.RequestInceptUtil;
import com.tt.miniapp.storage.filestorge.FileManager;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.NativeModule;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads and uploads of the mini app (downloadFile / uploadFile APIs), run in the background;
 * each reports its state (progressUpdate, success, fail) through the module callback as JSON.
 */
public class FileLoadManager {
    private static final String TAG = "tma_FileLoadManager";
    private static final FileLoadManager sInstance = new FileLoadManager();

    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final Map<Integer, Call> mCalls = new ConcurrentHashMap<>();

    public static FileLoadManager getInst() {
        return sInstance;
    }

    public void addDownloadRequest(final DownloadRequest request, final NativeModule.NativeModuleCallback callback) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                download(request, callback);
            }
        });
    }

    public void addUploadRequest(final UploadRequest request, final NativeModule.NativeModuleCallback callback) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                upload(request, callback);
            }
        });
    }

    /** Stops a running download or upload; false when none runs under that id. */
    public boolean abort(int taskId) {
        Call call = mCalls.remove(taskId);
        if (call == null) {
            return false;
        }
        call.cancel();
        return true;
    }

    @SuppressWarnings("unchecked")
    private static void report(NativeModule.NativeModuleCallback callback, JSONObject data) {
        if (callback != null) {
            callback.onNativeModuleCall(data.toString());
        }
    }

    private static void addHeaders(Request.Builder builder, String header) throws IOException {
        if (TextUtils.isEmpty(header)) {
            return;
        }
        try {
            JSONObject headers = new JSONObject(header);
            Iterator<String> keys = headers.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                builder.header(key, headers.optString(key));
            }
        } catch (Exception e) {
            throw new IOException("bad header " + header, e);
        }
    }

    void download(DownloadRequest request, NativeModule.NativeModuleCallback callback) {
        String idKey = "downloadTaskId";
        try {
            Request.Builder builder = new Request.Builder().url(request.url);
            RequestInceptUtil.inceptRequest(builder);
            addHeaders(builder, request.header);
            Call call = NetBus.okHttpClient.newCall(builder.build());
            mCalls.put(request.id, call);
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                String name = System.currentTimeMillis() + "_" + request.id + extensionOf(request.url);
                File target = new File(FileManager.inst().getTempDir(), name);
                long total = body == null ? 0 : body.contentLength();
                long written = 0;
                int lastProgress = -1;
                if (body != null) {
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            written += len;
                            int progress = total > 0 ? (int) (written * 100 / total) : 0;
                            if (progress != lastProgress && total > 0) {
                                lastProgress = progress;
                                JSONObject update = new JSONObject();
                                update.put(idKey, request.id);
                                update.put("state", "progressUpdate");
                                update.put("progress", progress);
                                update.put("totalBytesWritten", written);
                                update.put("totalBytesExpectedToWrite", total);
                                report(callback, update);
                            }
                        }
                    }
                }
                JSONObject done = new JSONObject();
                done.put(idKey, request.id);
                done.put("state", "success");
                done.put("statusCode", response.code());
                done.put("tempFilePath", FileManager.inst().getSchemaFilePath(target.getAbsolutePath()));
                report(callback, done);
            }
        } catch (Exception e) {
            AppBrandLogger.e(TAG, "download", e);
            fail(callback, idKey, request.id, "onDownloadTaskStateChange:fail " + e.getMessage());
        } finally {
            mCalls.remove(request.id);
        }
    }

    void upload(UploadRequest request, NativeModule.NativeModuleCallback callback) {
        String idKey = "uploadTaskId";
        try {
            File file = new File(FileManager.inst().getRealFilePath(request.filePath));
            if (!file.isFile() || !FileManager.inst().canRead(file)) {
                fail(callback, idKey, request.id, "onUploadTaskStateChange:fail file not exist");
                return;
            }
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (!TextUtils.isEmpty(request.formData)) {
                try {
                    JSONObject form = new JSONObject(request.formData);
                    Iterator<String> keys = form.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        multipart.addFormDataPart(key, form.optString(key));
                    }
                } catch (Exception e) {
                    AppBrandLogger.e(TAG, "bad formData " + request.formData);
                }
            }
            multipart.addFormDataPart(TextUtils.isEmpty(request.name) ? "file" : request.name, file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
            Request.Builder builder = new Request.Builder().url(request.url).post(multipart.build());
            RequestInceptUtil.inceptRequest(builder);
            addHeaders(builder, request.header);
            Call call = NetBus.okHttpClient.newCall(builder.build());
            mCalls.put(request.id, call);
            try (Response response = call.execute()) {
                JSONObject done = new JSONObject();
                done.put(idKey, request.id);
                done.put("state", "success");
                done.put("statusCode", response.code());
                ResponseBody body = response.body();
                done.put("data", body == null ? "" : body.string());
                report(callback, done);
            }
        } catch (Exception e) {
            AppBrandLogger.e(TAG, "upload", e);
            fail(callback, idKey, request.id, "onUploadTaskStateChange:fail " + e.getMessage());
        } finally {
            mCalls.remove(request.id);
        }
    }

    private static void fail(NativeModule.NativeModuleCallback callback, String idKey, int id, String errMsg) {
        try {
            JSONObject failed = new JSONObject();
            failed.put(idKey, id);
            failed.put("state", "fail");
            failed.put("errMsg", errMsg);
            report(callback, failed);
        } catch (Exception e) {
            AppBrandLogger.e(TAG, "fail", e);
        }
    }

    private static String extensionOf(String url) {
        String path = android.net.Uri.parse(url).getLastPathSegment();
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        return dot >= 0 && path.length() - dot <= 6 ? path.substring(dot) : "";
    }

    public static class DownloadRequest {
        public int id;
        public String url;
        public String header;

        public DownloadRequest(int id, String url, String header) {
            this.id = id;
            this.url = url;
            this.header = header;
        }
    }

    public static class UploadRequest {
        public int id;
        public String url;
        public String filePath;
        public String name;
        public String header;
        public String formData;

        public UploadRequest(int id, String url, String filePath, String name, String header, String formData) {
            this.id = id;
            this.url = url;
            this.filePath = filePath;
            this.name = name;
            this.header = header;
            this.formData = formData;
        }
    }
}
