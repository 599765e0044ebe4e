/*
 * Main settings screen. onCreate builds the item list and its SettingAdapter, binds views and
 * listeners, then creates a FeedbackController for feedback and cache clearing. Row clicks come
 * back to onItemClick, which dispatches on SettingItem.actionType to the push screen, feedback,
 * cache clearing, logout, URL opening or a debug request. Logout goes through a MessageDialog and
 * then GameAccountManager.unbindAccount, with onLogoutResult showing the outcome. A debug-only
 * view opens DevelopActivity, and buildDebugInfo assembles a text block of account, device and
 * build details.
 */
package com.ss.android.smallgame.setting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils2;
import com.bytedance.router.annotation.RouteUri;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.model.net.GameLoginService;
import com.ss.android.newmedia.activity.CoreActivity;
import com.ss.android.newmedia.util.NetworkUtils2;
import com.ss.android.newmedia.util.UrlUtils;
import com.ss.android.smallgame.EventLogger;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.common.ThrottledClickListener;
import com.ss.android.widget.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

@RouteUri("//game_setting_activity")
public class SGSettingActivity extends CoreActivity implements FeedbackController.Callback, OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    ImageView headerView;
    EditText debugInput;
    Button debugButton;
    TextView versionText;
    private RecyclerView settingsList;
    private SettingAdapter settingsAdapter;
    private FeedbackController accountHelper;
    private TextView devOptionView;
    private AppContext appData;
    private List<SettingItem> settingItems = new ArrayList<>();
    /**
     * One ThrottledClickListener instance serves both the header image and the debug button.
     */
    private ThrottledClickListener headerClickListener = new SettingClickListener(this);

    private TextView copyInfoView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21426,
                new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21426,
                    new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        this.appData = AppContext.getInstance();

        // loadSettingItems must run before initViews: it creates settingsAdapter, which initViews
        // attaches to the list and calls setItemListener on; reversed, settingsAdapter would still
        // be null.
        loadSettingItems();
        initViews();
        bindListeners();
        // This activity fills all three parameters; among its interfaces is
        // FeedbackController.Callback, whose onFinished and onConfirm are implemented below.
        accountHelper = new FeedbackController(this, this, this);
    }


    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21427, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21427, new Class[0],
                    Void.TYPE);
            return;
        }
        headerView = findViewById(R.id.header_image);
        settingsList = findViewById(R.id.setting_list);
        settingsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        settingsList.setAdapter(settingsAdapter);
        settingsAdapter.setItemListener(this);

        debugInput = findViewById(R.id.debug_input);
        debugButton = findViewById(R.id.debug_button);

        devOptionView = findViewById(R.id.dev_option_text);
        versionText = findViewById(R.id.version_text);

        copyInfoView = findViewById(R.id.copy_info_text);
        // The copy-info entry, which opens DevelopActivity, is shown only in debug mode; GONE also
        // removes it from the layout.
        if (NetworkUtils2.isDebugMode()) {
            UIUtils2.setViewVisibility(copyInfoView, View.VISIBLE);
        } else {
            UIUtils2.setViewVisibility(copyInfoView, View.GONE);
        }
    }

    private void loadSettingItems() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21428, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21428, new Class[0],
                    Void.TYPE);
            return;
        }
        // Cleared first so a repeated call does not append a second copy of the items.
        settingItems.clear();
        settingItems.addAll(SettingItems.getSettingItems());
        settingsAdapter = new SettingAdapter(this, settingItems);
    }

    private void bindListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21429, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21429, new Class[0],
                    Void.TYPE);
            return;
        }
        headerView.setOnClickListener(headerClickListener);
        // Debug controls are only available on the local test channel
        if (!"local_test".equalsIgnoreCase(com.ss.android.common.app.AppInfo.getInstance().getChannel())) {
            // INVISIBLE keeps their layout space, and the listener below is still attached.
            debugInput.setVisibility(View.INVISIBLE);
            debugButton.setVisibility(View.INVISIBLE);
        }
        debugButton.setOnClickListener(headerClickListener);
        // devClickListener is a field initialized further down; field initializers run at
        // construction, before onCreate, so it is already set here.
        devOptionView.setOnClickListener(devClickListener);
        copyInfoView.setOnClickListener(new OpenDevelopClickListener(this));
    }

    final void openDevelop(View v) {
        startActivity(new Intent(this, DevelopActivity.class));
    }

    @Override
    public void onItemClick(SettingItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 21430,
                new Class[]{SettingItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 21430,
                    new Class[]{SettingItem.class}, Void.TYPE);
            return;
        }
        if (item == null) {
            return;
        }
        // Action types: 0 push settings screen plus a click_notify event, 1 clear-cache
        // confirmation, 2 feedback, 3 and 6 open targetUrl when it is non-empty, 4 logout dialog,
        // 5 debug request; any other value does nothing.
        if (item.actionType == 0) {
            startActivity(new Intent(this, SGPushManageActivity.class));
            EventLogger.logBundle("click_notify", (Bundle) null);
        } else if (item.actionType == 2) {
            accountHelper.openFeedback();
        } else if (item.actionType == 4) {
            showLogoutDialog();
        } else if (item.actionType == 3) {
            if (!StringUtils.isEmpty(item.targetUrl)) {
                UrlUtils.openUrl(this, item.targetUrl);
            }
        } else if (item.actionType == 1) {
            // start clear cache
            accountHelper.showClearCacheConfirm();
        } else if (item.actionType == 5) {
            // A GameLoginService for this base URL is built on each click and debugClear is posted
            // to the path below; the response goes to ToastCallback.
            String baseUrl = "http://game.example/";
            ((GameLoginService) RetrofitUtils.createSsService(baseUrl, (Class) GameLoginService.class)).debugClear(
                    "/user_info/murder", null).enqueue(new ToastCallback(this));
        } else if (item.actionType == 6) {
            if (!StringUtils.isEmpty(item.targetUrl)) {
                UrlUtils.openUrl(this, item.targetUrl);
            }
        }
    }

    @Override
    public void onFinished() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21431, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21431, new Class[0],
                    Void.TYPE);
            return;
        }
        if (settingsAdapter != null) {
            // Only the row with id 1 is redrawn when the controller reports it has finished, and
            // only if the adapter exists.
            settingsAdapter.refreshItemById(1);
        }
    }

    @Override
    public void onConfirm() {
    }

    /* Logout

     */

    public void showLogoutDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21432, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21432, new Class[0],
                    Void.TYPE);
            return;
        }

        MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle(getString(R.string.logout_dialog_title));
        dialog.setMessage(getString(R.string.logout_dialog_message));
        // Nothing is unbound when the dialog opens; the user's choice goes to
        // SettingActionListener.
        dialog.setListener(new SettingActionListener(this));
        dialog.show();
    }

    final void logout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21433, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21433, new Class[0],
                    Void.TYPE);
            return;
        }

        // The event is logged before unbinding, so it is recorded even if the unbind fails.
        EventLogger.logBundle("exit_login", (Bundle) null);
        com.bytedance.sdk.account.api.AccountApi apiInstance = com.bytedance.sdk.account.impl.AccountApiFactory.createAccountApi(getApplicationContext());
        // A fresh AccountApi built from the application context is passed to the unbind call
        // together with an AccountListener for this activity.
        GameAccountManager.getInstance().unbindAccount(new AccountListener(this), apiInstance);
    }

    final void onLogoutResult(int code, Void value) {
        // Code 0 means success: toast and close the screen. Any other code keeps the screen open
        // with a failure toast.
        if (code == 0) {
            ToastUtils.showToast(this, R.string.logout_success);
            finish();
        } else {
            ToastUtils.showToast(this, R.string.logout_failed);
        }
    }

    private View.OnClickListener devClickListener = new UnlockClickListener(this);

    int clickCount = 0;
    long lastClickTime = 0;
    boolean debugEnabled = false;

    /* Debug

     */
    final String buildDebugInfo() {
        // With a patch loaded, the patched method's return value is returned instead.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21435, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21435,
                    new Class[0], String.class);
        }

        // Returns null when appData or its debug info is missing, and nothing is copied in that
        // case.
        if (appData != null && appData.getDebugInfo() != null) {
            // Before the text is built, the user id alone goes on the clipboard under the label
            // sg_uid and a toast confirms it; a missing ClipboardManager skips only this step.
            ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (manager != null) {
                manager.setPrimaryClip(ClipData.newPlainText("sg_uid", "" + GameAccountManager.getInstance().getUserId()));
                ToastUtils.showToast(this, R.string.uid_copied);
            }

            // Six labelled lines are appended to the debug info; for example, a user id of 42 adds
            // the line "uid: 42", while the clipboard step above copied just "42".
            String info = appData.getDebugInfo();
            info += "\nuid: " + GameAccountManager.getInstance().getUserId();
            info += "\ndevice_id: " + AppLog.getServerDeviceId();
            info += "\nuser_city: " + appData.getUserCity();
            info += "\ncurrent_city: " + appData.getCurrentCity();
            info += "\nmanifest_version: " + appData.getBuildInfo().getManifestVersion();
            // api_version is filled from the build info's version code.
            info += "\napi_version: " + appData.getBuildInfo().getVersionCode();
            return info;
        } else {
            return null;
        }
    }

}
