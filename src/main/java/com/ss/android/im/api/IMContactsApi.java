/*
 * Declares Retrofit-style GET endpoints for user profiles and chat login and logout notices; paths
 * are relative to BASE_URL, and each returns a Call the caller must execute or enqueue.
 */
package com.ss.android.im.api;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.account.model.AccountResponseModel;
import com.ss.android.account.model.UserModel;
import com.ss.android.im.model.UserInfosModel;
import com.ss.android.im.model.UserTokenModel;

public interface IMContactsApi {
    String BASE_URL = "http://i.api.example";

    @GET("/2/user/profile/v2/")
    Call<AccountResponseModel<UserModel>> getUserInfo(@Query("user_id") long userId);

    /**
     * Several users go in one users query string, in a format the caller decides.
     */
    @GET("/private_message/user/get_user_info/")
    Call<AccountResponseModel<UserInfosModel>> getUsersInfo(@Query("users") String userIds);

    @GET("/private_message/account/login_notify/")
    Call<AccountResponseModel<UserTokenModel>> imLoginNotify(@Query("client_uid") long clientUid);

    @GET("/private_message/account/logout_notify/")
    Call<AccountResponseModel<UserTokenModel>> imLogoutNotify();

}
