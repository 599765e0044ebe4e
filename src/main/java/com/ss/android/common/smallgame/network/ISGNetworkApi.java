/*
 * Retrofit-style endpoint declarations for the small-game backend; each returns a Call that the
 * caller must execute or enqueue.
 */
package com.ss.android.common.smallgame.network;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.Streaming;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedInput;
import com.ss.android.common.smallgame.MainInfoBean;

public interface ISGNetworkApi {

    @GET("/list_game/v5")
    Call<SGNetworkResponse<MainInfoBean>> getMainActivityInfo();


    /**
     * With no path in the annotation, the URL passed in is requested as given, letting the caller
     * point this list request at any address.
     */
    @GET
    Call<SGNetworkResponse<MainInfoBean>> getMainActivityInfoDebugMode(@Url String url);

    @GET("/user_info/recent_game/v5")
    Call<SGNetworkResponse<MainInfoBean>> getUserPlayedGames(@Query("visit_user_id") String visitUserUid);

    @GET("/platform/record")
    Call<SGNetworkResponse<Void>> uploadAloneGameRecord(@Query("game_id") String gameId);

    @GET
    @Streaming
    Call<TypedInput> downloadFile(@AddCommonParam boolean addCommonParam, @Url String url);

}
