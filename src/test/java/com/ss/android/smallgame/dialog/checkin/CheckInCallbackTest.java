package com.ss.android.smallgame.dialog.checkin;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.games.launch.LocalServer;

import com.ss.android.smallgame.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The check-in dialog's info was read before the user checked in elsewhere: the server refuses
 * the check-in, the dialog says it failed and the button can be tapped again. (A class of its
 * own: the replacement server keeps the day's check-in for the JVM's life.)
 */
@RunWith(RobolectricTestRunner.class)
public class CheckInCallbackTest {

    @Test
    public void checkInTheServerRefusesReportsFailure() throws Exception {
        LocalServer.start();
        ICheckInApi api = RetrofitUtils.createService("http://api.service.example/", ICheckInApi.class);
        CheckInBean bean = api.getCheckInInfo().execute().body().data;
        assertTrue(bean.isCanCheckIn());
        assertTrue(api.checkIn().execute().body().data.canCheckIn);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CheckInDialog dialog = new CheckInDialog(activity);
        dialog.setCheckInBean(bean);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        TextView button = dialog.findViewById(R.id.btn);
        button.performClick();
        waitFor(() -> "签到失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(button.isClickable());
    }
}
