package com.ss.android.smallgame.dialog.invite;

import android.app.Dialog;
import android.widget.EditText;

import com.ss.android.article.common.module.service.ServiceLocator;
import com.ss.android.chat.client.IIMClient;
import com.ss.android.chat.client.im.IIMSDKService;
import com.ss.android.common.applog.AppLog;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.ui.GameLoginActivity;
import com.ss.android.game.account.ui.login.view.VerifyCodeView;
import com.ss.android.games.launch.LocalServer;
import com.ss.android.smallgame.dialog.SlideDialog;
import com.ss.android.smallgame.main.view.SmallGameMainActivity;
import com.ss.game.account.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;

import stubserver.AccountEndpoints;

import static com.ss.android.games.launch.TestSupport.post;
import static com.ss.android.games.launch.TestSupport.waitFor;

/**
 * C7 / D10: on the started app (the manifest's Application registers InviteMessageObserver with
 * the IM client), the user signs in and the main screen opens, which starts IM after its first
 * frame; a game invite another player sends through the server comes over the long connection and
 * pops up as the top notice once its token checks out as still waiting.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteMessageObserverTest {

    @Test
    public void pushedInviteShowsNotice() throws Exception {
        String base = LocalServer.start();
        AppLog.initInOtherProcess(RuntimeEnvironment.getApplication());
        GameLoginActivity login = Robolectric.buildActivity(GameLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_input)).setText("13900139077");
        login.findViewById(R.id.submit_button).performClick();
        waitFor(() -> AccountEndpoints.current().lastCode("13900139077") != null);
        ((VerifyCodeView) login.findViewById(R.id.verify_code_view)).getEditText().setText(AccountEndpoints.current().lastCode("13900139077"));
        waitFor(() -> GameAccountManager.getInstance().isLoggedIn());

        Robolectric.buildActivity(SmallGameMainActivity.class).setup();
        waitFor(50, () -> ServiceLocator.get(IIMClient.class).getService(IIMSDKService.class).isIMOnline());

        long uid = GameAccountManager.getInstance().getUserId();
        String token = new JSONObject(post(base + "/invite/get_token?game_id=1&game_version=1&guest_user_id=" + uid))
                .getJSONObject("data").getString("token");
        String invite = new JSONObject().put("gameID", 1).put("gameName", "五子棋").put("gameVersion", 1)
                .put("inviteToken", token).put("subtype", 1).toString();
        post(base + "/debug/im/send?from=3003&to=" + uid + "&type=11&text=" + URLEncoder.encode(invite, "UTF-8"));

        waitFor(50, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof SlideDialog && dialog.isShowing();
        });
    }
}
