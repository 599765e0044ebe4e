package com.ss.android.smallgame.dialog.checkin;

import android.widget.TextView;

import com.ss.android.smallgame.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertTrue;

/**
 * The check-in dialog's info was read before the user checked in elsewhere: the server refuses
 * the check-in, the dialog says it failed and the button can be tapped again. (A class of its
 * own: the replacement server keeps the day's check-in for the JVM's life.)
 */
@RunWith(RobolectricTestRunner.class)
public class CheckInCallbackTest {

    @Test
    public void checkInTheServerRefusesReportsFailure() throws Exception {
        ICheckInApi api = CheckInDialogTest.startApi();
        CheckInBean bean = api.getCheckInInfo().execute().body().data;
        assertTrue(bean.isCanCheckIn());
        assertTrue(api.checkIn().execute().body().data.canCheckIn);

        CheckInDialog dialog = CheckInDialogTest.showDialog(bean);

        TextView button = dialog.findViewById(R.id.btn);
        button.performClick();
        waitFor(() -> "签到失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(button.isClickable());
    }
}
