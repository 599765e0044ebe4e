package com.ss.android.push.sswo;

import android.app.Application;
import android.content.Intent;

import com.bytedance.common.plugin.interfaces.pushmanager.setting.PushSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Off-alive is not allowed at the app's start, so screen-off opens nothing; once allowed, it
 * opens the one-pixel screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SswoActivityTest {

    @Test
    public void screenOffOpensOffActivity() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());

        PushSetting.getInstance().setAllowOffAlive(true);
        SswoManager.inst(app).registerReceiver();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(SswoActivity.class.getName(), started.getComponent().getClassName());
    }
}
