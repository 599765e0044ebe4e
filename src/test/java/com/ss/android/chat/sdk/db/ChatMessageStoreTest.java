package com.ss.android.chat.sdk.db;

import android.app.Application;

import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.IMSDKOptions;
import com.ss.android.chat.client.auth.IAuthService;
import com.ss.android.chat.client.auth.LoginInfo;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.games.launch.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * After the IM SDK is started and a user logs in, received messages are written to that
 * user's SQLite database (one ssim_ table per peer) and read back as the conversation's latest
 * message and unread count.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageStoreTest {

    @Test
    public void savedMessagesAreReadBackFromTheUsersDatabase() throws Exception {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        IMSDKOptions options = new IMSDKOptions();
        options.service = 1001;
        options.fpid = 72;
        IMClient.getService(IAuthService.class).initIMClient(app, options);
        IMClient.getService(IAuthService.class).login(new LoginInfo(4004L, "token-4004", 55504L));

        List<ChatMessage> received = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            ChatMessage msg = new ChatMessage();
            msg.setFromUser(5005L);
            msg.setToUser("4004");
            msg.setSvrMsgId(900L + i);
            msg.setIndex(i);
            msg.setMsgType(7);
            msg.setContent("{\"text\":\"你好 " + i + "\"}");
            msg.setCreateTime(1700000000L + i);
            received.add(msg);
        }
        assertTrue(ChatMessageStore.getInstance().saveMessages("5005", received));

        ChatMessage latest = ConversationStore.getInstance().getLatestMessage("5005");
        assertNotNull(latest);
        assertEquals("{\"text\":\"你好 2\"}", latest.getContent());
        assertEquals(2, ChatMessageStore.getInstance().countUnread("5005"));
        assertTrue(ChatMessageStore.getInstance().getTableNames().contains("ssim_5005"));
    }

    @Test
    public void messageWithoutToUserIsSaved() throws Exception {
        LocalServer.start();
        IMSDKOptions options = new IMSDKOptions();
        options.service = 1001;
        options.fpid = 72;
        IMClient.getService(IAuthService.class).initIMClient(RuntimeEnvironment.getApplication(), options);
        IMClient.getService(IAuthService.class).login(new LoginInfo(4005L, "token-4005", 55505L));

        ChatMessage msg = new ChatMessage();
        msg.setFromUser(6006L);
        msg.setSvrMsgId(950L);
        msg.setContent("{\"text\":\"hi\"}");
        List<ChatMessage> received = new ArrayList<>();
        received.add(msg);
        assertTrue(ChatMessageStore.getInstance().saveMessages("6006", received));
        assertEquals("{\"text\":\"hi\"}", ChatMessageStore.getInstance().getLastMsg("6006").getContent());
    }
}
