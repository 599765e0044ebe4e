package com.ss.android.im.chat.emoji;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ss.android.common.app.AppContext;
import com.ss.android.im.ImTestSupport;
import com.ss.android.im.R;
import com.ss.android.im.chat.activity.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * In a chat, the emoji button opens the emoji panel in place of the keyboard, and tapping an
 * emoji writes its value into the message field.
 */
@RunWith(RobolectricTestRunner.class)
public class EmojiPanelTest {

    @Test
    public void tappedEmojiGoesIntoTheMessageField() throws Exception {
        ImTestSupport.startLoggedIn();
        Intent intent = new Intent(AppContext.getInstance(), ChatActivity.class).putExtra("uid", "2002");
        final ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        final View board = activity.findViewById(R.id.emojiboard_chat);

        activity.findViewById(R.id.img_chat_emoji).performClick();
        waitFor(50, () -> board.getVisibility() == View.VISIBLE && board.findViewById(R.id.layout_emoji_item) != null);
        String emoji = ((TextView) board.findViewById(R.id.iv_emoji_item)).getText().toString();
        board.findViewById(R.id.layout_emoji_item).performClick();

        assertTrue(emoji.length() > 0);
        assertEquals(emoji, ((EditText) activity.findViewById(R.id.edit_message)).getText().toString());
    }
}
