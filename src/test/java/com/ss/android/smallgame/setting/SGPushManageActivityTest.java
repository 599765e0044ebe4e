package com.ss.android.smallgame.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ss.android.common.ui.view.SwitchButton;
import com.ss.android.games.launch.LocalServer;
import com.ss.android.smallgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static com.ss.android.games.launch.TestSupport.read;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The push settings screen reads the switches from the server; turning the check-in reminder
 * off there is sent to the server and kept locally; turning push notifications off reaches the
 * server and the switch stays off when the screen is opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class SGPushManageActivityTest {

    @Test
    public void switchesOffReachTheServerAndStay() throws Exception {
        String base = LocalServer.start();
        SGPushManageActivity activity = Robolectric.buildActivity(SGPushManageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.push_list);
        waitFor(() -> list.getChildCount() == 2);

        SwitchButton checkIn = list.getChildAt(1).findViewById(R.id.settingSwitch);
        assertTrue(checkIn.getVisibility() == View.VISIBLE && checkIn.isChecked() && checkIn.isEnabled());

        checkIn.performClick();
        waitFor(() -> read(base + "/push/get_status").contains("\"PushType\":\"check_in\",\"Status\":0"));

        assertFalse(PushSettingManager.isCheckInEnabled());
        assertTrue(PushSettingManager.isTaskEnabled());

        SwitchButton push = list.getChildAt(0).findViewById(R.id.settingSwitch);
        push.performClick();
        waitFor(() -> StubServer.state().object("notice_status").toString().contains("\"notice\":1"));
        SGPushManageActivity again = Robolectric.buildActivity(SGPushManageActivity.class).setup().get();
        RecyclerView list2 = again.findViewById(R.id.push_list);
        waitFor(() -> list2.getChildCount() == 2);
        assertFalse(((SwitchButton) list2.getChildAt(0).findViewById(R.id.settingSwitch)).isChecked());
    }
}
