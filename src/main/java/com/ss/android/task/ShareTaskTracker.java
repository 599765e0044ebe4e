package com.ss.android.task;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.common.smallgame.network.SGNetworkResponse;
import com.ss.android.smallgame.dialog.task.ActiveValueManager;
import com.ss.android.task.bean.TaskProgress;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the user's actions that count for tasks (a share to a platform, a random game) to the
 * task server, and applies the task progress it answers to the task progress store.
 */
public class ShareTaskTracker {
    static final String TASK_SHARE = "SHARE";

    /**
     * Reports a share to one platform (qq, qq_zone, weixin, weixin_moments).
     */
    public static void trackShare(String platform) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("platform", platform);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        track(TASK_SHARE, extra.toString());
    }

    /**
     * Reports one task event: its type and a JSON text of its details.
     */
    public static void track(String taskType, String extra) {
        try {
            RetrofitUtils.createSsService("http://game.service.example/", ISGTaskApi.class)
                    .reportTaskEvent(taskType, extra)
                    .enqueue(new Callback<SGNetworkResponse<TaskProgress>>() {
                        @Override
                        public void onResponse(Call<SGNetworkResponse<TaskProgress>> call,
                                               SsResponse<SGNetworkResponse<TaskProgress>> response) {
                            if (response == null || !response.isSuccessful() || response.body() == null
                                    || response.body().getError_no() != 0 || response.body().getData() == null) {
                                return;
                            }
                            ActiveValueManager.getInstance().updateProgress(response.body().getData());
                        }

                        @Override
                        public void onFailure(Call<SGNetworkResponse<TaskProgress>> call, Throwable t) {
                        }
                    });
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
