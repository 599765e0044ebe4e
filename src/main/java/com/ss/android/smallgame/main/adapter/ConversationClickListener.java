/*
 * Click handler for one conversation row. It opens either the system chat screen or a one-to-one
 * chat for the row's friend, then logs a message_click event describing that conversation. Both
 * fields are final, so a click always acts on the conversation captured when the listener was
 * built, and the adapter is used only for its context.
 */
package com.ss.android.smallgame.main.adapter;

import android.content.Intent;
import android.view.View;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.EventLogger;
import com.ss.android.im.chat.activity.ChatActivity;
import com.ss.android.im.systemchat.SystemChatActivity;
import com.ss.android.smallgame.main.history.HistoryBean;

public class ConversationClickListener implements View.OnClickListener {
    final HistoryBean conversation;

    ConversationClickListener(GameListAdapter adapter, HistoryBean conversation) {
        this.adapter = adapter;
        this.conversation = conversation;
    }

    @Override
    public void onClick(View v) {
        // If a Robust patch is registered for this method, the call is forwarded to it and the
        // body below does not run.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 20978, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 20978, new Class[]{View.class}, void.class);
        } else {
            final JsonParamsBuilder paramsBuilder = new JsonParamsBuilder();
            // The unread count is logged as with_tips in both branches.
            paramsBuilder.put("with_tips", conversation.unreadCount);

            // A user id of -1 goes to SystemChatActivity with only the friend's name as an extra,
            // and logs is_ai as 2 with no user fields.
            if (conversation.friend.userId == -1L) {
                final Intent intent = new Intent(adapter.context, SystemChatActivity.class);
                intent.putExtra("name", conversation.friend.name);
                adapter.context.startActivity(intent);

                paramsBuilder.put("is_ai", 2);
            } else {
                ChatActivity.startActivity(adapter.context, conversation.friend);

                paramsBuilder.put("user_id", conversation.friend.userId);
                // Any gender other than the exact string female, including null, is logged as 1.
                paramsBuilder.put("user_gender", "female".equals(conversation.friend.gender) ? 2 : 1);
                paramsBuilder.put("is_ai", 0);
                paramsBuilder.put("online_type", conversation.friend.onlineState);
            }

            EventLogger.logEvent("message_click", paramsBuilder.getJson());
        }
    }

    final GameListAdapter adapter;
    public static ChangeQuickRedirect changeQuickRedirect;
}
