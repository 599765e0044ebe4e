package com.ss.android.article.base.feature.message;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.ss.android.article.base.R;
import com.ss.android.games.launch.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.ss.android.games.launch.TestSupport.openLink;
import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The sslocal://msg link opens the message screen on its reply tab, which lists the comments
 * the server holds; a logged-out user gets the red packet login screen on top.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTabActvityTest {

    @Test
    public void msgLinkShowsServerReplies() throws Exception {
        LocalServer.start();
        MessageTabActvity activity = Robolectric.buildActivity(MessageTabActvity.class, openLink("sslocal://msg")).setup().get();
        ViewPager pager = activity.findViewById(R.id.message_view_pager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(com.ss.android.article.base.feature.redpacket.ui.RedPacketLoginActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> activity.fragments[0].getView() != null
                && ((ListView) activity.fragments[0].getView().findViewById(R.id.message_list)).getCount() > 0);
        ListView list = activity.fragments[0].getView().findViewById(R.id.message_list);
        assertEquals(1, list.getCount());
        assertTrue(String.valueOf(list.getItemAtPosition(0)).startsWith("小红: 厉害，下次约一局"));
    }
}
