/*
 * Implements the game session by forwarding requests to the FriendManager singleton and the
 * user-info service, then routing replies through this package's callback classes to a weakly held
 * GameCallbackListener. Two flags debounce requests: inviteSending and fetching are set when a
 * call starts, cleared by the matching callback only on failure, and cleared together by reset().
 * fetchRoomInfo sends whatever token was last set, so setToken should come first. The user field
 * is filled asynchronously by UserInfoCallback and read back through getUser.
 */
package com.ss.android.smallgame.game.presenter;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.bytedance.common.utility.Logger;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.game.account.model.net.GameLoginService;
import com.ss.android.smallgame.friend.data.FriendManager;
import com.ss.android.smallgame.game.GameCallbackListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class GameSessionImpl implements GameSession {
    GameUser user;
    /**
     * Only InviteCallback.onFailed and reset() clear this, so after a successful invite further
     * sendInvite calls are ignored until reset().
     */
    boolean inviteSending;
    boolean fetching;
    /**
     * Weak so the session does not keep the view alive; each use checks get() for null and skips
     * the notification if the view is gone.
     */
    WeakReference<GameCallbackListener> viewRef;

    public GameSessionImpl(GameCallbackListener viewRef) {
        this.viewRef = new WeakReference<>(viewRef);
    }

    @Override
    public void checkOpponentIsFriend(String opponentOpenId) {
        Logger.d("dev", "checkOpponentIsFriend");
        long opponentId = 0;
        try {
            // A non-numeric or null id, such as "abc", reports onMatchReady(false) at once without
            // contacting FriendManager.
            opponentId = Long.parseLong(opponentOpenId);
        } catch (NumberFormatException e) {
            if (viewRef.get() != null) {
                viewRef.get().onMatchReady(false);
            }
            return;
        }
        FriendManager
                .getInstance()
                .checkFriend(opponentId, new FriendCheckCallback(this));
    }

    @Override
    public void sendInvite(int invite, String nickName, String avatarUrl, String playerOpenId,
            String opponentOpenId) {
        if (!inviteSending) {
            // Null name and avatar are sent as empty strings.
            if (nickName == null) {
                nickName = "";
            }
            if (avatarUrl == null) {
                avatarUrl = "";
            }
            long playerId = 0;
            try {
                // An unparseable player id is tolerated and sent as 0.
                playerId = Long.parseLong(playerOpenId);
            } catch (NumberFormatException ignored) {
            }
            long opponentId = 0;
            try {
                opponentId = Long.parseLong(opponentOpenId);
            } catch (NumberFormatException e) {
                if (viewRef.get() != null) {
                    viewRef.get().showError("");
                }
                return;
            }
            // Set before the request goes out so a second call while it is pending does nothing.
            inviteSending = true;
            // With no loaded user, the gender is sent as an empty string.
            FriendManager
                    .getInstance()
                    .addFriend(
                            invite, nickName, 1, avatarUrl, playerId, opponentId, 2,
                            user != null ? user.gender : "",
                            DefaultCallback.INSTANCE,
                            new InviteCallback(this));
        }
    }

    // The value handed to DefaultCallback is deliberately ignored.
    static final void ignoreResult(JsonParamsBuilder builder) {
    }

    @Override
    public void fetchRoomInfo() {
        // Ignored while a fetch is pending; sends the current token, which is null if setToken was
        // never called or reset() cleared it.
        if (!fetching) {
            fetching = true;
            FriendManager
                    .getInstance()
                    .acceptInvite(token, new RoomCallback(this));
        }
    }

    /**
     * Volatile so a token written on one thread is seen when another thread reads it in
     * fetchRoomInfo or hasToken.
     */
    private volatile String token;

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public boolean hasToken() {
        return token != null;
    }

    @Override
    public void fetchUser(String openId) {
        // Requests the profile of openId as visit_user_id; the result reaches user through
        // UserInfoCallback, so getUser may still return the previous user right after this call.
        final GameLoginService gameLoginService = RetrofitUtils.createSsService("http://api.example/",
                GameLoginService.class);
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("visit_user_id", openId);
        gameLoginService.getUser("/user_info/get", queryMap).enqueue(new UserInfoCallback(this));
    }

    @Override
    public GameUser getUser() {
        return user;
    }


    @Override
    public void reset() {
        // user is not cleared, so getUser still returns the last loaded user after a reset.
        inviteSending = false;
        fetching = false;
        token = null;
    }
}
