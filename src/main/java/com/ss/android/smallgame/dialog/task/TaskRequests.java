/*
 * Issues the task and active-value requests and keeps the task configuration cached in the
 * settings store. Each request builds a Retrofit service for ISGTaskApi, creates the call and
 * enqueues it with a callback. Task config and task status use TaskConfigCallback and
 * TaskStatusCallback, which feed ActiveValueManager. Reward acceptance uses TaskRewardCallback or
 * ActivationRewardCallback, and the two active-value fetches enqueue the caller's callback
 * directly. saveTaskConfig and loadCachedTaskConfig round-trip the config list as JSON under one
 * settings key.
 */
package com.ss.android.smallgame.dialog.task;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.app.AppContext;
import com.ss.android.common.smallgame.network.SGNetworkHelper.ResultCallback;
import com.ss.android.common.smallgame.network.SGNetworkResponse;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.prefs.SettingsStore;
import com.ss.android.smallgame.R;
import com.ss.android.task.ISGTaskApi;
import com.ss.android.task.bean.ActiveValueConf;
import com.ss.android.task.bean.ActiveValueStatus;
import com.ss.android.task.bean.TaskConfig;
import com.ss.android.task.bean.TaskProgress;
import com.ss.android.task.bean.TaskRewards;

import java.util.List;

/**
 * Static entry points for the task API requests and the cached task configuration.
 */
public class TaskRequests {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * A single Gson handles the cache read and write here and is attached to each TaskConfig
     * through setGson, both here and in TaskConfigCallback.
     */
    static final Gson gson = new Gson();

    /**
     * fetch configuration for all tasks
     *
     * @param callback callback to handle task configurations
     */
    public static void fetchTaskConfig(ResultCallback<List<TaskConfig>> callback) {
        // When a patch is registered for this static method, PatchProxy runs it in place of the
        // body, and no request is built here.
        if (PatchProxy.isSupport(new Object[]{callback}, null, patchRedirect, true, 20529,
                new Class[]{ResultCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, patchRedirect, true, 20529,
                    new Class[]{ResultCallback.class}, Void.TYPE);
            return;
        }
        Call<SGNetworkResponse<List<TaskConfig>>> call = RetrofitUtils.createSsService("http://game.service.example/", ISGTaskApi.class)
                .getTaskConf();
        // The request is asynchronous, and its result reaches the caller only through
        // TaskConfigCallback, which falls back to the cached config on failure.
        call.enqueue(new TaskConfigCallback(callback));
    }

    static void saveTaskConfig(List<TaskConfig> configs) {
        if (PatchProxy.isSupport(new Object[]{configs}, null, patchRedirect, true, 20530,
                new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{configs}, null, patchRedirect, true, 20530,
                    new Class[]{List.class}, Void.TYPE);
            return;
        }
        // The whole list is serialized as one JSON array and replaces whatever was stored under
        // the key before.
        String json = gson.toJson(configs);
        SettingsStore store = SettingsStore.getInstance();
        store.putString("task_config_key", json);
    }

    static List<TaskConfig> loadCachedTaskConfig() {
        if (PatchProxy.isSupport(new Object[]{}, null, patchRedirect, true, 20531,
                new Class[]{}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{}, null, patchRedirect, true, 20531,
                    new Class[]{}, List.class);
        }
        // Any exception while reading, parsing or walking the list lands in the catch, so callers
        // get either a parsed list or null.
        List<TaskConfig> taskConfigs = null;
        try {
            SettingsStore store = SettingsStore.getInstance();
            String json = store.getString("task_config_key", "");
            // TaskConfigTypeToken supplies the full List<TaskConfig> type; passing List.class
            // would lose the element type and make Gson produce untyped maps.
            taskConfigs = gson.fromJson(json, new TaskConfigTypeToken().getType());

            // save a second-time
            saveTaskConfig(taskConfigs);


            // Cached configs get the shared Gson, just as fetched ones do in TaskConfigCallback.
            for (TaskConfig taskConfig : taskConfigs) {
                taskConfig.setGson(gson);
            }
        } catch (Exception e) {
            e.printStackTrace();
            taskConfigs = null;
        }

        return taskConfigs;
    }

    /**
     * fetch the status of all tasks
     */
    public static void fetchAllTaskStatus(ResultCallback<List<TaskProgress>> callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, patchRedirect, true, 20532,
                new Class[]{ResultCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, patchRedirect, true, 20532,
                    new Class[]{ResultCallback.class}, Void.TYPE);
            return;
        }
        Call<SGNetworkResponse<List<TaskProgress>>> call = RetrofitUtils.createSsService("http://game.service.example/", ISGTaskApi.class)
                .getAllTaskStatus();
        // Results go through TaskStatusCallback, which stores the progress list in
        // ActiveValueManager before it notifies the caller.
        call.enqueue(new TaskStatusCallback(callback));
    }

