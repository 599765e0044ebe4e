package com.ss.android.article.base.feature.message;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.ss.android.article.base.R;
import com.ss.android.games.launch.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * H1: the message screen opened on its "digg" tab lists the diggs the server holds; a logged-out
 * user gets the red packet login screen on top.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTabActvityTest {

    @Test
    public void diggTabShowsServerMessages() throws Exception {
        LocalServer.start();
        MessageTabActvity activity = Robolectric.buildActivity(MessageTabActvity.class,
                MessageTabActvity.createIntent(RuntimeEnvironment.getApplication(), false, "digg")).setup().get();
        ViewPager pager = activity.findViewById(R.id.message_view_pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(com.ss.android.article.base.feature.redpacket.ui.RedPacketLoginActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> activity.fragments[1].getView() != null
                && ((ListView) activity.fragments[1].getView().findViewById(R.id.message_list)).getCount() > 0);
        ListView list = activity.fragments[1].getView().findViewById(R.id.message_list);
        assertEquals(1, list.getCount());
        assertTrue(String.valueOf(list.getItemAtPosition(0)).startsWith("阿杰: 赞了你的动态"));
    }
}
