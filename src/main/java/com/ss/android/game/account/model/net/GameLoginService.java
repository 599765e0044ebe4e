package com.ss.android.game.account.model.net;

import com.bytedance.retrofit2.b_2;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;

import java.util.Map;

/**
 * Every call returns the raw body as a String, and callers parse it themselves, as
 * UserInfoCallback2 does with Gson.
 */
public interface GameLoginService {
    @GET
    b_2<String> quickLogin(@Url String url, @QueryMap(a = true) Map<String, Object> params);

    @GET
    b_2<String> checkBind(@Url String url, @QueryMap(a = true) Map<String, Object> params);

    @GET
    b_2<String> getUser(@Url String url, @QueryMap(a = true) Map<String, Object> params);

    /**
     * Form-encoded POSTs send the map in the request body rather than in the query string.
     */
    @FormUrlEncoded
    @POST
    b_2<String> userBind(@Url String url, @FieldMap(a = true) Map<String, Object> params);

    @GET
    b_2<String> loginBind(@Url String url, @QueryMap(a = true) Map<String, Object> params);

    @FormUrlEncoded
    @POST
    b_2<String> uploadUser(@Url String url, @FieldMap(a = true) Map<String, Object> params);

    @FormUrlEncoded
    @POST(a = "/user_info/init")
    b_2<String> initUser(@FieldMap(a = true) Map<String,Object> params);

    /**
     * Takes only String values, unlike the Object maps of the other calls.
     */
    @GET
    b_2<String> debugClear(@Url String url, @QueryMap(a = true) Map<String, String> params);

    @FormUrlEncoded
    @POST
    b_2<String> randomRole(@Url String url, @FieldMap(a = true) Map<String, Object> params);
}
