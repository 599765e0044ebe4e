/*
 * Handles the chat top bar's actions. It reads the partner's uid from the TopBarContext on each
 * use and does nothing while no view is attached. clickMore reads the cached UserModel to show the
 * options menu with the current block state. addToBlackList only asks the view for confirmation.
 * onConfirmBlock performs the block through BlockUserHelper, marks the user as blocking in
 * LettersIndexer, posts a BlockUserEvent and finishes the view. The uid must be a decimal long
 * string, because clickMore and onConfirmBlock parse it with Long.valueOf.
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

public class TopBarInteractor extends BasePresenter<TopBarMvpView> implements ITopBarInteractor {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Must be non-null, because every uid lookup goes through it.
     */
    private TopBarContext mPresenterContext;

    public TopBarInteractor(Context context, TopBarContext mPresenterContext) {
        super(context);
        this.mPresenterContext = mPresenterContext;
    }

    /**
     * Not cached: each call reads the context again, so a changed uid is seen immediately.
     */
    private String getChatToUid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17078, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17078, new Class[0], String.class);
        }
        return mPresenterContext.getChatToUid();
    }

    @Override
    public void report() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17079, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17079, new Class[0], Void.TYPE);
            return;
        }
        if (hasMvpView()) {

        }

    }
    @Override
    public void report(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 17080, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 17080, new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (hasMvpView()) {

        }
    }

    @Override
    public void addToBlackList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17081, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17081, new Class[0], Void.TYPE);
            return;
        }
        if (hasMvpView()) {
            getMvpView().showConfirmBlockView();
        }
    }

    @Override
    public void clickMore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17082, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17082, new Class[0], Void.TYPE);
            return;
        }
        if (hasMvpView()) {
            // A non-numeric uid throws NumberFormatException here. A cache miss leaves isBlocking
            // false.
            UserModel userModel = LettersIndexer.inst(getContext()).queryFromCache(Long.valueOf(getChatToUid()));
            boolean isBlocking = false;
            if (userModel != null) {
                isBlocking = userModel.isBlocking();
            }
            getMvpView().showMoreOptionsView(isBlocking);
        }

    }

    @Override
    public void onConfirmBlock() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17083, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17083, new Class[0],Void.TYPE);
            return;
        }
        if (!hasMvpView()) {
            return;
        }
        // Parsing comes first, so a bad uid throws before any block step runs.
        long userId = Long.valueOf(getChatToUid());
        BaseUser user = new BaseUser(userId);

        // The block is applied first, then the local mark and the event, and the view is closed
        // last. Listeners therefore get the event before the screen finishes.
        BlockUserHelper.getInstance(getContext()).blockUser(user , true , "private_letter");
        LettersIndexer.inst(getContext()).markBlockingUser(userId);
        MessageBus.post(new BlockUserEvent(userId));
        getMvpView().finish();
    }
}
