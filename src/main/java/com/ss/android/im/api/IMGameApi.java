/*
 * Declares GET endpoints for game invitations: one issues an invitation token for a game, and the
 * others load, accept or reject by that token, each sending the device id.
 */
package com.ss.android.im.api;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;

public interface IMGameApi {
    String BASE_URL = "http://game.api.example";

    @GET("/invite/get_token")
    Call<IMResponseModel<IMApplyTokenResponse>> applyGameToken(@Query("device_id") String deviceId, @Query("game_id") long gameId, @Query("game_version") int gameVersion, @Query("guest_user_id") String guestUserId);

    @GET("/invite/load_token")
    Call<IMResponseModel<IMVerifyTokenResponse>> verifyGameToken(@Query("device_id") String deviceId, @Query("invitation_token") String invitationToken);

    /**
     * Accept and reject carry only a String inside IMResponseModel, unlike the two token calls.
     */
    @GET("/invite/accept")
    Call<IMResponseModel<String>> acceptGame(@Query("device_id") String deviceId, @Query("invitation_token") String invitationToken);

    @GET("/invite/reject")
    Call<IMResponseModel<String>> declineGame(@Query("device_id") String deviceId, @Query("invitation_token") String invitationToken);
}
