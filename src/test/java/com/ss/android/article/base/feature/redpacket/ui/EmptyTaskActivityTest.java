package com.ss.android.article.base.feature.redpacket.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.ss.android.article.base.R;
import com.ss.android.article.base.app.setting.AppSwitchSettings;
import com.ss.android.common.ui.view.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static com.ss.android.games.launch.TestSupport.openLink;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The empty task screen's settings button opens the red packet switches; turning the task
 * switch off also turns the award off, the award cannot be turned back on alone, and leaving tells
 * the main screen to show the stream tab.
 */
@RunWith(RobolectricTestRunner.class)
public class EmptyTaskActivityTest {

    @Test
    public void settingsSwitchesFollowTaskSwitch() {
        EmptyTaskActivity empty = Robolectric.buildActivity(EmptyTaskActivity.class).setup().get();
        empty.mRightBtn.performClick();
        Intent next = Shadows.shadowOf(empty).getNextStartedActivity();
        assertEquals(RedPacketSettingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(empty.isFinishing());

        RedPacketSettingActivity settings = Robolectric.buildActivity(RedPacketSettingActivity.class, next).setup().get();
        final List<Intent> sent = new ArrayList<>();
        LocalBroadcastManager.getInstance(settings).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent);
            }
        }, new IntentFilter("action_finish_mainactivity"));
        SwitchButton award = settings.findViewById(R.id.award_switch);
        SwitchButton task = settings.findViewById(R.id.task_switch);
        assertTrue(task.isChecked() && award.isChecked());

        task.performClick();
        assertFalse(AppSwitchSettings.getInstance().isRedPacketTaskSwitch());
        assertFalse(AppSwitchSettings.getInstance().isRedPacketAwardSwitch());
        assertFalse(award.isChecked());

        award.performClick();
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(award.isChecked());
        assertFalse(AppSwitchSettings.getInstance().isRedPacketAwardSwitch());

        settings.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(1, sent.size());
        assertEquals("tab_stream", sent.get(0).getStringExtra("tab"));
    }

    /** The red packet card's login link opens the plain login screen; its phone button opens phone login. */
    @Test
    public void loginLinkOpensPlainLogin() throws Exception {
        RedPacketLoginActivity login = Robolectric.buildActivity(RedPacketLoginActivity.class,
                openLink("sslocal://login?login_source=redpacket_feed_card")).setup().get();
        assertEquals("登录", ((TextView) login.findViewById(R.id.title_text)).getText().toString());
        assertEquals(View.INVISIBLE, login.findViewById(R.id.weixin_hint).getVisibility());
        login.findViewById(R.id.mobile_login_button).performClick();
        assertEquals(com.ss.android.game.account.ui.GameLoginActivity.class.getName(),
                Shadows.shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
