/*
 * Combines the presenter, top-bar, message, user-info and game-download contracts into one chat
 * presenter type. It adds string key constants and accessors for the chat partner's uid and
 * GameUser. rejectAllInviteMessage acts on every friend invite in the current chat.
 */
package com.ss.android.im.chat.presenter;

import com.bytedance.frameworks.base.mvp.Presenter;
import com.bytedance.frameworks.base.mvp.PresenterView;
import com.ss.android.game.account.model.entity.GameUser;

public interface IChatPresenter<V extends PresenterView>
        extends Presenter<V>, ITopBarInteractor, IMessageInteractor
        , IUserInfoInteractor, IDownloadGameInteractor {
    public static final String FROM = "from";

    public static final String CLICK = "click";

    public static final String UID = "uid";

    public static final String GAME_USER = "game_user";

    public static final String NEW_DONGTAI = "new_dongtai";

    public String getChatToUid();

    public GameUser getChatToUser();

    /**
     * 针对当前聊天的所有好友邀请进行拒绝
     */
    public void rejectAllInviteMessage(int tsl);
}
