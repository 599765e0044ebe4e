package com.ss.android.im.systemchat;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.ss.android.common.app.AppContext;
import com.ss.android.im.ImTestSupport;
import com.ss.android.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

    /** Pulling down on a row that handles clicks asks for older messages; the server has none, so paging ends. */
    @Test
    public void pullDownOnClickableRowRefreshes() throws Exception {
        ImTestSupport.startLoggedIn();
        Intent intent = new Intent(AppContext.getInstance(), SystemChatActivity.class).putExtra("name", "游戏小助手");
        final SystemChatActivity activity = Robolectric.buildActivity(SystemChatActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.im_system_rlv);
        waitFor(50, () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);

        View row = list.getChildAt(1);
        assertTrue(row.isClickable());
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = at[0] + row.getWidth() / 2f;
        float y = at[1] + row.getHeight() / 2f;
        View window = list.getRootView();
        long t = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + i * 30, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + 300, 0));

        waitFor(50, () -> !activity.getHasMore());
        assertFalse(activity.getHasMore());
    }
}
