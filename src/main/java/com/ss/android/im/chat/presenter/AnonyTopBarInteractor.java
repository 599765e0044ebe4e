/*
 * Handles the anonymous chat's top bar actions for the user named by TopBarContext. clickMore
 * opens the options view, telling it from the indexer cache whether that user is already blocked.
 * Blocking takes two calls: addToBlackList asks the view to confirm, then onConfirmBlock blocks
 * the user. onConfirmBlock updates the indexer cache, posts BlockUserEvent and closes the screen.
 * Every action returns early when no view is attached.
 */
package com.ss.android.im.chat.presenter;

import android.content.Context;

import com.bytedance.frameworks.base.mvp.BasePresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.app.block.BlockUserHelper;
import com.ss.android.account.model.BaseUser;
import com.ss.android.account.model.UserModel;
import com.ss.android.im.LettersIndexer;
import com.ss.android.im.chat.activity.TopBarMvpView;
import com.ss.android.messagebus.MessageBus;

public class AnonyTopBarInteractor extends BasePresenter<TopBarMvpView> implements ITopBarInteractor {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TopBarContext mPresenterContext;
    private AnonyPresenterContext mAnonyPresenterContext;

    public AnonyTopBarInteractor(Context context, TopBarContext presenterContext, AnonyPresenterContext anonyPresenterContext) {
        super(context);
        mPresenterContext = presenterContext;
        mAnonyPresenterContext = anonyPresenterContext;
    }

    /**
     * Read fresh from the top bar context on every action.
     */
    private String getChatToUid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16574, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16574, new Class[0], String.class);
        }
        return mPresenterContext.getChatToUid();
    }

    @Override
    public void report() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16575, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16575, new Class[0], Void.TYPE);
            return;
        }
        if (!hasMvpView()) {
            return;
        }
    }

    @Override
    public void report(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, 16576, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, 16576, new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (!hasMvpView()) {
            return;
        }
    }

    /**
     * Only opens the confirmation. The block itself happens in onConfirmBlock when the user
     * confirms.
     */
    @Override
    public void addToBlackList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16577, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16577, new Class[0], Void.TYPE);
            return;
        }
        if (!hasMvpView()) {
            return;
        }
        getMvpView().showConfirmBlockView();
    }

    /**
     * The blocked state comes only from the indexer cache, so an uncached user is shown as not
     * blocked.
     */
    @Override
    public void clickMore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16578, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16578, new Class[0], Void.TYPE);
            return;
        }
        if (!hasMvpView()) {
            return;
        }

        boolean isBlocking = false;
        // The chat id must be numeric; a value such as one starting with "g" makes Long.valueOf
        // throw NumberFormatException.
        UserModel targetUserModel = LettersIndexer.inst(getContext()).queryFromCache(Long.valueOf(getChatToUid()));
        if (targetUserModel != null) {
            isBlocking = targetUserModel.isBlocking();
        }
        getMvpView().showMoreOptionsView(isBlocking);

    }

    @Override
    public void onConfirmBlock() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16579, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16579, new Class[0], Void.TYPE);
            return;
        }
        if (!hasMvpView()) {
            return;
        }
        // Parsed as a number, like in clickMore, so a non-numeric id throws before anything is
        // blocked.
        long aoUid = Long.valueOf(getChatToUid());
        BaseUser baseUser = new BaseUser(aoUid);
        // Tags the block request with the "private_letter" source string.
        BlockUserHelper.getInstance(getContext()).blockUser(baseUser, true, "private_letter");
        // Marking the user in the indexer cache means a later clickMore reports isBlocking true
        // without a fresh query.
        LettersIndexer.inst(getContext()).markBlockingUser(aoUid);
        // The event is posted after the block request and cache update, so listeners see the user
        // already marked as blocking; the screen closes last.
        MessageBus.post(new BlockUserEvent(aoUid));
        getMvpView().finish();
    }
}
