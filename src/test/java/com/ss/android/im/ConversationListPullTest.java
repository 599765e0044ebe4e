package com.ss.android.im;

import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.games.launch.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static com.ss.android.games.launch.TestSupport.signIn;
import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertNotNull;

/**
 * A message written while the app was closed is pulled when IM comes online at app start, and
 * the conversation with its sender shows in the conversation list the invite tab reads
 * (IMDepend's MessageHelper).
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationListPullTest {

    @Test
    public void offlineMessageIsPulledIntoTheConversationList() throws Exception {
        String base = LocalServer.start();
        ImTestSupport.sendAsOtherUser(base, 3003L, signIn("13900001001"), "在吗");

        ImTestSupport.startLoggedIn();

        waitFor(50, () -> IMDepend.inst().getMessageHelper().getConversationMap().containsKey("3003"));
        Map<String, Conversation> conversations = IMDepend.inst().getMessageHelper().getConversationMap();
        assertNotNull(conversations.get("3003"));
    }
}