    public static void acceptReward(int taskId, int status) {
        if (PatchProxy.isSupport(new Object[]{taskId, status}, null, patchRedirect, true,
                20533, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{taskId, status}, null, patchRedirect, true,
                    20533, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }


        // The current activity is read when the request is made, not when the reply arrives, and
        // is passed to TaskRewardCallback along with the status.
        Activity activity = AppContext.getInstance().getCurrentActivity();
        Call<SGNetworkResponse<String>> call = RetrofitUtils.createSsService("http://game.service.example/", ISGTaskApi.class)
                .getAcceptReward(taskId, status);
        call.enqueue(new TaskRewardCallback(status, activity));
    }

    public static void fetchActiveValueConf(Callback<SGNetworkResponse<List<ActiveValueConf>>> callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, patchRedirect, true,
                20534, new Class[]{Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, patchRedirect, true,
                    20534, new Class[]{Callback.class}, Void.TYPE);
            return;
        }


        Call<SGNetworkResponse<List<ActiveValueConf>>> call = RetrofitUtils.createSsService("http://game.service.example/", ISGTaskApi.class)
                .getTaskActiveValueConf();
        // The caller's Retrofit callback is enqueued as is, so it alone decides what a reply does;
        // ActiveValueConfCallback has the matching type.
        call.enqueue(callback);
    }

    public static void fetchActiveValueStatus(Callback<SGNetworkResponse<ActiveValueStatus>> callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, patchRedirect, true,
                20535, new Class[]{Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, patchRedirect, true,
                    20535, new Class[]{Callback.class}, Void.TYPE);
            return;
        }


        Call<SGNetworkResponse<ActiveValueStatus>> call = RetrofitUtils.createSsService("http://game.service.example/", ISGTaskApi.class)
                .getActiveValueStatus();
        // As with the config fetch, the caller's callback receives the reply unchanged;
        // ActiveValueStatusCallback has the matching type.
        call.enqueue(callback);
    }

    public static void acceptActiveValueReward(int order, ResultCallback<String> callback) {
        if (PatchProxy.isSupport(new Object[]{order, callback}, null, patchRedirect, true,
                20536, new Class[]{Integer.TYPE, ResultCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order, callback}, null, patchRedirect, true,
                    20536, new Class[]{Integer.TYPE, ResultCallback.class}, Void.TYPE);
            return;
        }


        Call<SGNetworkResponse<String>> call = RetrofitUtils.createSsService("http://game.service.example/", ISGTaskApi.class)
                .getActiveValueAcceptReward(order);
        // The order goes both into the request and into ActivationRewardCallback, together with
        // the caller's callback.
        call.enqueue(new ActivationRewardCallback(order, callback));
    }

    static TaskRewards findTaskRewards(int taskId) {
        if (PatchProxy.isSupport(new Object[]{taskId}, null, patchRedirect, true, 20537,
                new Class[]{Integer.TYPE}, TaskRewards.class)) {
            return (TaskRewards) PatchProxy.accessDispatch(new Object[]{taskId}, null, patchRedirect, true, 20537,
                    new Class[]{Integer.TYPE}, TaskRewards.class);
        }
        // Searches the task configs held by ActiveValueManager in order, and the first config
        // whose taskId matches wins, so duplicate ids resolve to the earliest entry. It returns
        // null when no configs are loaded or none matches, for example taskId 7 against ids 3 and
        // 5.
        List<TaskConfig> taskConfigs = ActiveValueManager.getInstance().getTaskItems();
        if (taskConfigs != null) {
            for (TaskConfig c : taskConfigs) {
                if (c.taskId == taskId)
                    return c.rewards;
            }
        }

        return null;
    }

    static void showToast(String hint) {
        if (PatchProxy.isSupport(new Object[]{hint}, null, patchRedirect, true, 20538,
                new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{hint}, null, patchRedirect, true, 20538,
                    new Class[]{String.class}, Void.TYPE);
            return;
        }
        // With no current activity there is nowhere to show a toast, so the call does nothing.
        Activity activity = AppContext.getInstance().getCurrentActivity();
        if (activity == null)
            return;
        // A null or empty hint falls back to the sg_defaultRewardHint string resource.
        if (TextUtils.isEmpty(hint))
            ToastUtils.show(activity, activity.getString(R.string.sg_defaultRewardHint));
        else
            ToastUtils.show(activity, hint);
    }
}
