/*
 * Declares the account HTTP endpoints for a Retrofit-style client, where executing or enqueuing a
 * returned Call sends the request. GET methods send their map as query parameters, and POST
 * methods send it as url-encoded form fields.
 */
package com.ss.android.game.account.model.net;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;

import java.util.Map;

/**
 * Every call returns the raw body as a String, and callers parse it themselves, as
 * InitUserCallback does with Gson.
 */
public interface GameLoginService {
    @GET
    Call<String> quickLogin(@Url String url, @QueryMap(encoded = true) Map<String, Object> params);

    @GET
    Call<String> checkBind(@Url String url, @QueryMap(encoded = true) Map<String, Object> params);

    @GET
    Call<String> getUser(@Url String url, @QueryMap(encoded = true) Map<String, Object> params);

    /**
     * With encoded = true the client does not percent-encode the map again, so callers must pass
     * keys and values that are already encoded.
     */
    @FormUrlEncoded
    @POST
    Call<String> userBind(@Url String url, @FieldMap(encoded = true) Map<String, Object> params);

    @GET
    Call<String> loginBind(@Url String url, @QueryMap(encoded = true) Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Call<String> uploadUser(@Url String url, @FieldMap(encoded = true) Map<String, Object> params);

    @FormUrlEncoded
    @POST("/user_info/init")
    Call<String> initUser(@FieldMap(encoded = true) Map<String,Object> params);

    @GET
    Call<String> debugClear(@Url String url, @QueryMap(encoded = true) Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<String> randomRole(@Url String url, @FieldMap(encoded = true) Map<String, Object> params);
}
