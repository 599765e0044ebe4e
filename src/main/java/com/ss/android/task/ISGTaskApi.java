package com.ss.android.task;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.common.smallgame.network.SGNetworkResponse;
import com.ss.android.task.bean.ActiveValueConf;
import com.ss.android.task.bean.ActiveValueStatus;
import com.ss.android.task.bean.TaskConfig;
import com.ss.android.task.bean.TaskProgress;

import java.util.List;

/**
 * The task server: coin balance, task configs and progress, task rewards, active-value tiers and
 * chests, and task events reported by the app (shares, random game).
 */
public interface ISGTaskApi {
    @GET("/task/money_balance")
    Call<SGNetworkResponse<MoneyBalance>> getMoneyBalance(@Query("game_id") int gameId);

    @GET("/task/conf")
    Call<SGNetworkResponse<List<TaskConfig>>> getTaskConf();

    @GET("/task/status")
    Call<SGNetworkResponse<List<TaskProgress>>> getAllTaskStatus();

    /**
     * The caller (TaskDialog through TaskRequests.acceptReward) passes the user's id, then the task's.
     */
    @GET("/task/accept_reward")
    Call<SGNetworkResponse<String>> getAcceptReward(@Query("user_id") int userId, @Query("task_id") int taskId);

    @GET("/task/active_value/conf")
    Call<SGNetworkResponse<List<ActiveValueConf>>> getTaskActiveValueConf();

    @GET("/task/active_value/status")
    Call<SGNetworkResponse<ActiveValueStatus>> getActiveValueStatus();

    @GET("/task/active_value/accept_reward")
    Call<SGNetworkResponse<String>> getActiveValueAcceptReward(@Query("order") int order);

    /**
     * Reports one task event; the answer is the progress of the task it advanced (data null when
     * it advanced none).
     */
    @GET("/task/report")
    Call<SGNetworkResponse<TaskProgress>> reportTaskEvent(@Query("task_type") String taskType, @Query("extra") String extra);
}
