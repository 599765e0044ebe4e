package com.ss.android.newmedia;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.bytedance.article.activity.AbsActivity;
import com.bytedance.frameworks.base.mvp.AbsPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The kill-app receiver registered at start acts once a kill is requested: open screens get
 * the exit-app broadcast and finish, then the process is killed.
 */
@RunWith(RobolectricTestRunner.class)
public class KillAppReceiverTest {

    public static class Screen extends AbsActivity<AbsPresenter> {
        @Override
        public AbsPresenter createPresenter(Context context) {
            return new AbsPresenter(context);
        }
    }

    @Test
    public void killBroadcastFinishesScreensAndKillsProcess() {
        Context app = RuntimeEnvironment.getApplication();
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        Intent kill = new Intent("com.ss.android.newmedia.killApplication");

        app.sendBroadcast(kill);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());

        NewMediaApplication.setLaunchFlags(true, true);
        app.sendBroadcast(kill);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
