package com.ss.android.game.account.ui;

import android.widget.EditText;

import com.ss.android.account.AccountDependManager;
import com.ss.android.article.lite.AppNetworkConfig;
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

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** F1: phone number, the SMS code the server issued, then the user is logged in. */
@RunWith(RobolectricTestRunner.class)
public class GameLoginActivityTest {
    private static void pump(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
    }

    @Test
    public void phoneAndSmsCodeLogIn() throws Exception {
        LocalServer.start();
        AppLog.initInOtherProcess(RuntimeEnvironment.getApplication());
        // What ArticleApplication.onCreate does for the account SDK (the test runs a plain Application).
        AccountDependManager.setDepend(new AppNetworkConfig());
        // What BaseApplication.onCreate does for the image views.
        com.ss.android.image.ImageLoader.init(RuntimeEnvironment.getApplication(), false);
        GameLoginActivity activity = Robolectric.buildActivity(GameLoginActivity.class).setup().get();
        pump(4);
        String mobile = "13900139000";
        ((EditText) activity.findViewById(R.id.phone_input)).setText(mobile);
        activity.findViewById(R.id.submit_button).performClick();
        String code = null;
        for (int i = 0; i < 200 && code == null; i++) {
            pump(1);
            code = AccountEndpoints.current().lastCode(mobile);
        }
        assertNotNull(code);
        VerifyCodeView codeView = activity.findViewById(R.id.verify_code_view);
        codeView.getEditText().setText(code);
        for (int i = 0; i < 200 && !GameAccountManager.getInstance().isLoggedIn(); i++) {
            pump(1);
        }
        assertTrue(GameAccountManager.getInstance().isLoggedIn());
    }
}
