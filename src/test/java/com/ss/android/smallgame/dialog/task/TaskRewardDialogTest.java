package com.ss.android.smallgame.dialog.task;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bytedance.router.SchemeRouter;
import com.ss.android.games.launch.LocalServer;
import com.ss.android.games.launch.TestSupport;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.balance.BalanceManager;
import com.ss.android.smallgame.main.view.SmallGameMainActivity;
import com.ss.android.smallgame.mine.view.SGMineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * The task dialog lists the server's tasks, whose data the main screen starts once the user
 * signs in; a finished task's reward and then a chest it unlocks add their coins to the balance
 * the mine screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskRewardDialogTest {

    @Test
    public void claimsTaskRewardAndChest() throws Exception {
        String base = LocalServer.start();
        SmallGameMainActivity main = Robolectric.buildActivity(SmallGameMainActivity.class).setup().get();
        TestSupport.signIn("13900001001");
        TestSupport.read(base + "/task/report?task_type=SHARE");
        SchemeRouter.buildRoute(main, "snssdk1288://bt.notify/dialog?type=task").open();
        waitFor(50, () -> ShadowDialog.getLatestDialog() instanceof TaskRewardDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> claim = new ArrayList<>();
        waitFor(50, () -> {
            claim.clear();
            dialog.getWindow().getDecorView().findViewsWithText(claim, "领取", View.FIND_VIEWS_WITH_TEXT);
            return !claim.isEmpty();
        });

        int before = BalanceManager.getBalance();
        long now = SystemClock.uptimeMillis();
        claim.get(0).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        claim.get(0).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor(100, () -> BalanceManager.getBalance() > before);

        int afterTask = BalanceManager.getBalance();
        View chest = dialog.findViewById(R.id.reward_container);
        ((View) chest.getParent()).performClick();
        waitFor(100, () -> BalanceManager.getBalance() > afterTask);

        main.findViewById(R.id.main_avatar).performClick();
        SGMineActivity mine = Robolectric.buildActivity(SGMineActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        String balance = String.valueOf(BalanceManager.getBalance());
        waitFor(50, () -> {
            TextView coins = mine.findViewById(R.id.tv_coins);
            return coins != null && coins.getText().toString().contains(balance);
        });
    }
}
