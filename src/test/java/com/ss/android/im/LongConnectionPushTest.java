package com.ss.android.im;

import com.bytedance.common.newmedia.wschannel.WsChannelState;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.db.ChatMessageStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The app start opens the long connection (FrontierManager -> WsAppManager -> the channel);
 * when the other user writes, the server pushes on it, WsChannelHandler hands the IM frame to the
 * IM part (MsgListener = IMDependImpl -> IMDepend -> SDK), which pulls the message and stores it.
 */
@RunWith(RobolectricTestRunner.class)
public class LongConnectionPushTest {

    @Test
    public void pushedMessageReachesTheImSdk() throws Exception {
        String base = ImTestSupport.startLoggedIn();
        waitFor(50, () -> WsChannelState.isConnected());

        ImTestSupport.sendAsOtherUser(base, 2002L, ImTestSupport.me(), "来一局吗");

        waitFor(50, () -> {
            ChatMessage last = ChatMessageStore.getInstance().getLastMsg("2002");
            return last != null && last.getContent() != null && last.getContent().contains("来一局吗");
        });
        ChatMessage last = ChatMessageStore.getInstance().getLastMsg("2002");
        assertNotNull(last);
        assertEquals(2002L, last.getFromUser());
    }
}
