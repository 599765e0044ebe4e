package com.ss.android.article.lite.zhenzhen.data;

import com.bytedance.retrofit2.Call;
import com.bytedance.ttnet.utils.RetrofitUtils;

/**
 * The zhenzhen requests the chat screens make (anonymous chat, unlock requests, friend removal,
 * latest post, chat mini-tasks), sent through one shared ZhenzhenApi service.
 */
public class AnonymousChatApi {
    static final String BASE_URL = "http://api.example/";

    private static volatile AnonymousChatApi sInstance;

    private final ZhenzhenApi api;

    private AnonymousChatApi() {
        api = RetrofitUtils.createSsService(BASE_URL, ZhenzhenApi.class);
    }

    public static AnonymousChatApi getInstance() {
        if (sInstance == null) {
            synchronized (AnonymousChatApi.class) {
                if (sInstance == null) {
                    sInstance = new AnonymousChatApi();
                }
            }
        }
        return sInstance;
    }

    public Call<ZhenzhenResponse<AnonymousChatInfo>> getAnonymousChat(long voteId) {
        return api.getAnonymousChat(voteId);
    }

    public Call<ZhenzhenResponse<AnonymousChatInfo>> sendUnlockAnonymous(long voteId, String token) {
        return api.sendUnlockAnonymous(voteId, token);
    }

    public Call<ZhenzhenResponse<AnonymousChatInfo>> confirmUnlockAnonymous(long voteId, String token) {
        return api.confirmUnlockAnonymous(voteId, token);
    }

    public Call<ZhenzhenResponse<String>> deleteFriend(long friendUid) {
        return api.deleteFriend(friendUid);
    }

    public Call<ZhenzhenResponse<DongtaiBean>> getLatestDongtai(long userId) {
        return api.getLatestDongtai(userId);
    }

    public Call<ZhenzhenResponse<Task>> getTaskDetail(long taskId) {
        return api.getTaskDetail(taskId);
    }

    public Call<ZhenzhenResponse<Task>> submitImageTask(long taskId, String imageUri, int sync) {
        return api.submitImageTask(taskId, imageUri, sync);
    }

    public Call<ZhenzhenResponse<Task>> submitTextTask(long taskId, String text, int sync) {
        return api.submitTextTask(taskId, text, sync);
    }
}
