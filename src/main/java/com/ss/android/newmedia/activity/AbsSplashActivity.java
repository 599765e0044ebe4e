/*
 * Runs the splash screen: it decides whether to ask for the phone-state permission, then shows a
 * welcome or privacy dialog, then hands off to a main or alternate activity. onCreate relaunches
 * the activity in a new task when the reset-task flag is missing. Otherwise onResume calls
 * proceedAfterPermissions, either directly or through PermissionResultCallback after a runtime
 * request. Flags such as welcomeShown, adEnabled and agreeChecked come from AppSwitches at
 * creation and change as dialogs are answered, while mainStarted and splashFinishCalled make the
 * hand-off and the end hook run once. A pending go-to-main request survives recreation through the
 * saved state and is replayed through mHandler as message 100, which handleMsg turns into
 * loadSmallGame. Most methods first ask PatchProxy whether a replacement body is registered for
 * their numeric id and, if so, delegate to it and return.
 */
package com.ss.android.newmedia.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.WeakHandler2;
import com.bytedance.ttstat.LaunchStat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.prefs.SettingsStore;
import com.ss.android.perf.trace.LaunchTrace;
import com.ss.android.common.ad.IsSplash;
import com.ss.android.common.app.permission.PermissionsManager;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.dialog.ThemedAlertDialog;
import com.ss.android.common.event.EventReporter;
import com.ss.android.common.smallgame.network.SGNetworkHelper;
import com.ss.android.theme.NightModeHelper;
import com.ss.android.newmedia.AppSwitches;
import com.ss.android.newmedia.AppRegistry;
import com.ss.android.newmedia.ConfirmWelcomeType;
import com.ss.android.newmedia.NewMediaApplication;
import com.ss.android.newmedia.R;
import com.ss.android.newmedia.settings.DialogLifecycleListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply createMainIntent, used by goToMainActivity, and startMainActivity, reached
 * through onSplashFinished. shouldShowAd defaults to false, so the game-loading branches stay off
 * unless a subclass overrides it.
 */
@IsSplash
public abstract class AbsSplashActivity extends CoreActivity implements WeakHandler2.HandlerCallback {
    /**
     * Static lookup handed to every PatchProxy.isSupport and accessDispatch call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bundle key under which onSaveInstanceState stores pendingGoToMain and onCreate reads it
     * back.
     */
    private static final String KEY_PENDING_GO_TO_MAIN = "key_pending_go_to_main";
    /**
     * Message code shared by onResume, onActivityResult, handleMsg and onDestroy; goToMainActivity
     * removes the same code through the literal 100.
     */
    private static final int PENDING_GO_TO_MAIN = 100;

    static WeakReference<SplashEventListener> st = null;

    public interface SplashEventListener {
        public void onEvent(Context context, String tag, Bundle extras);
    }

    /**
     * Static, so one setWelcomeConfig call affects every later instance. FULL_SCREEN_WELCOME picks
     * the full-screen dialog in showConfirmDialog, and NO_WELCOME makes showWelcomeIfNeeded mark
     * the welcome as shown without asking.
     */
    public static ConfirmWelcomeType welcomeType = ConfirmWelcomeType.FULL_SCREEN_WELCOME;
    /**
     * Chooses whether the agree checkbox is visible in both confirm-dialog layouts.
     */
    public static boolean showAgreeBox = false;
    /**
     * Cleared in onDestroy; handleMsg and goToMainActivity check it so a destroyed instance
     * neither loads the game nor starts the main activity.
     */
    protected volatile boolean alive = true;
    /**
     * Holds this activity as its callback, so every message sent here ends up in handleMsg.
     */
    public final Handler mHandler = new WeakHandler2(this);
    /**
     * The dialog shown most recently by showConfirmDialog or showPrivacyDialog. handleLaunchIntent
     * checks isShowing so it does not stack a second confirm dialog, and onDestroy dismisses it.
     */
    private Dialog dialog = null;
    protected RelativeLayout splashLayout;
    protected ImageView splashImage;
    /**
     * Stays true until handleLaunchIntent clears it while the main activity has not started;
     * proceedAfterPermissions runs the welcome and game steps only while it is true.
     */
    protected boolean firstLaunch = true;
    /**
     * Set once by goToMainActivity, before its alive check, so any later hand-off attempt does
     * nothing.
     */
    protected boolean mainStarted = false;
    /**
     * When true, onPause and goToMainActivity unregister this activity from AppSwitches and reset
     * the flag.
     */
    protected boolean registeredForCallback = false;
    protected boolean enableSplashAd = true;
    protected boolean welcomeShown = false;
    /**
     * Returned by enableMobClick; it stays false until showWelcomeIfNeeded finds the welcome done
     * or not needed.
     */
    protected boolean mobClickEnabled = false;
    /**
     * Makes finishSplash call onAdSplashEnd at most once per instance.
     */
    protected boolean splashFinishCalled = false;

