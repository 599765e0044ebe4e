/*
 * Carries out the page's two actions: searching users through FriendManager and opening a user's
 * profile through SchemeRouter. A search checks the network first; with none, it only shows a
 * toast and never shows the loading dialog. Otherwise it shows loading and passes a
 * SearchResultCallback, which later hides the dialog and hands the results to the view.
 */
package com.ss.android.smallgame.friend.search;

import android.content.Context;

import com.bytedance.article.adapter.GsonManager;
import com.bytedance.frameworks.base.mvp.MvpPresenter;
import com.bytedance.router.SchemeRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.friend.data.FriendManager;

/**
 * a presenter for user search
 */

public class SearchPresenter extends MvpPresenter<SearchView> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SearchPresenter(Context context) {
        super(context);
    }

    /**
     * search users
     */
    public void search(String query) {
        if (PatchProxy.isSupport(new Object[]{query}, this, changeQuickRedirect, false, 20810, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{query}, this, changeQuickRedirect, false, 20810, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // network is not connected
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtils.showToast(getContext(), R.string.sg_network_unavailable);
        } else {
            // Loading is shown before the request so the callback's hideLoading has a dialog to
            // dismiss.
            getMvpView().showLoading();
            FriendManager.getInstance().searchFriends(query, new SearchResultCallback(this));
        }
    }

    /**
     * open the profile page of gameUser
     */
    public void openProfile(GameUser gameUser) {
        if (PatchProxy.isSupport(new Object[]{gameUser}, this, changeQuickRedirect, false, 20811, new Class[]{GameUser.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{gameUser}, this, changeQuickRedirect, false, 20811, new Class[]{GameUser.class}, Void.TYPE);
            return;
        }
        // The user is serialized to JSON with Gson and passed as the userInfo route parameter, and
        // enter_from marks the search list as the source.
        SchemeRouter.buildRoute(getContext(), "//sg_mine_activity").withParam("userInfo", GsonManager.getInstance().toJson(gameUser)).withParam("enter_from", "search_list").open();
    }
}
