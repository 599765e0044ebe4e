package com.ss.android.game.account.ui;

import android.widget.EditText;

import com.ss.android.common.applog.AppLog;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.ui.login.view.VerifyCodeView;
import com.ss.android.games.launch.LocalServer;
import com.ss.game.account.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.AccountEndpoints;

import static com.ss.android.games.launch.TestSupport.waitFor;

/** Phone number, the SMS code the server issued, then the user is logged in. */
@RunWith(RobolectricTestRunner.class)
public class GameLoginActivityTest {
    @Test
    public void phoneAndSmsCodeLogIn() throws Exception {
        LocalServer.start();
        AppLog.initInOtherProcess(RuntimeEnvironment.getApplication());
        GameLoginActivity activity = Robolectric.buildActivity(GameLoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        String mobile = "13900139000";
        ((EditText) activity.findViewById(R.id.phone_input)).setText(mobile);
        activity.findViewById(R.id.submit_button).performClick();
        waitFor(() -> AccountEndpoints.current().lastCode(mobile) != null);
        VerifyCodeView codeView = activity.findViewById(R.id.verify_code_view);
        codeView.getEditText().setText(AccountEndpoints.current().lastCode(mobile));
        waitFor(() -> GameAccountManager.getInstance().isLoggedIn());
    }
}
