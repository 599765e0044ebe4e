/*
 * Declares the Retrofit GET call that fetches system messages as a list of SystemMessageBean
 * inside a SystemChatResponse envelope, sending its four arguments as query parameters.
 */
package com.ss.android.im.systemchat;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;

import java.util.List;

public interface SystemChatApi {
    /**
     * The relative path is resolved against the base URL of the Retrofit instance that creates
     * this interface.
     */
    @GET("/im/secretary_msg")
    Call<SystemChatResponse<List<SystemMessageBean>>> getSystemChat(@Query("time") long time,
                                                                    @Query("get_new") int getNew,
                                                                    @Query("first_time") long first_time,
                                                                    @Query("limit") int limit);
}
