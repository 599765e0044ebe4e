/*
 * Receives the outcome of a friend search and routes it to the presenter's view. Both paths hide
 * the loading dialog first and then show results; on error an empty list is shown so the search
 * hint stays visible, and the message is toasted. The view calls are skipped when the presenter no
 * longer has a view.
 */
package com.ss.android.smallgame.friend.search;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.smallgame.friend.data.ResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * a callback for search result
 */

public class SearchResultCallback implements ResultListener<List<GameUser>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final SearchPresenter presenter;

    SearchResultCallback(SearchPresenter searchPresenter) {
        this.presenter = searchPresenter;
    }

    @Override
    public void onResult(List<GameUser> result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 20812, new Class[]{List.class}, Void.TYPE)) {
            // Unlike onError, this uses else-if instead of return, so a redirected call also skips
            // the view update.
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 20812, new Class[]{List.class}, Void.TYPE);
        } else if (presenter.hasMvpView()) {
            presenter.getMvpView().hideLoading();
            presenter.getMvpView().showResults(result);
        }
    }

    @Override
    public void onError(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 20813, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 20813, new Class[]{String.class}, Void.TYPE);
            return;
        }

        // show the error message
        if (presenter.hasMvpView()) {
            presenter.getMvpView().hideLoading();

            // when search failed, show empty result to show the search button
            presenter.getMvpView().showResults(new ArrayList<GameUser>());
        }
        // The toast sits outside the view check, so it still appears after the view is gone, using
        // the presenter's context.
        ToastUtils.showToast(presenter.getContext(), msg);
    }
}
