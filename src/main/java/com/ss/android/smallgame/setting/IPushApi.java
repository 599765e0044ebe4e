/*
 * Retrofit-style service declarations for reading and writing push settings: a GET returning the
 * current statuses as a list of PushSetting2, a GET against a full URL given by the caller, and a
 * form POST carrying one data field.
 */
package com.ss.android.smallgame.setting;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Url;
import com.ss.android.common.smallgame.network.SGNetworkResponse;

import java.util.List;

public interface IPushApi {

    @GET("/push/get_status")
    Call<SGNetworkResponse<List<PushSetting2>>> getPushStatus();

    @GET
    Call<String> setPushRemote(@Url String url);

    @FormUrlEncoded
    @POST("/push/set_status")
    Call<SGNetworkResponse<Void>> setPushStatus(@Field("data") String data);

}
