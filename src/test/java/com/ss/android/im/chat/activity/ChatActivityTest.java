package com.ss.android.im.chat.activity;

import android.content.Intent;
import android.widget.EditText;

import com.ss.android.common.app.AppContext;
import com.ss.android.common.smallgame.SGGameManager;
import com.ss.android.games.launch.LocalServer;
import com.ss.android.games.launch.TestSupport;
import com.ss.android.im.ImTestSupport;
import com.ss.android.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.ChatEndpoints;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The chat with a friend sends a typed text through the SDK to the server and shows it, shows
 * the friend's reply that the server pushes, and keeps an unsent draft for the next visit. Opened
 * from a chat link while signed out, or with an id that is not a number, it closes, and the game list
 * it asked for still finds its views.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Test
    public void sendsReceivesAndKeepsDraft() throws Exception {
        LocalServer.start();
        ChatActivity closed = Robolectric.buildActivity(ChatActivity.class, TestSupport.openLink("snssdk1288://im?user_id=20001")).create().get();
        assertTrue(closed.isFinishing());
        waitFor(50, () -> SGGameManager.getInstance().loadMainInfo(closed) != null);

        String base = ImTestSupport.startLoggedIn();
        assertTrue(Robolectric.buildActivity(ChatActivity.class, TestSupport.openLink("sslocal://im?user_id=abc")).create().get().isFinishing());
        ActivityController<ChatActivity> controller = open();
        final ChatActivity activity = controller.get();

        ((EditText) activity.findViewById(R.id.edit_message)).setText("今晚一起玩");
        activity.findViewById(R.id.btn_send).performClick();
        waitFor(50, () -> ChatEndpoints.current().messagesBetween(ImTestSupport.me(), 2002L).toString().contains("今晚一起玩")
                && ImTestSupport.hasText(activity.findViewById(R.id.chat_message_list), "今晚一起玩"));

        ImTestSupport.sendAsOtherUser(base, 2002L, ImTestSupport.me(), "好啊");
        waitFor(50, () -> ImTestSupport.hasText(activity.findViewById(R.id.chat_message_list), "好啊"));

        ((EditText) activity.findViewById(R.id.edit_message)).setText("还没写完");
        controller.pause().stop().destroy();
        ChatActivity again = open().get();
        assertEquals("还没写完", ((EditText) again.findViewById(R.id.edit_message)).getText().toString());
    }

    private static ActivityController<ChatActivity> open() {
        Intent intent = new Intent(AppContext.getInstance(), ChatActivity.class).putExtra("uid", "2002");
        return Robolectric.buildActivity(ChatActivity.class, intent).setup();
    }
}
