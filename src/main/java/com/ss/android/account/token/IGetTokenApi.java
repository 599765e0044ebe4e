/*
 * Declares token endpoints as calls returning the raw body as a String: beat and change each post
 * a prebuilt string body, and logout sends its source as logout_from.
 */
package com.ss.android.account.token;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;

public interface IGetTokenApi {

    @POST("/passport/token/beat/")
    Call<String> requestToken(@Body String realBody);

    @POST("/passport/token/change/")
    Call<String> requestChangeToken(@Body String realBody);

    @GET("/passport/user/logout/")
    Call<String> logout(@Query("logout_from") String type);
}
