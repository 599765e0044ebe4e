package com.tt.miniapp.net;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.ss.android.common.util.HostSetting;

/**
 * The one HTTP client of the mini-app runtime. Requests to the app's own server hosts go to the
 * configured server (games.server setting); each request carries the runtime's user agent.
 */
public class NetBus {
    public static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(new HostInterceptor())
            .build();

    static class HostInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String url = request.url().toString();
            String target = HostSetting.rewrite(url);
            if (target != null && !target.equals(url)) {
                request = request.newBuilder().url(target)
                        .header(HostSetting.ORIGINAL_HOST_HEADER, request.url().host())
                        .build();
            }
            return chain.proceed(request);
        }
    }
}
