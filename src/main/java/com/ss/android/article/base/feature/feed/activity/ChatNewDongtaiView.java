/*
 * Shows this view only for a user known to LettersIndexer whose id differs from the user id of
 * GameAccountManager, and hides it otherwise. bindUser sets visibility from that check. While
 * attached to a window the view listens to the indexer, and update callbacks for the bound id
 * rerun bindUser so visibility follows the cached user data.
 */
package com.ss.android.article.base.feature.feed.activity;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.al;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.model.UserModel;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.im.LettersIndexer;

import java.util.List;

public class ChatNewDongtaiView extends al implements LettersIndexer.UpdateLettersUserListener {

    public static ChangeQuickRedirect redirectTarget;
    /**
     * Bound user id, 0 before any bind; the update callbacks compare against it.
     */
    private long userId = 0;

    public ChatNewDongtaiView(Context context) {
        super(context);
    }

    public ChatNewDongtaiView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatNewDongtaiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindUser(long userId) {
        // When PatchProxy supports this method through redirectTarget, accessDispatch handles the
        // call and the body is skipped.
        if (PatchProxy.isSupport(new Object[]{new Long(userId)}, this, redirectTarget, false, 9871, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(userId)}, this, redirectTarget, false, 9871, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        // Stored first, so later update callbacks match this id even when the view ends up hidden.
        this.userId = userId;
        // The account's own id hides the view before any indexer lookup.
        if (this.userId == GameAccountManager.getInstance().getUserId()) {
            setVisibility(GONE);
        } else {
            UserModel model = LettersIndexer.inst(getContext()).query(this.userId);
            // An unknown user hides the view; a known user shows it.
            if (model == null) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, 9872, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, 9872, new Class[0], Void.TYPE);
            return;
        }
        super.onAttachedToWindow();
        // Registered for indexer updates only between attach and detach, so no callback reaches a
        // detached view.
        LettersIndexer.inst(getContext()).registerUpdateLettersUserListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, 9873, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, 9873, new Class[0], Void.TYPE);
            return;
        }
        super.onDetachedFromWindow();
        LettersIndexer.inst(getContext()).unregisterUpdateLettersUserListener(this);
    }

    @Override
    public void updateSingleUser(long userId) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId)}, this, redirectTarget, false, 9874, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(userId)}, this, redirectTarget, false, 9874, new Class[]{Long.TYPE}, Void.TYPE);
        } else if (userId == this.userId) {
            bindUser(userId);
        }
    }

    @Override
    public void updateMuiltUsers(List<UserModel> users) {
        if (PatchProxy.isSupport(new Object[]{users}, this, redirectTarget, false, 9875, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{users}, this, redirectTarget, false, 9875, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // The first entry matching the bound id triggers a fresh bindUser; the entry's own data is
        // not used.
        for (UserModel model : users) {
            if (model.getUserId() == this.userId) {
                bindUser(userId);
                return;
            }
        }
    }
}
