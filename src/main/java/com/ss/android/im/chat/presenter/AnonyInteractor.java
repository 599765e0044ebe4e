package com.ss.android.im.chat.presenter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.base.mvp.BasePresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.model.UserInfoModel;
import com.ss.android.account.model.UserModel;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.startup.AnonymousIdManager;
import com.ss.android.account.ApiErrorHandler;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.im.IMDepend;
import com.ss.android.im.LettersIndexer;
import com.ss.android.im.R;
import com.ss.android.im.chat.activity.AnonymousChatActivity;
import com.ss.android.im.chat.activity.UserInfoMvpView;
import com.ss.android.im.event.FriendsUpdateEvent;
import com.ss.android.im.helper.ConversationHelper;
import com.ss.android.messagebus.MessageBus;
import com.ss.android.messagebus.Subscriber;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AnonyInteractor extends BasePresenter<UserInfoMvpView> implements LettersIndexer.UpdateLettersUserListener, IUserInfoInteractor {

    /**
     * Checked at the top of each method. When PatchProxy reports a replacement for that method,
     * the call and its arguments are forwarded to it, and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Ids passed to the letters indexer query: the chat partner first, then the current user as a
     * decimal string. It is refilled on each onCreate and set to null by detachView.
     */
    private List<String> mUserInfos = new ArrayList<>();
    /**
     * Source of the chat partner id used for every lookup.
     */
    private PresenterContext presenterContext;

    @Override
    public void goToPersonalHomePage(GameUser gameUser) {

    }

    public AnonyInteractor(Context context, PresenterContext presenterContext) {
        super(context);
        this.presenterContext = presenterContext;
    }

    /**
     * The listener and bus are registered before the query is sent, so user updates produced by
     * that query can reach updateSingleUser or updateMuiltUsers.
     */
    @Override
    public void onCreate(Bundle bundle, Bundle savedInstance) {
        if (PatchProxy.isSupport(new Object[]{bundle, savedInstance}, this, changeQuickRedirect, false, 16561, new Class[]{Bundle.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle, savedInstance}, this, changeQuickRedirect, false, 16561, new Class[]{Bundle.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle, savedInstance);
        LettersIndexer.inst(getContext()).registerUpdateLettersUserListener(this);
        MessageBus.register(this);
        // Clearing first means a repeated onCreate still sends exactly two ids, not a growing
        // list.
        mUserInfos.clear();
        mUserInfos.add(getChatToUid());
        mUserInfos.add(String.valueOf(GameAccountManager.getInstance().getUserId()));
        LettersIndexer.inst(getContext()).queryList(mUserInfos);
    }

    /**
     * Reverses onCreate's registrations. After this the id list is null, so onCreate must not run
     * again on this instance.
     */
    @Override
    public void detachView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16562, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16562, new Class[0], Void.TYPE);
            return;
        }
        super.detachView();
        LettersIndexer.inst(getContext()).unregisterUpdateLettersUserListener(this);
        MessageBus.unregister(this);
        if (mUserInfos != null) {
            mUserInfos.clear();
            mUserInfos = null;
        }
    }

    /**
     * Reads the id from the presenter context on every call rather than caching it.
     */
    private String getChatToUid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16563, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16563, new Class[0], String.class);
        }
        return presenterContext.getChatToUid();
    }

    /**
     * Any change to the friends list triggers a full redraw of both avatars and the title.
     */
    @Subscriber
    public void onFriendsUpdateEvent(FriendsUpdateEvent e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 16564, new Class[]{FriendsUpdateEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 16564, new Class[]{FriendsUpdateEvent.class}, Void.TYPE);
            return;
        }
        refreshAvatarAndTitle();
    }

    /**
     * The uid is ignored: every update redraws both sides, whichever user changed.
     */
    @Override
    public void updateSingleUser(long uid) {
        if (PatchProxy.isSupport(new Object[]{new Long(uid)}, this, changeQuickRedirect, false, 16565, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(uid)}, this, changeQuickRedirect, false, 16565, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        refreshAvatarAndTitle();
    }

    /**
     * The changed models are not read; the refresh reads the indexer cache again.
     */
    @Override
    public void updateMuiltUsers(List<UserModel> userModels) {
        if (PatchProxy.isSupport(new Object[]{userModels}, this, changeQuickRedirect, false, 16566, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{userModels}, this, changeQuickRedirect, false, 16566, new Class[]{List.class}, Void.TYPE);
            return;
        }
        refreshAvatarAndTitle();
    }

    /**
     * Returns without binding anything when there is no view or no conversation for the chat id.
     * Otherwise it sets both avatars through one of three branches, then binds the title user.
     */
    public void refreshAvatarAndTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16567, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16567, new Class[0], Void.TYPE);
            return;
        }
        if (!hasMvpView()) {
            return;
        }
        // A conversation missing from the map leaves the avatars and the title unchanged.
        Conversation conversation = IMDepend.inst().getMessageHelper().getConversationMap().get(getChatToUid());
        if (conversation == null) {
            return;
        }
        // Only an AnonymousChatActivity context can mark history. Any other context counts as live
        // chat.
        boolean isHistory = getContext() instanceof AnonymousChatActivity ? ((AnonymousChatActivity) getContext()).isHistory() : false;
        // History view shows both real avatars, whoever was anonymous.
        if (isHistory) {
            bindMyRealAvatar();
            bindFriendRealAvatar(conversation);
        } else if (!ConversationHelper.selfAnony(conversation)) {
            UserInfo userInfo = ApiErrorHandler.getInstance().getUserInfo();
            // Sex 2 selects the female placeholder; every other value, including 0, selects the
            // male one.
            if (userInfo.getSex() == 2) {
                getMvpView().setMyAvatarUri(Uri.parse("res://" + getContext().getPackageName() + "/" + R.drawable.ic_anonymous_avatar_female_32));
            } else {
                getMvpView().setMyAvatarUri(Uri.parse("res://" + getContext().getPackageName() + "/" + R.drawable.ic_anonymous_avatar_male_32));
            }
            bindFriendRealAvatar(conversation);
        } else {
            bindMyRealAvatar();
            String ext = conversation.getExt();
            int otherSex = 0;
            // The partner's sex comes from "voter_sex" in the conversation ext JSON. A null ext, a
            // missing key or unparsable JSON all leave 0, which gives the male placeholder.
            if (ext != null) {
                try {
                    otherSex = new JSONObject(ext).optInt("voter_sex", 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (otherSex == 2) {
                getMvpView().setFriendAvatarUri(Uri.parse("res://" + getContext().getPackageName() + "/" + R.drawable.ic_anonymous_avatar_female_32));
            } else {
                getMvpView().setFriendAvatarUri(Uri.parse("res://" + getContext().getPackageName() + "/" + R.drawable.ic_anonymous_avatar_male_32));
            }
        }
        // Reached from all three branches, so the title is bound whenever a conversation exists.
        getMvpView().bindUserInfoModel(getChatToUid());
    }

    /**
     * Picks the partner's avatar from the indexer cache. A non-empty avatar URL is used directly.
     * Otherwise gender "2" gives the girl image, "1" the boy image, and anything else the default
     * image. For example, "x" fails parsing, stays 0, and gets the default.
     */
    private void bindFriendRealAvatar(Conversation conversation) {
        if (PatchProxy.isSupport(new Object[]{conversation}, this, changeQuickRedirect, false, 16568, new Class[]{Conversation.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{conversation}, this, changeQuickRedirect, false, 16568, new Class[]{Conversation.class}, Void.TYPE);
            return;
        }


        // Looks up the conversation's creator, not the chat id from the presenter context.
        UserModel otherUser = LettersIndexer.inst(getContext()).getFromCache(conversation.getCreator());
        if (otherUser != null) {
            if (!StringUtils.isEmpty(otherUser.getAvatarUrl())) {
                getMvpView().setFriendAvatarUri(Uri.parse(otherUser.getAvatarUrl()));
            } else {
                // With an empty gender the default is set here, then parsing fails, otherSex stays
                // 0, and the final else sets the same default again.
                if (StringUtils.isEmpty(otherUser.getGender())) {
                    getMvpView().setFriendAvatarUri(Uri.parse("res://" + getContext().getPackageName() + "/" + R.drawable.ic_default_avatar_42));
                }
                int otherSex = 0;
                try {
                    otherSex = Integer.parseInt(otherUser.getGender());
                } catch (Exception e) {
                }
                if (otherSex == 2) {
                    getMvpView().setFriendAvatarUri(Uri.parse("res://" + getContext().getPackageName() + "/" + R.drawable.ic_headgirl_42));
                } else if (otherSex == 1) {
                    getMvpView().setFriendAvatarUri(Uri.parse("res://" + getContext().getPackageName() + "/" + R.drawable.ic_headboy_42));
                } else {
                    getMvpView().setFriendAvatarUri(Uri.parse("res://" + getContext().getPackageName() + "/" + R.drawable.ic_default_avatar_42));
                }
            }
        } else {
            // Users not yet in the cache get the default image until a later update triggers a
            // refresh.
            getMvpView().setFriendAvatarUri(Uri.parse("res://" + getContext().getPackageName() + "/" + R.drawable.ic_default_avatar_42));
        }
    }

    /**
     * Uses the current user's avatar URL when present. Otherwise sex 2 gives the girl image and
     * any other value gives the boy image; unlike the partner, there is no neutral default.
     */
    private void bindMyRealAvatar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16569, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16569, new Class[0], Void.TYPE);
            return;
        }
        UserInfo userInfo = ApiErrorHandler.getInstance().getUserInfo();
        if (StringUtils.isEmpty(userInfo.getAvatar_url())) {
            if (userInfo.getSex() == 2) {
                getMvpView().setMyAvatarUri(Uri.parse("res://" + getContext().getPackageName() + "/" + R.drawable.ic_headgirl_42));
            } else {
                getMvpView().setMyAvatarUri(Uri.parse("res://" + getContext().getPackageName() + "/" + R.drawable.ic_headboy_42));
            }
        } else {
            getMvpView().setMyAvatarUri(Uri.parse(userInfo.getAvatar_url()));
        }
    }

    /**
     * Ids with a "g" prefix are mapped to a real uid and looked up with query. Other ids are
     * parsed as a long and looked up with queryFromCache. Returns null when no model is found.
     */
    private UserInfoModel getUserInfoModel(String aoId) {
        if (PatchProxy.isSupport(new Object[]{aoId}, this, changeQuickRedirect, false, 16570, new Class[]{String.class}, UserInfoModel.class)) {
            return (UserInfoModel) PatchProxy.accessDispatch(new Object[]{aoId}, this, changeQuickRedirect, false, 16570, new Class[]{String.class}, UserInfoModel.class);
        }
        // ids starting with "g" are anonymous ids that map to a real uid
        if (aoId.startsWith("g")) {
            long realUserId = AnonymousIdManager.getInstance(getContext()).getAnonymousUid(aoId);
            UserModel userModel = LettersIndexer.inst(getContext()).query(realUserId);
            if (userModel != null) {
                return userModel.convertUserInfoModel();
            }
        } else {
            try {
                // A non-numeric id without the "g" prefix throws NumberFormatException, which is
                // caught here, so the method returns null.
                UserModel model = LettersIndexer.inst(getContext()).queryFromCache(Long.valueOf(aoId));
                if (model != null) {
                    return model.convertUserInfoModel();
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Maps a "g" id to its real uid, then delegates to the Long overload. A non-numeric id without
     * the prefix throws NumberFormatException to the caller.
     */
    private Uri getAvatarUriByUid(String userId) {
        if (PatchProxy.isSupport(new Object[]{userId}, this, changeQuickRedirect, false, 16571, new Class[]{String.class}, Uri.class)) {
            return (Uri) PatchProxy.accessDispatch(new Object[]{userId}, this, changeQuickRedirect, false, 16571, new Class[]{String.class}, Uri.class);
        }
        if (userId.startsWith("g")) {
            long uid = AnonymousIdManager.getInstance(getContext()).getAnonymousUid(userId);
            return getAvatarUriByUid(Long.valueOf(uid));
        } else {
            return getAvatarUriByUid(Long.valueOf(userId));
        }
    }

    /**
     * Returns null when the uid is not cached or its avatar URL is null. An empty URL is still
     * parsed.
     */
    private Uri getAvatarUriByUid(Long uid) {
        if (PatchProxy.isSupport(new Object[]{uid}, this, changeQuickRedirect, false, 16572, new Class[]{Long.class}, Uri.class)) {
            return (Uri) PatchProxy.accessDispatch(new Object[]{uid}, this, changeQuickRedirect, false, 16572, new Class[]{Long.class}, Uri.class);
        }
        Uri result = null;
        UserModel friendUserModel = LettersIndexer.inst(getContext()).queryFromCache(uid);
        if (friendUserModel != null) {
            if (friendUserModel.getAvatarUrl() != null) {
                result = Uri.parse(friendUserModel.getAvatarUrl());
            }
        }
        return result;
    }

    /**
     * Our own anonymous id gets the fixed prefix plus the name from AnonymousIdManager. Other ids
     * use the user name, or null if unknown.
     */
    private String getTitleByUid(String userId) {
        if (PatchProxy.isSupport(new Object[]{userId}, this, changeQuickRedirect, false, 16573, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{userId}, this, changeQuickRedirect, false, 16573, new Class[]{String.class}, String.class);
        }
        String title = null;
        // For a "g" id, the mapped uid is compared with the current account. A match gets the
        // anonymous prefix title; any other uid gets the indexer's user name.
        if (userId.startsWith("g")) {
            long userOrAnonyId = AnonymousIdManager.getInstance(getContext()).getAnonymousUid(userId);
            if (GameAccountManager.getInstance().getUserId() == userOrAnonyId) {
                //是自己
                title = "匿名用户" + AnonymousIdManager.getInstance(getContext()).getAnonymousNum(userId);
            } else {
                UserModel userModel = LettersIndexer.inst(getContext()).query(userOrAnonyId);
                title = userModel != null ? userModel.getUserName() : null;
            }
        } else {
            // A plain numeric id reads the cache only. A non-numeric id throws
            // NumberFormatException here.
            UserModel userModel = LettersIndexer.inst(getContext()).queryFromCache(Long.valueOf(userId));
            title = userModel != null ? userModel.getUserName() : null;
        }
        return title;
    }
}
