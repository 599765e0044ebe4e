/*
 * Completes the task-configuration request and falls back to the cached copy when needed. A usable
 * reply is successful, has error number zero and has non-null data. Such a reply is saved to the
 * settings store, given the shared Gson, installed in ActiveValueManager and passed to the
 * caller's onComplete. Any other reply goes to onFailure, which loads the cached list instead. The
 * caller gets onFailed(-1, "") only when no cached list with entries exists.
 */
package com.ss.android.smallgame.dialog.task;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.network.SGNetworkHelper.ResultCallback;
import com.ss.android.common.smallgame.network.SGNetworkResponse;
import com.ss.android.task.bean.TaskConfig;

import java.util.List;

public final class TaskConfigCallback implements com.bytedance.retrofit2.Callback<SGNetworkResponse<List<TaskConfig>>> {

    public static ChangeQuickRedirect patchRedirect;

    final ResultCallback callback;

    TaskConfigCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<SGNetworkResponse<List<TaskConfig>>> call, SsResponse<SGNetworkResponse<List<TaskConfig>>> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, patchRedirect, false,
                20539, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, patchRedirect, false,
                    20539, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
            return;
        }
        if (response == null || !response.isSuccessful() ||
                response.body().getError_no() != 0 || response.body().getData() == null) {
            // Calling onFailure with a null Throwable sends a bad reply down the same
            // cache-fallback path as a network failure.
            onFailure(call, null);
            return;
        }

        List<TaskConfig> configList = response.body().getData();
        // The fresh list is cached before anything else, so a later failed request can still serve
        // it through loadCachedTaskConfig.
        TaskRequests.saveTaskConfig(configList);

        for (TaskConfig taskConfig : configList) {
            // Each config receives the shared Gson before the list is published to the manager and
            // the caller.
            taskConfig.setGson(TaskRequests.gson);
        }

        // 存入manager中
        ActiveValueManager.getInstance().setTaskItems(configList);

        if (callback != null) {
            callback.onComplete(configList);
        }
    }

    @Override
    public void onFailure(Call<SGNetworkResponse<List<TaskConfig>>> call, Throwable t) {
        if (PatchProxy.isSupport(new Object[]{call, t}, this, patchRedirect, false, 20540,
                new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, t}, this, patchRedirect, false, 20540,
                    new Class[]{Call.class, Throwable.class}, Void.TYPE);
            return;
        }
        List<TaskConfig> configList = TaskRequests.loadCachedTaskConfig();
        if (configList != null && configList.size() > 0) {
            ActiveValueManager.getInstance().setTaskItems(configList);

            if (callback != null) {
                callback.onComplete(configList);
            }
        } else {
            if (callback != null) {
                callback.onFailed(-1, "");
            }
        }
    }
}
