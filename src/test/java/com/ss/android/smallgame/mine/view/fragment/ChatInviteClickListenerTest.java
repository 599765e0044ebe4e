package com.ss.android.smallgame.mine.view.fragment;

import android.content.Intent;
import android.os.Looper;

import com.ss.android.games.launch.LocalServer;
import com.ss.android.im.chat.activity.ChatActivity;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.mine.view.SGMineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * On a friend's homepage whose profile has no gender, the chat entry opens the chat with that user.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatInviteClickListenerTest {

    @Test
    public void chatWithFriendWithoutGender() throws Exception {
        LocalServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SGMineActivity.class).putExtra("enter_from", "friend_list")
                .putExtra("userInfo", "{\"user_id\":20001,\"name\":\"小明\",\"friend_status\":1}");
        SGMineActivity activity = Robolectric.buildActivity(SGMineActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.layout_friend_setting).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    }
}
