package com.ss.android.smallgame.dialog.checkin;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.common.smallgame.network.SGNetworkResponse;
import com.ss.android.games.launch.LocalServer;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.common.SquareLottieAnimationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The daily check-in dialog, fed with the server's check-in info as the main screen feeds it;
 * tapping "签到" checks in on the server, the button turns to "已签到" and the count goes up (no
 * tier of more days is marked claimable); the prize rolls over the grid and the row it stops on
 * plays its animation (check_flower.json).
 */
@RunWith(RobolectricTestRunner.class)
public class CheckInDialogTest {

    @Test
    public void tappingCheckInChecksInOnTheServer() throws Exception {
        ICheckInApi api = startApi();
        SGNetworkResponse<CheckInBean> info = api.getCheckInInfo().execute().body();
        CheckInBean bean = info.data;
        assertTrue(bean.isCanCheckIn());
        int timesBefore = bean.getCheckInTimes();

        CheckInDialog dialog = showDialog(bean);

        TextView button = dialog.findViewById(R.id.btn);
        button.performClick();
        waitFor(() -> "已签到".contentEquals(button.getText()));

        assertFalse(button.isClickable());
        assertEquals(timesBefore + 1, bean.getCheckInTimes());
        // The tier the count falls in is marked claimable, never a tier of more days than checked in.
        for (CheckInBean.AwardOfAccumulativeCheckInBean award : bean.getAwardOfAccumulativeCheckInList()) {
            assertTrue(!award.isCanGet() || award.getAccumulateDays() <= bean.getCheckInTimes());
        }
        assertFalse(api.getCheckInInfo().execute().body().data.isCanCheckIn());

        RecyclerView grid = dialog.findViewById(R.id.rlv);
        waitFor(200, () -> {
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (((SquareLottieAnimationView) grid.getChildAt(i).findViewById(R.id.lottie)).getComposition() != null) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Starts the replacement server; the check-in API on it. */
    static ICheckInApi startApi() throws Exception {
        LocalServer.start();
        return RetrofitUtils.createService("http://api.service.example/", ICheckInApi.class);
    }

    /** The check-in dialog fed with bean, shown on a new screen with the main looper idle. */
    static CheckInDialog showDialog(CheckInBean bean) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CheckInDialog dialog = new CheckInDialog(activity);
        dialog.setCheckInBean(bean);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }
}
