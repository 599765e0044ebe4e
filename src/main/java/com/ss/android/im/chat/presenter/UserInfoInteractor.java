/*
 * Keeps the chat screen's header avatars and partner title in step with user data, and opens a
 * user's profile page. onCreate registers this object with LettersIndexer and MessageBus, then
 * asks LettersIndexer to query the chat partner's id and the current user's id. The LettersIndexer
 * callbacks and friends-update events all lead to refreshAvatarAndTitle. That method reads the
 * partner from the shared PresenterContext and the current user from GameAccountManager, then
 * pushes avatars and a UserInfoModel to the view. detachView undoes both registrations, so it must
 * be paired with onCreate. goToPersonalHomePage checks friendship asynchronously before routing to
 * the profile screen.
 */
package com.ss.android.im.chat.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bytedance.article.adapter.GsonManager;
import com.bytedance.frameworks.base.mvp.MvpInteractor;
import com.bytedance.router.SchemeRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.model.UserInfoModel;
import com.ss.android.account.model.UserModel;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.im.LettersIndexer;
import com.ss.android.im.chat.activity.UserInfoMvpView;
import com.ss.android.im.event.FriendsUpdateEvent;
import com.ss.android.messagebus.MessageBus;
import com.ss.android.messagebus.Subscriber;
import com.ss.android.smallgame.friend.data.FriendManager;
import com.ss.android.smallgame.friend.data.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the LettersIndexer user-update listener for the chat screen's header and is also
 * subscribed to MessageBus events.
 */
public class UserInfoInteractor extends MvpInteractor<UserInfoMvpView> implements LettersIndexer.UpdateLettersUserListener,
        IUserInfoInteractor {
    /**
     * When PatchProxy reports a patch for a method through this field, each method runs the patch
     * instead and returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared with the presenter and supplies the partner's uid and GameUser, so the header always
     * reflects what the presenter currently holds.
     */
    private PresenterContext presenterContext;
    /**
     * Ids handed to LettersIndexer.queryList: index 0 is the partner and index 1 is the current
     * user. It is cleared and set to null in detachView.
     */
    private List<String> mUserInfos = new ArrayList<String>();

    public UserInfoInteractor(Context context, PresenterContext presenterContext) {
        super(context);
        this.presenterContext = presenterContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Bundle persistentState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState, persistentState}, this, changeQuickRedirect, false, 17084, new Class[]{Bundle.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState, persistentState}, this, changeQuickRedirect, false, 17084, new Class[]{Bundle.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState, persistentState);
        // Registered before queryList below so that update callbacks produced by that query can
        // reach this listener.
        LettersIndexer.inst(getContext()).registerUpdateLettersUserListener(this);
        MessageBus.register(this);
        // Query the chat partner and the current user
        mUserInfos.clear();
        mUserInfos.add(getChatToUid());
        // The numeric account id is turned into a String so it fits the same list as the partner's
        // uid.
        mUserInfos.add(String.valueOf(GameAccountManager.getInstance().getUserId()));
        LettersIndexer.inst(getContext()).queryList(mUserInfos);
    }

    @Override
    public void detachView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17085, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17085, new Class[0], Void.TYPE);
            return;
        }
        super.detachView();
        // Unregistering from both sources here stops later updates from calling into an interactor
        // whose view is gone.
        LettersIndexer.inst(getContext()).unregisterUpdateLettersUserListener(this);
        MessageBus.unregister(this);
        if (mUserInfos != null) {
            mUserInfos.clear();
            mUserInfos = null;
        }
    }

    private String getChatToUid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17086, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17086, new Class[0], String.class);
        } else {
            return presenterContext.getChatToUid();
        }
    }

    @Override
    public void goToPersonalHomePage(final GameUser user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, 17087, new Class[]{GameUser.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, 17087, new Class[]{GameUser.class}, Void.TYPE);
            return;
        }
        // A null user does nothing at all: no friendship check and no navigation.
        if (user != null) {
            // The friendship result comes back through this callback. Both outcomes open the same
            // sg_mine_activity route with the user serialized to JSON and enter_from set to im.
            FriendManager.getInstance().checkFriend(user.userId, new ResponseCallback<Boolean>() {
                @Override
                public void onSuccess(int statusCode, Boolean isFriend) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), isFriend}, this, changeQuickRedirect, false, 17092, new Class[]{Integer.TYPE, Boolean.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), isFriend}, this, changeQuickRedirect, false, 17092, new Class[]{Integer.TYPE, Boolean.class}, Void.TYPE);
                        return;
                    }
                    Intent intent = SchemeRouter.buildRoute(getContext(), "//sg_mine_activity")
                            .withParam("userInfo", GsonManager.getInstance().toJson(user)).withParam("enter_from", "im").withParam("isFriend", isFriend).buildIntent();
                    // The view may have detached while the check was pending, so it is checked
                    // again before the activity is started.
                    if (hasMvpView()) {
                        getMvpView().startMineActivity(intent);
                    }
                }

                @Override
                public void onFailed(int statusCode, String desc) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), desc}, this, changeQuickRedirect, false, 17093, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), desc}, this, changeQuickRedirect, false, 17093, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
                        return;
                    }
                    // On failure the intent is built the same way but carries no isFriend
                    // parameter.
                    Intent intent = SchemeRouter.buildRoute(getContext(), "//sg_mine_activity")
                            .withParam("userInfo", GsonManager.getInstance().toJson(user)).withParam("enter_from", "im").buildIntent();
                    if (hasMvpView()) {
                        getMvpView().startMineActivity(intent);
                    }
                }
            });
        }
    }

    @Subscriber
    public void onFriendsUpdateEvent(FriendsUpdateEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 17088, new Class[]{FriendsUpdateEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 17088, new Class[]{FriendsUpdateEvent.class}, Void.TYPE);
            return;
        }
        // The event's contents are not read; any friends update reloads both users from their
        // sources.
        refreshAvatarAndTitle();
    }

    @Override
    public void updateSingleUser(long user_id) {
        if (PatchProxy.isSupport(new Object[]{new Long(user_id)}, this, changeQuickRedirect, false, 17089, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(user_id)}, this, changeQuickRedirect, false, 17089, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        refreshAvatarAndTitle();
    }

    @Override
    public void updateMuiltUsers(List<UserModel> users) {
        if (PatchProxy.isSupport(new Object[]{users}, this, changeQuickRedirect, false, 17090, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{users}, this, changeQuickRedirect, false, 17090, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // The list is not inspected; the refresh rereads both users rather than using these
        // models.
        refreshAvatarAndTitle();
    }

    /**
     * Does nothing while no view is attached. The partner and the current user are handled
     * separately, so if either is null the other is still updated.
     */
    public void refreshAvatarAndTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17091, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17091, new Class[0], Void.TYPE);
            return;
        }
        if (hasMvpView()) {
            GameUser friend = presenterContext.getChatToGameUser();
            GameUser mine = GameAccountManager.getInstance().getCurrentUser();

            if (friend != null) {
                Uri iconUri = Uri.parse(friend.avatarUrl);
                getMvpView().setFriendAvatarUri(iconUri);

                // Only name and online state are copied into the model that drives the title.
                UserInfoModel userInfoModel = new UserInfoModel();
                userInfoModel.setName(friend.name);
                userInfoModel.setOnLineState(friend.onlineState);
                getMvpView().bindUserInfoModel(userInfoModel);
            }

            if (mine != null) {
                Uri iconUri = Uri.parse(mine.avatarUrl);
                getMvpView().setMyAvatarUri(iconUri);
            }
        }
    }
}
