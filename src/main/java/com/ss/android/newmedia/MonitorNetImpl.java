package com.ss.android.newmedia;

import com.bytedance.framwork.core.monitor.MonitorNet;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The monitor's network, over OkHttp.
 */
class MonitorNetImpl implements MonitorNet {
    private static final MediaType OCTET = MediaType.parse("application/octet-stream");
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    @Override
    public byte[] request(String url, byte[] data, boolean encrypt) throws Exception {
        Request.Builder builder = new Request.Builder().url(url);
        if (data != null) {
            builder.post(RequestBody.create(OCTET, data));
        }
        try (Response response = client.newCall(builder.build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            return response.body().bytes();
        }
    }

    @Override
    public String uploadFile(String url, File file, Map<String, String> extraFields, String charset, boolean compress) throws Exception {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (extraFields != null) {
            for (Map.Entry<String, String> e : extraFields.entrySet()) {
                body.addFormDataPart(e.getKey(), e.getValue() != null ? e.getValue() : "");
            }
        }
        body.addFormDataPart("file", file.getName(), RequestBody.create(OCTET, file));
        Request request = new Request.Builder().url(url).post(body.build()).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            byte[] bytes = response.body().bytes();
            return new String(bytes, charset != null ? charset : "UTF-8");
        }
    }
}
