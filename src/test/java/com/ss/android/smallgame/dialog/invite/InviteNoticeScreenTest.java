package com.ss.android.smallgame.dialog.invite;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;

import com.ss.android.im.ImTestSupport;
import com.ss.android.smallgame.dialog.SlideDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertSame;

/**
 * A game invite's notice shows on the main screen and closes by itself; the user opens another
 * screen, and the next invite's notice shows on that screen, not on the one left behind. (A class
 * of its own: the observer and its dialogs live for the JVM's life.)
 */
@RunWith(RobolectricTestRunner.class)
public class InviteNoticeScreenTest {

    @Test
    public void nextNoticeShowsOnTheScreenInFront() throws Exception {
        String base = ImTestSupport.startLoggedIn();
        long uid = ImTestSupport.me();
        ImTestSupport.sendInvite(base, uid);
        waitFor(50, () -> ShadowDialog.getLatestDialog() instanceof SlideDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog first = ShadowDialog.getLatestDialog();
        waitFor(50, () -> !first.isShowing());

        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        ImTestSupport.sendInvite(base, uid);
        waitFor(50, () -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog() instanceof SlideDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertSame(next, activityOf(ShadowDialog.getLatestDialog()));
    }

    private static Activity activityOf(Dialog dialog) {
        android.content.Context context = dialog.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