    /**
     * Restored from the saved state in onCreate and consumed by onResume, which turns it into a
     * PENDING_GO_TO_MAIN message.
     */
    public boolean pendingGoToMain = false;
    private boolean agreeChecked = false;
    /**
     * Keeps the permission block in onResume to one run per instance; later resumes go straight to
     * proceedAfterPermissions.
     */
    private boolean permissionRequested = false;
    /**
     * Refreshed on every resume from AppRegistry.isRegistered, so proceedAfterPermissions
     * registers only when needed.
     */
    private boolean skipRegister = false;
    boolean adEnabled = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Repeated at the top of most methods: when a replacement is registered for id 18763, it
        // runs instead and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18763, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18763, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        LaunchTrace.mark("AbsSplash#onCreateStart");
        mActivityAnimType = 1;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        // These three values are read before the relaunch check, so they load even for an instance
        // that finishes at once.
        welcomeShown = AppSwitches.isWelcomeShown(getApplicationContext());
        adEnabled = AppSwitches.isAdEnabled(getApplicationContext());
        agreeChecked = AppSwitches.isAgreeChecked(getApplicationContext());
        initViews();

        final Intent intent = getIntent();
        // A missing intent gives flags 0, but the intent != null test below then sends it down the
        // normal path.
        final int flags = intent != null ? intent.getFlags() : 0;
        final int FLAG_ACTIVITY_RESET_TASK_IF_NEEDED = 0x00200000; // Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED;
        final boolean hasFlag = (flags & FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) != 0;

        // Example: a launch whose flags lack 0x00200000 gets that flag and FLAG_ACTIVITY_NEW_TASK
        // added, loses its package restriction and is started again after this instance finishes.
        // The restarted instance carries the flag and takes the else branch.
        if (intent != null && !hasFlag) {
            intent.addFlags(FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(null);
            // Defaults to 1 when the extra is absent and is recorded before the restart so it is
            // not lost.
            AppLog.launchFrom = intent.getIntExtra("launch_from", 1);
            finish();
            Logger.debug("AbsSplashActivity", "Intent does not has FLAG_ACTIVITY_RESET_TASK_IF_NEEDED , restart !");
            startActivity(intent);
        } else {
            // Only the instance that stays alive restores the pending flag; a fresh start leaves
            // it false.
            if (savedInstanceState != null) {
                pendingGoToMain = savedInstanceState.getBoolean(KEY_PENDING_GO_TO_MAIN);
            }
            LaunchTrace.mark("AbsSplash#onCreateEnd");
        }
    }

