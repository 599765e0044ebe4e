/*
 * Shows a full-screen login prompt with mobile, qq and weixin buttons plus close and later
 * buttons, each given a click listener in bindListeners. Callers set the title and log parameters
 * before the first show, because onCreate reads them once to fill the title and log a show event.
 * The shown login handlers only open the login screen. The dialog closes itself when
 * GameAccountManager reports a login, which it listens for between onStart and onStop. Every log
 * event is skipped when logParams is null.
 */
package com.ss.android.smallgame.dialog;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.bytedance.common.utility.UIUtils2;
import com.bytedance.router.SchemeRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.ui.BaseDialog;
import com.ss.android.common.ui.view.RoundedBackgroundDrawable;
import com.ss.android.common.util.EventLogger;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.smallgame.R;
import com.ss.android.theme.ThemeResources;

import org.json.JSONObject;

/**
 * This is a login dialog in game.
 */
public class GameLoginDialog extends BaseDialog implements GameAccountManager.LoginStateListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private View closeButton;
    private View mobileLoginButton;
    private View qqLoginButton;
    private View weixinLoginButton;
    private View laterButton;
    private TextView titleView;
    /**
     * Read once by bindViews during onCreate, so a change after the first show does not reach
     * titleView.
     */
    private String title;
    /**
     * Common fields merged into every logged event. Null turns off all logging in this dialog.
     */
    private JSONObject logParams;
    /**
     * Set from isLandscape() in onCreate to choose the layout and not updated afterwards.
     */
    private boolean isLandscape;

    public GameLoginDialog(Activity activity) {
        super(activity, ThemeResources.StyleRes.game_login_dialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20384, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20384, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is picked once, by orientation. Both layouts must contain every id that
        // bindViews looks up, or the calls on those views throw on null.
        isLandscape = isLandscape();
        if (isLandscape) {
            setContentView(R.layout.sg_login_dialog_landscape);
        } else {
            setContentView(R.layout.sg_login_dialog);
        }
        // bindViews must run before bindListeners, because the listeners are set on the views it
        // assigns. initWindow then sizes the window to fill the screen.
        bindViews();
        bindListeners();
        initWindow();
        if (logParams != null) {
            EventLogger.log("float_login_show", new JsonParamsBuilder().putAll(logParams).getJson());
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20385, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20385, new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        // Registered here and removed in onStop, so onLoggedIn can dismiss the dialog only while
        // it is started.
        GameAccountManager.getInstance().addListener(this);
    }

    /**
     * Bind OnClick listeners, which should be called in onCreate.
     */
    private void bindListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20386, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20386, new Class[0], Void.TYPE);
            return;
        }
        // Each listener holds this dialog. The close and mobile listeners forward to onCloseClick
        // and onMobileLoginClick.
        closeButton.setOnClickListener(new CloseClickListener(this));
        mobileLoginButton.setOnClickListener(new LoginClickListener(this));
        qqLoginButton.setOnClickListener(new QqLoginClickListener(this));
        weixinLoginButton.setOnClickListener(new CancelClickListener(this));
        laterButton.setOnClickListener(new ClickForwarder(this));
    }


    /**
     * Logs float_login_close with close_by set to close_btn. onLaterClick logs the same event with
     * later_btn, so that field is the only way to tell the two exits apart.
     */
    final void onCloseClick(View v) {
        if (logParams != null) {
            EventLogger.log("float_login_close", new JsonParamsBuilder().putAll(logParams).put("close_by", "close_btn").getJson());
        }
        dismiss();
    }

    /**
     * Opens the login activity without a login_type, unlike the qq and weixin handlers. The dialog
     * stays open, and onLoggedIn closes it if a login is reported.
     */
    final void onMobileLoginClick(View v) {
        if (logParams != null) {
            EventLogger.log("click_login_btn", new JsonParamsBuilder().putAll(logParams).put("account_type", "mobile").getJson());
        }
        SchemeRouter.buildRoute(mContext, "//GameLoginActivity").open();
    }

    final void onQqLoginClick(View v) {
        if (logParams != null) {
            EventLogger.log("click_login_btn", new JsonParamsBuilder().putAll(logParams).put("account_type", "qq").getJson());
        }
        SchemeRouter.buildRoute(mContext, "//GameLoginActivity").withParam("login_type", GameAccountManager.LoginType.QQ).open();
    }

    final void onWeixinLoginClick(View v) {
        if (logParams != null) {
            EventLogger.log("click_login_btn", new JsonParamsBuilder().putAll(logParams).put("account_type", "weixin").getJson());
        }
        SchemeRouter.buildRoute(mContext, "//GameLoginActivity").withParam("login_type", GameAccountManager.LoginType.WX).open();
    }

    final void onLaterClick(View v) {
        if (logParams != null) {
            EventLogger.log("float_login_close", new JsonParamsBuilder().putAll(logParams).put("close_by", "later_btn").getJson());
        }
        dismiss();
    }

    private void bindViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20387, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20387, new Class[0], Void.TYPE);
            return;
        }
        closeButton = findViewById(R.id.login_close);
        mobileLoginButton = findViewById(R.id.login_mobile);
        qqLoginButton = findViewById(R.id.login_qq);
        weixinLoginButton = findViewById(R.id.login_weixin);
        laterButton = findViewById(R.id.login_later);
        titleView = findViewById(R.id.login_title);

        // Uses whatever title was stored when onCreate ran. If setTitle was never called, the view
        // gets null and shows empty text.
        titleView.setText(title);

        View background = findViewById(R.id.login_content);
        // A 20dp rounded drawable tinted white with SRC_IN, which makes the content panel a white
        // rounded card over the window background.
        RoundedBackgroundDrawable drawable = new RoundedBackgroundDrawable(UIUtils2.dipToPx(getContext(), 20f));
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        background.setBackgroundDrawable(drawable);
    }

    /**
     * Overloads rather than overrides Dialog.setTitle(CharSequence). It only stores the text for
     * bindViews, so call it before the first show.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public static void showLoginDialog(Activity activity, String title, String triggerBy, String position, String triggerCondition) {
        if (PatchProxy.isSupport(new Object[]{activity, title, triggerBy, position, triggerCondition}, null, changeQuickRedirect, true, 20388, new Class[]{Activity.class, String.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, title, triggerBy, position, triggerCondition}, null, changeQuickRedirect, true, 20388, new Class[]{Activity.class, String.class, String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        // The three trigger values are merged into every event this dialog logs, starting with
        // float_login_show in onCreate.
        JSONObject logParams = new JsonParamsBuilder()
                .put("trigger_by", triggerBy)
                .put("position", position)
                .put("trigger_condition", triggerCondition)
                .getJson();
        GameLoginDialog dialog = new GameLoginDialog(activity);
        dialog.setTitle(title);
        dialog.setLogParams(logParams);
        dialog.show();
    }

    /**
     * Init the window params.
     */
    public void initWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20389, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20389, new Class[0], Void.TYPE);
            return;
        }
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.sg_login_window_background);
            // MATCH_PARENT in both directions with top gravity makes the window cover the screen.
            // The card shape comes from the drawable set in bindViews.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.TOP);
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20390, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20390, new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        // Pairs with the registration in onStart, so the manager stops notifying this dialog once
        // it is stopped.
        GameAccountManager.getInstance().removeListener(this);
    }

    @Override
    public void onLoggedIn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20391, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20391, new Class[0], Void.TYPE);
        } else if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Logout and user changes need no action here.
     */
    @Override
    public void onLoggedOut() {

    }

    @Override
    public void onUserChanged(GameUser game) {

    }

    public boolean isLandscape() {
        // Reads the current configuration on each call; onCreate stores the result in the
        // isLandscape field.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20392, new Class[0], Boolean.TYPE)
                ? (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20392, new Class[0], Boolean.TYPE)
                : getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Must be set before the first show for float_login_show to be logged.
     */
    public void setLogParams(JSONObject params) {
        this.logParams = params;
    }
}
