package com.ss.android.im.systemchat;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ss.android.common.app.AppContext;
import com.ss.android.im.ImTestSupport;
import com.ss.android.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * The game assistant's chat opens on an empty local database and lists the system messages
 * the server holds for the user, oldest first.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemChatActivityTest {

    @Test
    public void opensOnEmptyDatabaseAndListsServerMessages() throws Exception {
        ImTestSupport.startLoggedIn();
        Intent intent = new Intent(AppContext.getInstance(), SystemChatActivity.class).putExtra("name", "游戏小助手");
        final SystemChatActivity activity = Robolectric.buildActivity(SystemChatActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.im_system_rlv);

        waitFor(50, () -> list.getAdapter().getItemCount() == 2);
        SystemMessageAdapter adapter = (SystemMessageAdapter) list.getAdapter();
        assertEquals("欢迎来到游戏小助手", adapter.getmDatas().get(0).getTitle());
        assertEquals("html5", adapter.getmDatas().get(1).getCell_style());
    }
}
