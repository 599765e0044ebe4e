/*
 * Contract of the homepage screen as a PresenterView. It covers the loading, empty, error and
 * retry states, the fan, follow and friend counts, game stats and game details, the main info and
 * the viewed user's profile.
 */
package com.ss.android.smallgame.mine.view.fragment;

import com.bytedance.frameworks.base.mvp.PresenterView;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.common.smallgame.MainInfoBean;
import com.ss.android.game.account.model.entity.GameUser;

public interface HomepageView extends PresenterView {
   void hideLoading();

   void showEmptyState(boolean empty);

   void showError();

   void showFansCount(int count);

   void showFollowCount(int count);

   void showFriendCount(int count);

   void showGameDetail(int position, GameBean game);

   void showGameStats(int value, int total);

   void showLoading();

   void showMainInfo(MainInfoBean mainInfo);

   void showRetry();

   void showUserProfile(GameUser user);
}
