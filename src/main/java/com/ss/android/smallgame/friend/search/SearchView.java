package com.ss.android.smallgame.friend.search;

import com.bytedance.frameworks.base.mvp.PresenterView;
import com.ss.android.game.account.model.entity.GameUser;

import java.util.List;

/**
 * A view of friend search. It receives the commands from the presenter.
 */

public interface SearchView extends PresenterView {

    /**
     * Show search results
     */
    void showResults(List<GameUser> list);

    /**
     * Show loading when searching
     */
    void showLoading();

    /**
     * Hide loading when search done
     */
    void hideLoading();
}
