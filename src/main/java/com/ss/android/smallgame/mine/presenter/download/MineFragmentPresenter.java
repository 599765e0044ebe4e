/*
 * Presenter behind the homepage view that starts network, download and friend requests and hands
 * each result to a small callback class that writes back to the view. The info and download
 * callbacks are built once in the constructor and reused, while each friend or user-info call
 * creates a fresh callback. registerListener and unregisterListener must be paired, because the
 * shared GameDownloadManager holds the download callback between the two calls.
 */
package com.ss.android.smallgame.mine.presenter.download;

import android.content.Context;

import com.bytedance.frameworks.base.mvp.MvpPresenter;
import com.bytedance.retrofit2.Call;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.common.smallgame.MainInfoBean;
import com.ss.android.common.smallgame.network.GameDownloadManager;
import com.ss.android.common.smallgame.network.SGNetworkHelper;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.game.account.model.net.GameLoginService;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.friend.data.FriendManager;
import com.ss.android.smallgame.mine.view.fragment.HomepageView;

import java.util.HashMap;
import java.util.Map;

public class MineFragmentPresenter extends MvpPresenter<HomepageView> {

    /**
     * Reused for every loadMainInfo call; it reads the view when the result arrives, not when the
     * request starts.
     */
    private SGNetworkHelper.ResultCallback<MainInfoBean> mainInfoCallback;

    /**
     * The same instance is passed to register and unregister, so the manager can match and remove
     * it.
     */
    private GameDownloadManager.DownloadCallback downloadCallback;

    public MineFragmentPresenter(Context context) {
        super(context);
        this.mainInfoCallback = new MainInfoCallback(this);
        this.downloadCallback = new GameDownloadCallback(this);
    }

    public void loadMainInfo(String userId) {
        SGNetworkHelper.fetchUserPlayedGames(mainInfoCallback, userId);
    }

    public void registerListener() {
        GameDownloadManager.getInstance().registerDownloadCallback(downloadCallback);
    }

    public void unregisterListener() {
        GameDownloadManager.getInstance().unregisterDownloadCallback(downloadCallback);
    }

    public void startDownload(GameBean game) {
        // Scene 4 is one of the two scenes GameDownloadCallback lets through, so progress for this
        // download reaches the view.
        GameDownloadManager.getInstance().startDownload(4, game, "homepage");
    }

    /**
     * 取用户信息，填充用户信息
     */
    public void loadUserInfo(String visitUserId) {
        // A new Retrofit service is built on each call, and the raw JSON string it returns is
        // parsed later by UserInfoResponseCallback.
        GameLoginService gameNet = RetrofitUtils.createService("http://game.api.example/", GameLoginService.class);
        Map<String, Object> params = new HashMap<>();
        params.put("visit_user_id", visitUserId);

        Call<String> call = gameNet.getUser("/user_info/get", params);
        UserInfoResponseCallback callback = new UserInfoResponseCallback(this);
        // enqueue runs asynchronously, so the profile appears only after the response callback
        // fires.
        call.enqueue(callback);
    }


    public void addFriend(String senceID, GameUser visitUser) {

        // 数据不足
        if (visitUser == null) {
            ToastUtils.showToast(getContext(), getContext().getResources().getString(R.string.sg_error_tip));

            return;
        }

        FriendRequestCallback callback = new FriendRequestCallback(this);
        // The fixed values 0L, an empty string and 3 are passed together with the visited user's
        // id, device id, online state and gender.
        FriendManager.getInstance().addFriend(0L, "", 3, senceID,
                visitUser.userId, visitUser.did, visitUser.onlineState,
                visitUser.gender, null, callback);
    }

    /**
     * 已是好友，从用户列表中删除好友
     */
    public void deleteFriend(long visitID) {
        FriendDeleteCallback deleteCallback = new FriendDeleteCallback(this);
        // The id is a primitive long, so there is no null case to guard, unlike addFriend.
        FriendManager.getInstance().deleteFriend(visitID, deleteCallback);
    }

    /**
     * 添加一条拉黑操作
     */
    public void blockFriend(long visitID) {
        FriendAddCallback blockCallback = new FriendAddCallback(this);
        // Blocking reports back through FriendAddCallback, whose success path calls showError on
        // the view.
        FriendManager.getInstance().blockUser(visitID, blockCallback);
    }


    /**
     * 查询好友（黑名单）当前状态
     */
    public void queryFriendStatus(long visitID) {
        FriendStatusCallback statusCallback = new FriendStatusCallback(this);
        // The blacklist answer arrives later, as a Boolean in FriendStatusCallback.
        FriendManager.getInstance().checkBlacklisted(visitID, statusCallback);
    }

    /**
     * 从黑名单里面移除用户
     */
    public void unblockFriend(long visitID) {
        FriendRemoveCallback removeCallback = new FriendRemoveCallback(this);
        FriendManager.getInstance().cancelBlock(visitID, removeCallback);
    }

}