    /**
     * Only splashLayout is bound here; splashImage is not assigned in this class, which is why
     * onDestroy checks it for null.
     */
    public void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18764, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18764, new Class[0], Void.TYPE);
        } else {
            splashLayout = findViewById(R.id.splash_root);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, 18765, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, 18765, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onSaveInstanceState(outState);
            // Lets a request queued before recreation be replayed by the new instance's onResume.
            outState.putBoolean(KEY_PENDING_GO_TO_MAIN, pendingGoToMain);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18766, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18766, new Class[0], Void.TYPE);
        } else {
            super.onResume();
            // The instance that relaunched itself in onCreate is already finishing, so it skips
            // the whole launch flow.
            if (!isFinishing()) {
                skipRegister = AppRegistry.getInstance().isRegistered();
                // On Android 6.0 and later the runtime-permission block runs once per instance;
                // older versions proceed straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !permissionRequested) {
                    permissionRequested = true;
                    final String[] PERMISSIONS_PHONE_STATE = new String[]{android.Manifest.permission.READ_PHONE_STATE};
                    SharedPreferences prefs = getSharedPreferences("main_app_settings", MODE_PRIVATE);
                    // A stored 0 or a missing key means no request was ever recorded. The
                    // timestamp is written on every run, so firstRequest is true only once: on a
                    // fresh install getLong returns 0, the current time is saved, and the next
                    // launch sees a nonzero value.
                    boolean firstRequest = prefs.getLong("last_splash_permission_request_time", 0) == 0;
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putLong("last_splash_permission_request_time", System.currentTimeMillis());
                    edit.apply();

                    // Only the very first run reports which of the three permissions were already
                    // held before any prompt.
                    if (firstRequest) {
                        final String[] requiredPermissions = {
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.ACCESS_COARSE_LOCATION};
                        final List<String> grantedPermissions = new ArrayList<>();
                        for (String permission : requiredPermissions) {
                            if (PermissionsManager.getInstance().hasPermission(this, permission)) {
                                grantedPermissions.add(permission);
                            }
                        }
                        reportPermissions("granted_permissions", grantedPermissions.toArray(new String[0]));
                    }

                    // The device id is loaded as soon as phone-state is held, before any dialog or
                    // hand-off.
                    if (PermissionsManager.getInstance().hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
                        ((NewMediaApplication) getApplication()).loadDeviceId();
                    }

                    //读取设备
                    if (PermissionsManager.getInstance().hasAllPermissions(this, PERMISSIONS_PHONE_STATE)) {
                        // When phone-state is already held the flow proceeds and returns here, so
                        // on this path the pendingGoToMain check at the end of onResume is not
                        // reached.
                        if (firstRequest) {
                            reportPermissions("got_all_permissions_without_requesting", PERMISSIONS_PHONE_STATE);
                        }
                        proceedAfterPermissions();
                        return;
                    } else {
                        // With the one-element phone-state array, this list ends up holding just
                        // READ_PHONE_STATE when it is missing.
                        final List<String> proceedPhonePermissions = new ArrayList<>();
                        for (String permission : PERMISSIONS_PHONE_STATE) {
                            if (!PermissionsManager.getInstance().hasPermission(this, permission)) {
                                proceedPhonePermissions.add(permission);
                            }
                        }
                        if (firstRequest) {
                            reportPermissions("show_permission_dialog", proceedPhonePermissions.toArray(new String[0]));
                        }
                        LaunchStat.onPermissionRequest();
                        // The system prompt appears only on the very first run. Later launches
                        // without the permission continue without asking, and
                        // PermissionResultCallback resumes the flow after either answer.
                        if (firstRequest) {
                            PermissionsManager.getInstance().requestPermissions(this,
                                    proceedPhonePermissions.toArray(new String[0]),
                                    new PermissionResultCallback(this, proceedPhonePermissions, this));
                        } else {
                            proceedAfterPermissions();
                        }
                    }
                } else {
                    proceedAfterPermissions();
                }
                // Replays a hand-off saved across recreation through the handler rather than
                // calling loadSmallGame inline.
                if (pendingGoToMain) {
                    pendingGoToMain = false;
                    mHandler.sendEmptyMessage(PENDING_GO_TO_MAIN);
                }
            }
        }
    }

    /**
     * Maps each known permission to a fixed key and value and ignores unknown strings. Duplicates
     * overwrite the same key, and an empty array still reports an empty bundle. Example:
     * {READ_PHONE_STATE} reports eventName with phone_permission=phone.
     */
    private void reportPermissions(String eventName, String[] permissions) {
        if (PatchProxy.isSupport(new Object[]{eventName, permissions}, this, changeQuickRedirect, false, 18767, new Class[]{String.class, String[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{eventName, permissions}, this, changeQuickRedirect, false, 18767, new Class[]{String.class, String[].class}, Void.TYPE);
            return;
        }
        Bundle b = new Bundle();
        for (String ip : permissions) {
            switch (ip) {
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                    b.putString("storage_permission", "storage");
                    break;
                case "android.permission.READ_PHONE_STATE":
                    b.putString("phone_permission", "phone");
                    break;
                case "android.permission.ACCESS_COARSE_LOCATION":
                    b.putString("location_permission", "location");
                    break;
            }
        }
        if (Logger.isDebugEnabled()) {
            Logger.debug("AbsSplashActivity", eventName + ", params: " + b);
        }
        EventReporter.report(eventName, b);
    }

    /**
     * All three grant keys are filled from the activity's current permission state, so the
     * request_permission event always carries grant_storage, grant_phone and grant_location.
     */
    static void reportGrantedPermissions(Activity activity, List<String> grantedList) {
        if (PatchProxy.isSupport(new Object[]{activity, grantedList}, null, changeQuickRedirect, true, 18768, new Class[]{Activity.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, grantedList}, null, changeQuickRedirect, true, 18768, new Class[]{Activity.class, List.class}, Void.TYPE);
            return;
        }
        final Bundle params = new Bundle();
        putPermissionGrant(grantedList, params, "grant_storage", Manifest.permission.WRITE_EXTERNAL_STORAGE, activity);
        putPermissionGrant(grantedList, params, "grant_phone", Manifest.permission.READ_PHONE_STATE, activity);
        putPermissionGrant(grantedList, params, "grant_location", Manifest.permission.ACCESS_COARSE_LOCATION, activity);
        EventReporter.report("request_permission", params);
    }

    static void putPermissionGrant(List<String> grantedList, Bundle params, String grant, String permission, Activity activity) {
        if (PatchProxy.isSupport(new Object[]{grantedList, params, grant, permission, activity}, null, changeQuickRedirect, true, 18769, new Class[]{List.class, Bundle.class, String.class, String.class, Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{grantedList, params, grant, permission, activity}, null, changeQuickRedirect, true, 18769, new Class[]{List.class, Bundle.class, String.class, String.class, Activity.class}, Void.TYPE);
        } else {
            // Stores 1 when the permission is held right now and 0 otherwise.
            params.putInt(grant, PermissionsManager.getInstance().hasPermission(activity, permission) ? 1 : 0);
        }
    }

    /**
     * Example: with welcomeShown and adEnabled true and main not started, the first block calls
     * finishSplash. The second block's finishSplash then does nothing because of the once-only
     * flag, and with the default shouldShowAd false, onSplashFinished starts the main activity.
     * With adEnabled false the privacy dialog appears instead. When the welcome is pending and the
     * type is not NO_WELCOME, nothing happens here and handleLaunchIntent shows the confirm
     * dialog.
     */
    private void showWelcomeIfNeeded() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18770, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18770, new Class[0], Void.TYPE);
            return;
        }
        if (welcomeShown || welcomeType == ConfirmWelcomeType.NO_WELCOME) {
            // NO_WELCOME stores welcomeShown as true, so the second block below also sees it as
            // true during this same call.
            if (welcomeType == ConfirmWelcomeType.NO_WELCOME) {
                markWelcomeShown();
            }
            mobClickEnabled = true;
            if (adEnabled) {
                finishSplash();
            } else {
                showPrivacyDialog();
            }
        }
        if (!mainStarted && welcomeShown && adEnabled) {
            finishSplash();
            if (!shouldShowAd()) {
                onSplashFinished();
            }
        }
    }

    private void tryLoadSmallGame() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18771, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18771, new Class[0], Void.TYPE);
            return;
        }
        // The game entry is fetched only when a subclass's shouldShowAd returns true.
        if (shouldShowAd()) {
            loadSmallGame();
        }
    }

    private void handleLaunchIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18772, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18772, new Class[0], Void.TYPE);
            return;
        }
        final Intent intent = getIntent();
        // While the welcome is pending, a confirm dialog is shown unless one is already showing.
        if (!welcomeShown) {
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    boolean fromWidget = bundle.getBoolean("from_widget_provider");
                    // A widget launch gets a LaunchCallback carrying the action and extras and
                    // returns early, so firstLaunch stays true for the next pass.
                    if (fromWidget) {
                        String action = intent.getStringExtra("action");
                        Bundle b = intent.getExtras();
                        if (dialog == null || !dialog.isShowing()) {
                            showConfirmDialog(new LaunchCallback(this, action, b));
                            return;
                        }
                    }
                }
            }
            if (dialog == null || !dialog.isShowing()) {
                showConfirmDialog(new FinishCallback(this));
            }
        }
        // The first pass clears firstLaunch so later calls from proceedAfterPermissions skip the
        // welcome and game steps. The game is loaded here only once the welcome is done, ads are
        // enabled and the subclass allows it.
        if (firstLaunch && !mainStarted) {
            firstLaunch = false;
            if (welcomeShown && adEnabled && shouldShowAd()) {
                loadSmallGame();
            }
        }
    }

    /**
     * Called from onResume and from PermissionResultCallback. It runs the welcome and game steps
     * only on the first launch, registers with AppRegistry unless already registered, and then
     * handles the launch intent, which may clear firstLaunch.
     */
    void proceedAfterPermissions() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18773, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18773, new Class[0], Void.TYPE);
            return;
        }
        if (firstLaunch) {
            showWelcomeIfNeeded();
            tryLoadSmallGame();
        }
        if (!skipRegister) {
            AppRegistry.getInstance().register(this);
        }
        handleLaunchIntent();
    }

    @SuppressLint("InflateParams")
    public void showConfirmDialog(final SplashDialogCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, 18774, new Class[]{SplashDialogCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, 18774, new Class[]{SplashDialogCallback.class}, Void.TYPE);
            return;
        }
        // FULL_SCREEN_WELCOME builds a non-cancelable full-screen dialog with two buttons; any
        // other type builds a themed alert with a confirm button and a cancel button.
        final boolean fullSelectionWelcome = welcomeType == ConfirmWelcomeType.FULL_SCREEN_WELCOME;
        try {
            Dialog welcomeDialog;
            if (fullSelectionWelcome) {
                welcomeDialog = new Dialog(AbsSplashActivity.this);
                welcomeDialog.setCancelable(false);
                welcomeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                welcomeDialog.setContentView(R.layout.welcome_fullscreen);
                welcomeDialog.getWindow().setBackgroundDrawableResource(R.color.welcome_fullscreen_background);
                welcomeDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);

                final View btnLeft = welcomeDialog.findViewById(R.id.welcome_btn_left);
                final View btnRight = welcomeDialog.findViewById(R.id.welcome_btn_right);
                CheckBox checkBox = welcomeDialog.findViewById(R.id.agree_checkbox);
                if (showAgreeBox) {
                    checkBox.setVisibility(View.VISIBLE);
                } else {
                    checkBox.setVisibility(View.GONE);
                }
                checkBox.setOnCheckedChangeListener(new NightModeSwitchListener(this));
                // The listener is attached first, so restoring a stored true value also reaches
                // NightModeSwitchListener, because CompoundButton fires on a state change.
                checkBox.setChecked(agreeChecked);
                btnLeft.setOnClickListener(new DismissNegativeClickListener(this, welcomeDialog, callback));
                btnRight.setOnClickListener(new DismissPositiveClickListener(this, welcomeDialog, callback));
            } else {
                ThemedAlertDialog.Builder builder = NightModeHelper.createDialogBuilder(AbsSplashActivity.this);
                View contentView = LayoutInflater.from(AbsSplashActivity.this).inflate(R.layout.welcome_dialog_content, null);
                CheckBox checkBox = contentView.findViewById(R.id.agree_checkbox);
                if (showAgreeBox) {
                    checkBox.setVisibility(View.VISIBLE);
                } else {
                    checkBox.setVisibility(View.GONE);
                }
                checkBox.setOnCheckedChangeListener(new SettingSwitchListener(this));
                checkBox.setChecked(agreeChecked);
                builder.setView(contentView);
                builder.setTitle(R.string.welcome_dialog_title);
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.welcome_dialog_confirm, new ActionClickListener(this, callback));
                builder.setNegativeButton(R.string.welcome_dialog_cancel, null);
                welcomeDialog = builder.create();
            }
            // Both variants share a DialogLifecycleListener wrapping DialogFinishListener for
            // their show and dismiss events.
            DialogFinishListener listener = new DialogFinishListener(this);
            DialogLifecycleListener dialogLifecycleListener = new DialogLifecycleListener(listener);
            welcomeDialog.setOnDismissListener(dialogLifecycleListener);
            welcomeDialog.setOnShowListener(dialogLifecycleListener);
            welcomeDialog.show();
            // Assigned only after show succeeds, so a failed dialog never becomes the one checked
            // by handleLaunchIntent or dismissed in onDestroy.
            this.dialog = welcomeDialog;
        } catch (Exception tr) {
            // If building or showing the dialog throws, the callback is confirmed directly so the
            // launch is not blocked; a null callback is skipped.
            if (callback != null) {
                callback.onConfirm();
            }
        }
    }

    /**
     * Returns true when adEnabled was false and the privacy step was handled here,
     * either by showing the dialog or by accepting it directly if the dialog failed.
     */
    public boolean showPrivacyDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18775, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18775, new Class[0], Boolean.TYPE);
        }
        AppSwitches.getInstance();
        if (!adEnabled) {
            try {
                View contentView = LayoutInflater.from(AbsSplashActivity.this).inflate(R.layout.welcome_dialog_content, null);
                TextView tv = contentView.findViewById(R.id.welcome_content_text);
                tv.setText(R.string.privacy_dialog_message);
                CheckBox checkBox = contentView.findViewById(R.id.agree_checkbox);
                checkBox.setVisibility(View.GONE);
                ThemedAlertDialog.Builder dialogBuilder = NightModeHelper.createDialogBuilder(AbsSplashActivity.this);
                dialogBuilder.setTitle(R.string.privacy_dialog_title);
                dialogBuilder.setView(contentView);
                // Agree and disagree each get their own listener bound to this activity, and show
                // or dismiss events go through DialogStateListener.
                dialogBuilder.setPositiveButton(R.string.privacy_dialog_agree, new AgreeClickListener(this));
                dialogBuilder.setNegativeButton(R.string.privacy_dialog_disagree, new DisagreeClickListener(this));
                ThemedAlertDialog privacyDialog = dialogBuilder.create();
                DialogStateListener listener = new DialogStateListener(this);
                DialogLifecycleListener dialogLifecycleListener = new DialogLifecycleListener(listener);
                privacyDialog.setOnDismissListener(dialogLifecycleListener);
                privacyDialog.setOnShowListener(dialogLifecycleListener);
                privacyDialog.show();
                dialog = privacyDialog;
            } catch (Exception tr) {
                // The fallback stores adEnabled as true, so later launches take the finishSplash
                // branch in showWelcomeIfNeeded instead of trying this dialog again.
                adEnabled = true;
                AppSwitches.setAdEnabled(getApplicationContext(), adEnabled);
                finishSplash();
                onSplashFinished();
            }
            return true;
        }
        return false;
    }

    /**
     * Stored in AppSwitches so later launches skip the welcome.
     */
    void markWelcomeShown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18776, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18776, new Class[0], Void.TYPE);
            return;
        }
        // The field is updated before it is persisted so the rest of this launch also treats the
        // welcome as shown.
        welcomeShown = true;
        AppSwitches.setWelcomeShown(getApplicationContext(), welcomeShown);
    }

    public void onSplashFinished() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18777, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18777, new Class[0], Void.TYPE);
        } else {
            // Reached from showWelcomeIfNeeded and from the privacy-dialog fallback; the actual
            // start is left to the subclass.
            startMainActivity();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18778, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18778, new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        // Unregistering on pause keeps AppSwitches from holding this activity while it is not in
        // front.
        if (registeredForCallback) {
            AppSwitches.getInstance().unregisterActivity(this);
            registeredForCallback = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 18779, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 18779, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        // Only request code 101 is handled, whatever the resultCode; it queues the go-to-main
        // message that handleMsg turns into loadSmallGame.
        if (requestCode == 101) {
            mHandler.sendEmptyMessage(PENDING_GO_TO_MAIN);
        }
    }

    public void loadSmallGame() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18780, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18780, new Class[0], Void.TYPE);
            return;
        }
        // With a cached sg_fake_entry value the decision is made at once from that value and a
        // refresh is fetched afterward. Without it, the decision waits for the network response.
        // Example: a stored false calls goToMainActivity immediately.
        if (SettingsStore.getInstance().contains("sg_fake_entry")) {
            final boolean isFake = SettingsStore.getInstance().getBoolean("sg_fake_entry", false);
            goToMainOrFake(isFake);
            SGNetworkHelper.fetchMainInfo(new FakeEntryCallback(this));
        } else {
            SGNetworkHelper.fetchMainInfo(new GuoshenInfoCallback(this));
        }
    }

    private void goToMainActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18781, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18781, new Class[0], Void.TYPE);
            return;
        }
        // Drops any queued go-to-main message so a replay cannot call loadSmallGame again after
        // the hand-off.
        mHandler.removeMessages(100);
        if (!mainStarted) {
            mainStarted = true;
            if (alive) {
                if (registeredForCallback) {
                    AppSwitches.getInstance().unregisterActivity(this);
                    registeredForCallback = false;
                }
                final Intent i = createMainIntent();
                try {
                    // Fullscreen is turned off before the main activity starts.
                    setFullScreen(false);
                    startActivity(i);
                } catch (Throwable t) {
                    try {
                        // The retry replaces all flags with none and starts the same intent again;
                        // a second failure is only printed.
                        i.setFlags(0);
                        startActivity(i);
                    } catch (Throwable tr) {
                        tr.printStackTrace();
                    }
                }
                // The splash is finished after the start attempt whether or not it succeeded.
                if (!isFinishing()) {
                    finish();
                }
            }
        }
    }

    private void startFakeActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18782, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18782, new Class[0], Void.TYPE);
            return;
        }
        // Launched by action string alone. NEW_TASK with CLEAR_TASK replaces the current task, and
        // on Android 5.0 and later CLEAR_TOP and SINGLE_TOP are added as well.
        Intent fakeIntent = new Intent("sg_fake_activity");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fakeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        fakeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(fakeIntent);
        finish();
    }

    void goToMainOrFake(boolean isFake) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isFake ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18783, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isFake ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18783, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (isFake) {
            startFakeActivity();
        } else {
            // The trace marks bracket only the main-activity path, not the alternate one.
            LaunchTrace.mark("AbsSplashActivity#goMainActivity#Start");
            goToMainActivity();
            LaunchTrace.mark("AbsSplashActivity#goMainActivity#End");
        }
    }

    private void setFullScreen(boolean isFullScreen) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isFullScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18784, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isFullScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18784, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // true sets FULLSCREEN and LAYOUT_NO_LIMITS; false removes both and sets LAYOUT_IN_SCREEN
        // and LAYOUT_INSET_DECOR. This class only calls it with false.
        if (isFullScreen) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR);
        }
    }

    public void finishSplash() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18785, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18785, new Class[0], Void.TYPE);
            return;
        }
        // showWelcomeIfNeeded can call this twice in one pass, and this flag makes the second call
        // do nothing.
        if (!splashFinishCalled) {
            onAdSplashEnd();
            splashFinishCalled = true;
        }
    }

    /**
     * Hook for subclasses, called once from {@link #finishSplash()}.
     */
    public void onAdSplashEnd() {
    }

    public void onDialogCancel(DialogInterface dialog, boolean isByConfirm) {

    }

    // Back is ignored on the splash screen.
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18786, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18786, new Class[0], Void.TYPE);
            return;
        }
        // Dismissing here keeps a still-showing dialog from outliving its activity's window.
        if (dialog != null) {
            dialog.dismiss();
        }
        // With the message removed and alive cleared, neither the handler nor goToMainActivity
        // acts on this instance after destruction.
        mHandler.removeMessages(PENDING_GO_TO_MAIN);
        alive = false;

        super.onDestroy();
        if (this.splashImage != null) {
            this.splashImage.clearAnimation();
        }
    }

    /**
     * Static, so it must run before a splash instance builds its dialogs for the values to apply.
     */
    public static void setWelcomeConfig(ConfirmWelcomeType type, boolean showCheckBox) {
        welcomeType = type;
        showAgreeBox = showCheckBox;
    }

    @Override
    public boolean showSelfPermissionDialog() {
        return false;
    }

    @Override
    public boolean enableInitHook() {
        return false;
    }

    @Override
    public boolean enableMobClick() {
        // Stays false until showWelcomeIfNeeded sets it.
        return mobClickEnabled;
    }

    public boolean isWelcomeShown() {
        return welcomeShown;
    }

    @Override
    public void handleMsg(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 18787, new Class[]{Message.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 18787, new Class[]{Message.class}, Void.TYPE);
            return;
        }
        // Messages arriving after onDestroy are ignored, and only PENDING_GO_TO_MAIN does
        // anything.
        if (alive) {
            switch (msg.what) {
                case PENDING_GO_TO_MAIN:
                    loadSmallGame();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Built on every hand-off in goToMainActivity; the retry there clears all of its flags.
     */
    public abstract Intent createMainIntent();

    /**
     * Default false keeps tryLoadSmallGame and the game branch in handleLaunchIntent inactive.
     */
    public boolean shouldShowAd() {
        return false;
    }

    public abstract void startMainActivity();

    /**
     * Passed to the confirm dialog's button listeners; onConfirm is also called directly when the
     * dialog cannot be shown.
     */
    public interface SplashDialogCallback {
        void onConfirm();

        void onCancel();
    }
}
