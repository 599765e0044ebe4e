package com.ss.android.im;

import android.content.Intent;

import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.common.app.AppContext;
import com.ss.android.im.chat.activity.AnonymousChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The anonymous-chat jump screen, given a conversation the user has, opens the anonymous chat
 * screen for it (and not the friend chat), which shows the conversation's messages.
 */
@RunWith(RobolectricTestRunner.class)
public class JumpToAnonyChatActivityTest {

    @Test
    public void jumpOpensTheAnonymousChat() throws Exception {
        String base = ImTestSupport.startLoggedIn();
        ImTestSupport.sendAsOtherUser(base, 2002L, ImTestSupport.me(), "猜猜我是谁");
        waitFor(50, () -> {
            Conversation c = IMDepend.inst().getMessageHelper().getConversationMap().get("2002");
            return c != null && c.isInit();
        });

        Intent jump = new Intent(AppContext.getInstance(), JumpToAnonyChatActivity.class)
                .putExtra(JumpToAnonyChatActivity.GROUP_ID, "2002");
        JumpToAnonyChatActivity activity = Robolectric.buildActivity(JumpToAnonyChatActivity.class, jump).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnonymousChatActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        final AnonymousChatActivity chat = Robolectric.buildActivity(AnonymousChatActivity.class, next).setup().get();
        assertFalse(chat.isFinishing());
        waitFor(50, () -> ImTestSupport.hasText(chat.findViewById(R.id.chat_message_list), "猜猜我是谁"));
    }
}
