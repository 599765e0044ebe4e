/*
 * Sets a chat title from the user cached in LettersIndexer, in plain or anonymous wording chosen
 * by the anonymous flag. The two conversation binders set that flag and then call bindUser with
 * the conversation id read as a number. While no cached user exists, a placeholder is shown. While
 * attached the view listens to the indexer, and update callbacks for the bound id replace the
 * text.
 */
package com.ss.android.article.base.feature.feed.activity;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.model.UserModel;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.im.LettersIndexer;

import java.util.List;

public class ChatTitleView extends AppCompatTextView implements LettersIndexer.UpdateLettersUserListener {

    public static ChangeQuickRedirect redirectTarget;
    private long userId = 0;
    /**
     * Chooses the wording in bindUser and updateMuiltUsers; set only by the two conversation
     * binders.
     */
    private boolean anonymous = false;

    public ChatTitleView(Context context) {
        super(context);
    }

    public ChatTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindUser(long userId) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId)}, this, redirectTarget, false, 9878, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(userId)}, this, redirectTarget, false, 9878, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.userId = userId;
        UserModel model = LettersIndexer.inst(getContext()).query(this.userId);
        // The anonymous wording is "anonymous chat with <name>", or just "anonymous chat" without
        // a cached user. The plain wording is the name, or "loading..." without one.
        if (anonymous) {
            if (model != null) {
                setText("与" + model.getUserName() + "的匿名聊天");
            } else {
                setText("匿名聊天");
                // Queries the indexer again for the missing user; if an update for this id later
                // arrives, the callbacks replace the placeholder.
                LettersIndexer.inst(getContext()).query(userId);
            }
        } else {
            if (model != null) {
                setText(model.getUserName());
            } else {
                setText("加载中...");
                LettersIndexer.inst(getContext()).query(userId);
            }
        }
    }

    /** Anonymous chat: the title names the conversation's other user in the anonymous wording. */
    public void bindConversation(Conversation conversation) {
        // Set before bindUser, which reads it to choose the wording.
        anonymous = true;
        // The conversation id must be a decimal number, or Long.parseLong throws. Unlike in
        // bindHistoryConversation, the conversation must be non-null here.
        bindUser(Long.parseLong(conversation.getConversationId()));
    }

    /** A finished anonymous chat read as history: the plain name; nothing to show without one. */
    public void bindHistoryConversation(Conversation conversation) {
        anonymous = false;
        if (conversation != null) {
            bindUser(Long.parseLong(conversation.getConversationId()));
        }
    }

    @Override
    public void onAttachedToWindow() {
        // When PatchProxy supports this method through redirectTarget, accessDispatch handles the
        // call and the body is skipped.
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, 9879, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, 9879, new Class[0], Void.TYPE);
            return;
        }
        super.onAttachedToWindow();
        // Listens only while attached, matching the unregister on detach.
        LettersIndexer.inst(getContext()).registerUpdateLettersUserListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, 9880, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, 9880, new Class[0], Void.TYPE);
            return;
        }
        super.onDetachedFromWindow();
        LettersIndexer.inst(getContext()).unregisterUpdateLettersUserListener(this);
    }

    @Override
    public void updateSingleUser(long userId) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId)}, this, redirectTarget, false, 9881, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(userId)}, this, redirectTarget, false, 9881, new Class[]{Long.TYPE}, Void.TYPE);
        } else if (userId == this.userId) {
            bindUser(userId);
        }
    }

    /**
     * Unlike updateSingleUser, takes the name straight from the list entry without querying the
     * indexer.
     */
    @Override
    public void updateMuiltUsers(List<UserModel> users) {
        if (PatchProxy.isSupport(new Object[]{users}, this, redirectTarget, false, 9882, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{users}, this, redirectTarget, false, 9882, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Sets the user name from the list entry for the bound id, in the anonymous wording while anonymous.
        for (UserModel model : users) {
            if (model.getUserId() == this.userId) {
                setText(anonymous ? "与" + model.getUserName() + "的匿名聊天" : model.getUserName());
                return;
            }
        }
    }
}
