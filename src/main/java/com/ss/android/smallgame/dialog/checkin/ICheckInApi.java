/*
 * Retrofit-style GET endpoints for check-in; each method returns a Call wrapping
 * SGNetworkResponse, which sends nothing until it is executed or enqueued.
 */
package com.ss.android.smallgame.dialog.checkin;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.common.smallgame.network.SGNetworkResponse;

public interface ICheckInApi {
    @GET("/check_in/check_in_info")
    Call<SGNetworkResponse<CheckInBean>> getCheckInInfo();

    @GET("/check_in/check_in_action")
    Call<SGNetworkResponse<CheckInRewardResult>> checkIn();

    /**
     * rewardType becomes the reward_type query, e.g. 2 gives ?reward_type=2.
     */
    @GET("/check_in/get_reward")
    Call<SGNetworkResponse<Object>> checkinReward(@Query("reward_type") int rewardType);

    @GET("/check_in/has_show")
    Call<SGNetworkResponse<String>> checkinHasShow();
}
