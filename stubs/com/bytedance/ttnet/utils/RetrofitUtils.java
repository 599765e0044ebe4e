// Stand-in for the maker's network library TTNet (com.bytedance.ttnet): creates retrofit
// services over OkHttp (see com.bytedance.retrofit2.Retrofit) and downloads files.
package com.bytedance.ttnet.utils;

import com.bytedance.retrofit2.Converter;
import com.bytedance.retrofit2.Retrofit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Request;
import okhttp3.Response;
import com.ss.android.common.util.HostSetting;

public class RetrofitUtils {
    private static final Map<String, Retrofit> CACHE = new ConcurrentHashMap<>();

    public static Retrofit getSsRetrofit(String baseUrl) {
        Retrofit r = CACHE.get(baseUrl);
        if (r == null) {
            r = new Retrofit(baseUrl, null);
            CACHE.put(baseUrl, r);
        }
        return r;
    }

    /** A retrofit for baseUrl with its own converter factory; interceptors are not used. */
    public static Retrofit createSsRetrofit(String baseUrl, List<?> interceptors, Converter.Factory factory) {
        return new Retrofit(baseUrl, factory);
    }

    public static <S> S createSsService(String baseUrl, Class<S> service) {
        return getSsRetrofit(baseUrl).create(service);
    }

    public static <S> S createService(String baseUrl, Class<S> service) {
        return createSsService(baseUrl, service);
    }

    /**
     * Downloads url into dir/fileName (through tempDir/fileName.tmp when tempDir is given).
     * maxBytes &lt;= 0 means no limit. True when the whole file arrived.
     */
    public static boolean downloadFile(int maxBytes, String url, String dir, String tempDir, String fileName, Object... unused) throws Exception {
        File target = new File(dir, fileName);
        File tmp = new File(tempDir != null ? tempDir : dir, fileName + ".tmp");
        if (tmp.getParentFile() != null) tmp.getParentFile().mkdirs();
        if (target.getParentFile() != null) target.getParentFile().mkdirs();
        Request request = new Request.Builder().url(HostSetting.rewrite(url)).build();
        try (Response response = Retrofit.client().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            long total = 0;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    total += n;
                    if (maxBytes > 0 && total > maxBytes) {
                        tmp.delete();
                        return false;
                    }
                    out.write(buf, 0, n);
                }
            }
            if (target.exists()) target.delete();
            return tmp.renameTo(target);
        }
    }
}
