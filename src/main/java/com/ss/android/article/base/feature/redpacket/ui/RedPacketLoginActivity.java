/*
 * Presents a login screen with WeChat and mobile login, in a red-packet style or a plain style
 * chosen by an intent flag. onCreate reads the intent extras, binds views and click handlers in
 * initViews, then sets up the WeChat API and registers for account events in initAccount; onClick
 * routes taps to the login paths, the panel toggle and the close button. When onAuthResult reports
 * success and the account manager says the user is logged in, the screen finishes with RESULT_OK,
 * passing back the invite URL if one was given. The listener registered in initAccount is removed
 * in onDestroy.
 */
package com.ss.android.article.base.feature.redpacket.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.AccountResourceIds;
import com.ss.android.account.AuthSdk;
import com.ss.android.account.activity.AuthorizeActivity;
import com.ss.android.account.app.AccountStateListener;
import com.ss.android.account.v2.AccountV2Manager;
import com.ss.android.article.base.AppResourceIds;
import com.ss.android.common.util.EventLogger;
import com.ss.android.common.util.ImmersedStatusBarHelper;
import com.ss.android.newmedia.activity.BaseActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class RedPacketLoginActivity extends BaseActivity implements View.OnClickListener, AccountStateListener {
    public static ChangeQuickRedirect patchRedirect;
    private View wechatButton;
    private View mobileLoginButton;
    private View panelToggle;
    /**
     * Package-private so the two animator listeners can set its alpha and visibility.
     */
    View loginPanel;

    private View panelTop;
    private View panelMiddle;

    private View weixinHint;
    private View mobileHint;

    private ImageView closeButton;
    private TextView titleText;

    /**
     * Stays null when no WeChat app id is configured or setup threw; onClick treats null the same
     * as WeChat not being installed.
     */
    private IWXAPI wxApi;
    private AccountManager2 accountManager;


    private String inviteUrl;
    private String redPacketPosition;
    /**
     * True selects the plain style: plain status bar colour, close icon and title, and invisible
     * hints.
     */
    private boolean hideRedPacket = false;
    /**
     * When true, back and close end the screen with RESULT_CANCELED instead of the default back
     * handling.
     */
    private boolean shouldFinish = false;
    /**
     * Whether the panel is expanded; flipped in onClick after each expand or collapse is started.
     */
    private boolean panelExpanded = false;

    @Override
    public ImmersedStatusBarHelper.ImmersedStatusBarConfig getImmersedStatusBarConfig() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 10424,
                new Class[0], ImmersedStatusBarHelper.ImmersedStatusBarConfig.class)) {
            return (ImmersedStatusBarHelper.ImmersedStatusBarConfig) PatchProxy.accessDispatch(new Object[0], this,
                    patchRedirect, false, 10424,
                    new Class[0], ImmersedStatusBarHelper.ImmersedStatusBarConfig.class);
        }
        // The two configs differ only in status bar colour: the plain colour when hideRedPacket is
        // set, the red-packet colour otherwise; both fit system windows.
        return hideRedPacket ? new ImmersedStatusBarHelper.ImmersedStatusBarConfig()
                .setStatusBarColor(AccountResourceIds.AccountColorRes.status_bar_plain).setFitsSystemWindows(true)
                : new ImmersedStatusBarHelper.ImmersedStatusBarConfig()
                .setStatusBarColor(AccountResourceIds.AccountColorRes.status_bar_red_packet)
                .setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 10425,
                new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, 10425,
                    new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        // Extras are read before super.onCreate, so the flags are set before any base-class setup
        // runs; missing extras leave both flags false and both strings null.
        if (getIntent() != null) {
            hideRedPacket = getIntent().getBooleanExtra("key_hide_redpacket", false);
            shouldFinish = getIntent().getBooleanExtra("key_should_finish", false);
            inviteUrl = getIntent().getStringExtra("key_invite_url");
            redPacketPosition = getIntent().getStringExtra("key_type_redpacket");

        }
        super.onCreate(savedInstanceState);
        setContentView(AppResourceIds.ArticleLayoutRes.activity_red_packet_login);

        // initViews needs the content view set just above; initAccount then fills wxApi and
        // accountManager, which onClick and onAuthResult read.
        initViews();
        initAccount();

        // The show event is only logged when the caller passed a position, the same rule
        // reportLoginClick follows.
        if (!TextUtils.isEmpty(redPacketPosition)) {
            EventLogger.onEvent("red_packet_login_show", "red_packet_position", redPacketPosition);
        }
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 10426,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 10426,
                    new Class[0], Void.TYPE);
            return;
        }
        wechatButton = findViewById(AppResourceIds.ArticleIdRes.weixin_login_button);
        mobileLoginButton = findViewById(AppResourceIds.ArticleIdRes.mobile_login_button);
        panelToggle = findViewById(AppResourceIds.ArticleIdRes.panel_toggle);
        loginPanel = findViewById(AppResourceIds.ArticleIdRes.login_panel);

        panelTop = findViewById(AppResourceIds.ArticleIdRes.panel_top);
        panelMiddle = findViewById(AppResourceIds.ArticleIdRes.panel_middle);

        titleText = findViewById(AppResourceIds.ArticleIdRes.title_text);
        weixinHint = findViewById(AppResourceIds.ArticleIdRes.weixin_hint);
        mobileHint = findViewById(AppResourceIds.ArticleIdRes.mobile_hint);

        closeButton = findViewById(AppResourceIds.ArticleIdRes.close_button);

        if (hideRedPacket) {
            closeButton.setImageResource(AppResourceIds.ArticleDrawableRes.close_icon_plain);
            titleText.setText(AppResourceIds.ArticleStringRes.login_title_plain);

            View weixinTitle = findViewById(AppResourceIds.ArticleIdRes.weixin_title);
            UIUtils2.setViewVisibility(weixinTitle, View.GONE);

            View mobileTitle = findViewById(AppResourceIds.ArticleIdRes.mobile_title);
            UIUtils2.setViewVisibility(mobileTitle, View.VISIBLE);
        }

        // Hints use INVISIBLE, not GONE, so they keep their space and the layout does not shift
        // between the two styles.
        UIUtils2.setViewVisibility(weixinHint, hideRedPacket ? View.INVISIBLE : View.VISIBLE);
        UIUtils2.setViewVisibility(mobileHint, hideRedPacket ? View.INVISIBLE : View.VISIBLE);

        // All four views share this activity as listener; onClick tells them apart by reference.
        wechatButton.setOnClickListener(this);
        mobileLoginButton.setOnClickListener(this);
        panelToggle.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    private void initAccount() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 10427,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 10427,
                    new Class[0], Void.TYPE);
            return;
        }
        String appId = AuthSdk.getInstance().getWeixinAppId();
        if (!StringUtils.isEmpty(appId)) {
            // Any Throwable from creating or registering the API is printed and wxApi reset to
            // null, so a failed setup behaves like WeChat being absent instead of crashing
            // onCreate.
            try {
                wxApi = WXAPIFactory.createWXAPI(this, appId, true);
                wxApi.registerApp(appId);
            } catch (Throwable t) {
                t.printStackTrace();
                wxApi = null;
            }
        }

        accountManager = AccountManager2.getInstance();
        // Registers for onAuthResult callbacks; onDestroy removes the listener again.
        accountManager.addAccountListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 10428,
                new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 10428,
                    new Class[]{View.class}, Void.TYPE);
            return;
        }
        // A null view is ignored; otherwise at most one branch runs, chosen by comparing v against
        // the stored view references.
        if (v == null) {
            return;
        }

        if (v == wechatButton) {
            reportLoginClick("weixin");
            // With no API or no installed WeChat app a warning toast is shown; otherwise
            // AuthorizeActivity is opened with platform "weixin".
            if (wxApi == null || !wxApi.isWXAppInstalled()) {
                UIUtils2.displayToastWithIcon(this,
                        AppResourceIds.ArticleDrawableRes.toast_warning_icon,
                        AppResourceIds.ArticleStringRes.weixin_not_installed);
            } else {
                Intent intent = new Intent(this, AuthorizeActivity.class);
                intent.putExtra("platform", "weixin");
                startActivity(intent);
            }
        } else if (v == mobileLoginButton) {
            reportLoginClick("mobile");
            AccountV2Manager.getInstance().startLogin(this);
        } else if (v == panelToggle) {
            // The state is read before the animation starts and flipped after, so each tap
            // reverses whichever animation was last started.
            if (panelExpanded) {
                collapsePanel();
            } else {
                expandPanel();
            }
            panelExpanded = !panelExpanded;
        } else if (v == closeButton) {
            // Close reuses onBackPressed, so it obeys shouldFinish the same way the back key does.
            onBackPressed();
        }
    }

    private void reportLoginClick(String platform) {
        if (PatchProxy.isSupport(new Object[]{platform}, this, patchRedirect, false, 10429,
                new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{platform}, this, patchRedirect, false, 10429,
                    new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Logged only with a known position; for example position "feed" and a WeChat tap send
        // red_packet_click_login with login_platform "weixin".
        if (!TextUtils.isEmpty(redPacketPosition)) {
            EventLogger.onEvent("red_packet_click_login",
                    "red_packet_position", redPacketPosition,
                    "login_platform", platform);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 10430,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 10430,
                    new Class[0], Void.TYPE);
            return;
        }

        // Guarded because accountManager is only set once initAccount has run.
        if (accountManager != null) {
            accountManager.removeAccountListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onAuthResult(boolean success, int v2Failed) {
        if (PatchProxy.isSupport(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), new Integer(v2Failed)},
                this, patchRedirect, false, 10431,
                new Class[]{boolean.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), new Integer(v2Failed)},
                    this, patchRedirect, false, 10431,
                    new Class[]{boolean.class, int.class}, Void.TYPE);
            return;
        }
        // Both the callback flag and the account manager must agree the user is logged in;
        // otherwise the screen stays open for another attempt.
        if (success && accountManager.isLogin()) {
            // With no invite URL the result carries no data; otherwise the URL is returned under
            // the same "key_invite_url" key it arrived under.
            if (TextUtils.isEmpty(inviteUrl)) {
                setResult(Activity.RESULT_OK);
            } else {
                Intent intent = new Intent();
                intent.putExtra("key_invite_url", inviteUrl);
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 10432,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 10432,
                    new Class[0], Void.TYPE);
            return;
        }
        if (shouldFinish) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void expandPanel() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 10433,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 10433,
                    new Class[0], Void.TYPE);
            return;
        }
        // Moves the top and middle sections up 200 px and turns the toggle from 0 to 180 degrees
        // together over 300 ms, then fades the login panel in over another 300 ms, so the full
        // expand takes 600 ms.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(panelTop, "translationY", 0, -200);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(panelMiddle, "translationY", 0, -200);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(panelToggle, "rotation", 0, 180);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(loginPanel, "alpha", 0f, 1f);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(300);
        set.addListener(new LoginShowAnimatorListener(this));

        set.play(animator1)
                .with(animator3)
                .with(animator2)
                .before(animator4);
        set.start();
    }

    private void collapsePanel() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 10434,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 10434,
                    new Class[0], Void.TYPE);
            return;
        }
        // Reverses expandPanel in the opposite order: the panel fades out first over 300 ms, then
        // the sections return to 0 and the toggle turns back to 0 degrees over the next 300 ms.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(panelTop, "translationY", -200, 0);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(panelMiddle, "translationY", -200, 0);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(panelToggle, "rotation", 180, 0);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(loginPanel, "alpha", 1f, 0f);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(300);
        // LoginHideAnimatorListener removes the panel from layout once the whole set ends.
        set.addListener(new LoginHideAnimatorListener(this));

        set.play(animator1)
                .with(animator3)
                .with(animator2)
                .after(animator4);
        set.start();
    }
}
