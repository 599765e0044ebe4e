package com.ss.android.newmedia.splash;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Url;

/**
 * The splash-ad list request. The full ad URL is the service's base URL, so an empty url asks for
 * the base URL itself.
 */
public interface ISplashAdApi {
    @GET
    Call<String> getSplashAd(@Url String url);
}
