package com.ss.android.smallgame.dialog.checkin;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ss.android.smallgame.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertTrue;

/**
 * The streak reward shown as claimable was taken elsewhere after the dialog's info was read: the
 * server refuses the claim, the dialog says so and the row can be tapped again. (A class of its
 * own: the replacement server keeps the check-in and the claim for the JVM's life.)
 */
@RunWith(RobolectricTestRunner.class)
public class CheckInRewardCallbackTest {

    @Test
    public void refusedRewardLeavesTheRowClaimable() throws Exception {
        ICheckInApi api = CheckInDialogTest.startApi();
        assertTrue(api.checkIn().execute().body().data.canCheckIn);
        CheckInBean bean = api.getCheckInInfo().execute().body().data;
        CheckInBean.AwardOfAccumulativeCheckInBean first = bean.getAwardOfAccumulativeCheckInList().get(0);
        assertTrue(first.isCanGet());
        assertTrue(api.checkinReward(first.getAccumulateDays()).execute().body().error_no == 0);

        CheckInDialog dialog = CheckInDialogTest.showDialog(bean);

        RecyclerView tiers = dialog.findViewById(R.id.rlv_total);
        View row = tiers.getChildAt(0);
        row.performClick();
        waitFor(50, () -> "领取奖励失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(row.isClickable());
    }
}
