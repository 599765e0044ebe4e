/*
 * Declares the HTTP endpoints of the friend and blacklist service for a Retrofit-style client.
 * Every method is a GET that returns a Call, which the caller executes or enqueues. The friend
 * endpoints that take a QueryMap send whatever the caller put in the map, so parameter names and
 * types are not checked here. The blacklist endpoints bind one user id to a named query parameter.
 */
package com.ss.android.smallgame.friend.data;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.QueryMap;
import com.ss.android.common.smallgame.network.SGNetworkResponse;
import com.ss.android.smallgame.friend.model.FriendBaseResponse;
import com.ss.android.smallgame.friend.model.FriendCheckResponse;
import com.ss.android.smallgame.friend.model.FriendCountResponse;
import com.ss.android.smallgame.friend.model.FriendListResponse;
import com.ss.android.smallgame.friend.model.InviteResponse;

import java.util.Map;

public interface FriendApi {
    @GET("/friends/list")
    Call<FriendListResponse> getFriendList();

    @GET("/friends/invite/v1")
    Call<FriendBaseResponse> addFriend(@QueryMap Map<String, Object> params);

    @GET("/friends/accept/v1")
    Call<FriendBaseResponse> acceptInvite(@QueryMap Map<String, Object> params);

    @GET("/friends/del/v1")
    Call<FriendBaseResponse> deleteFriend(@QueryMap Map<String, Object> params);

    @GET("/friends/check/v1")
    Call<FriendCheckResponse> checkFriend(@QueryMap Map<String, Object> params);

    @GET("/friends/invite_list/v1")
    Call<InviteResponse> getInviteList();

    @GET("/friends/unread_invite_count/v1")
    Call<FriendCountResponse> getInviteUnreadCount();

    /**
     * The body comes back as a raw String, so any parsing is left to the caller.
     */
    @GET("/recent/battle_list")
    Call<String> recentPlayers();

    @GET("/friends/search/v1")
    Call<FriendListResponse> searchFriend(@QueryMap Map<String, Object> params);

    @GET("/friends/clear_invite_count/v1")
    Call<FriendBaseResponse> clearInviteCount();

    /**
     * The id goes out as check_user_id, and the answer arrives as a Boolean wrapped in
     * SGNetworkResponse.
     */
    @GET("/blacklist/check")
    Call<SGNetworkResponse<Boolean>> isDefriend(@Query("check_user_id") long checkUserId);

    @GET("/blacklist/add")
    Call<SGNetworkResponse<String>> defriend(@Query("block_user_id") long blockUserId);

    @GET("/blacklist/cancel")
    Call<SGNetworkResponse<String>> cancelDefriend(@Query("cancel_block_user_id") long cancelBlockUserId);
}
