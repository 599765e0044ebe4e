package com.ss.android.smallgame.dialog.checkin;

import com.bytedance.retrofit2.b_2;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.common.smallgame.network.SGNetworkResponse;

/**
 * All four endpoints use GET and return an SGNetworkResponse envelope. Only checkinReward takes a
 * parameter, sent as the reward_type query.
 */
public interface ICheckInApi {
    @GET(a = "/check_in/check_in_info")
    b_2<SGNetworkResponse<CheckInBean>> getCheckInInfo();

    @GET(a = "/check_in/check_in_action")
    b_2<SGNetworkResponse<CheckInRewardResult>> checkIn();

    @GET(a = "/check_in/get_reward")
    b_2<SGNetworkResponse<Object>> checkinReward(@Query(a = "reward_type") int rewardType);

    @GET(a = "/check_in/has_show")
    b_2<SGNetworkResponse<String>> checkinHasShow();
}
