/*
 * Profile edit form for the game account, run as an MVP view driven by EditInfoPresenter. Setup
 * runs initView to find the views, then initParams to build the date, gender and text-input
 * dialogs, read the argument flags and ask the presenter for the current user, then initListeners
 * to wire the listener classes of this package. Each later step uses fields set by an earlier one.
 * The listeners write straight into the package-private fields and call refreshSaveButton after
 * field changes. While resumed inside GameLoginActivity the fragment acts as a back handler whose
 * own body consumes the press in every branch, and it logs page entry and stay time.
 */
package com.ss.android.game.account.ui.binding;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.bytedance.frameworks.fragment.BaseMvpFragment;
import com.bytedance.frameworks.base.mvp.Presenter;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;
import com.ss.android.common.util.EventLogger;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.game.account.ui.GameLoginActivity;
import com.ss.android.game.account.ui.util.FormUtils;
import com.ss.android.image.AsyncImageView;
import com.ss.android.prefs.SettingsStore;
import com.ss.android.widget.datepicker.DateInputDialog;
import com.ss.android.widget.datepicker.DatePickerDialog;
import com.ss.android.widget.datepicker.WheelPickerDialog;
import com.ss.android.widget.dialog.InfoDialog;
import com.ss.android.widget.dialog.MessageDialog;
import com.ss.game.account.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EditInfoFragment extends BaseMvpFragment implements GameLoginActivity.BackHandler, EditInfoView {
    /**
     * Hook checked through PatchProxy at the top of most methods here; when a replacement is
     * registered, the method runs it and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Web URL sent as "avatar" on save; it is set from the loaded user, the local cache or
     * showAvatar, and an unset value is sent as empty text.
     */
    String avatarUrl;
    /**
     * Stays null while the loaded user has birthday 0 and no date has been picked; save then
     * leaves the birthday key out.
     */
    Date birthday;
    TextView birthdayView;
    private View backButton;
    private AsyncImageView avatarView;
    private View saveButton;
    private View saveContainer;
    DatePickerDialog datePicker;
    TextView descriptionView;
    DateInputDialog popupWindow;
    WheelPickerDialog<String> genderPicker;
    TextView genderView;
    private InfoDialog loadingDialog;
    TextView nameView;
    /**
     * Read by interceptBack and BackClickListener to choose between the exit dialog and closing at
     * once.
     */
    boolean hasChanges;
    /**
     * Defaults to true, so without arguments the back button keeps its layout visibility and a
     * back press with changes still asks for confirmation.
     */
    private boolean showBack = true;
    private Calendar defaultCalendar = Calendar.getInstance();
    /**
     * Taken from the extra_use_local_data argument; when true, showUserInfo overlays the avatar
     * and name from the settings cache.
     */
    private boolean useLocalData;
    /**
     * Wall-clock milliseconds at the last onResume; onStop logs the time since then as stay_time.
     */
    private long enterTime;

    @Override
    @NonNull
    public Presenter createPresenter(Context context) {
        return buildPresenter(context);
    }

    {
        // The birthday picker starts sixteen years back.
        defaultCalendar.add(Calendar.YEAR, -16);
    }

    @NonNull
    public EditInfoPresenter buildPresenter(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, 16438, new Class[]{Context.class}, EditInfoPresenter.class)) {
            return (EditInfoPresenter) PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, 16438, new Class[]{Context.class}, EditInfoPresenter.class);
        }
        return new EditInfoPresenter(this, getActivity(), this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_info;
    }

    @Override
    public void initView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 16439, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 16439, new Class[]{View.class}, Void.TYPE);
            return;
        }
        this.nameView = view.findViewById(R.id.name_text);
        this.genderView = view.findViewById(R.id.gender_text);
        this.birthdayView = view.findViewById(R.id.birthday_text);
        this.descriptionView = view.findViewById(R.id.description_text);
        this.avatarView = view.findViewById(R.id.avatar_image);
        this.backButton = view.findViewById(R.id.back_button);
        this.saveButton = view.findViewById(R.id.save_button);
        this.saveContainer = view.findViewById(R.id.save_container);
        // Built once per view; showProgress and hideProgress only toggle it, and only while the
        // fragment is added.
        this.loadingDialog = new InfoDialog(getActivity());
    }

    @Override
    public void showUserInfo(GameUser gameUser) {
        if (PatchProxy.isSupport(new Object[]{gameUser}, this, patchRedirect, false, 16440, new Class[]{GameUser.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{gameUser}, this, patchRedirect, false, 16440, new Class[]{GameUser.class}, Void.TYPE);
            return;
        }
        // A null user skips the server fields but still allows the cache overlay and the
        // save-button refresh below.
        if (gameUser != null) {
            this.avatarUrl = gameUser.avatarUrl;
            this.avatarView.setImageURI(Uri.parse(gameUser.avatarUrl));
            this.nameView.setText(gameUser.name);
            this.genderView.setText(FormUtils.toDisplayGender(gameUser.gender));
            this.descriptionView.setText(gameUser.description);
            Calendar calendar;
            // Zero means no birthday on record: the picker opens at the default date sixteen years
            // back, and the birthday text and field are left untouched, which keeps save disabled
            // on a first load until a date is picked.
            if (gameUser.birthday == 0L) {
                calendar = this.defaultCalendar;
            } else {
                calendar = Calendar.getInstance();
                // The stored value is in seconds, and times 1000 gives the milliseconds Calendar
                // expects; for example, 1500000000 becomes 1500000000000.
                calendar.setTimeInMillis(gameUser.birthday * 1000L);
                this.birthdayView.setText(formatDate(calendar.getTime()));
                this.birthday = calendar.getTime();
            }
            // Needs initParams to have built both pickers first, or this dereferences null.
            this.datePicker.setDate(calendar);
            // Index 0 is selected only when the gender equals the gender_male string; anything
            // else, including null, selects index 1.
            this.genderPicker.setCurrentIndex(!getString(R.string.gender_male).equals(gameUser.gender) ? 1 : 0);
        }
        if (this.useLocalData) {
            // A missing entry reads as empty and the overlay is skipped.
            String cacheData = SettingsStore.getInstance().getString("randomCacheData/", "");
            if (!TextUtils.isEmpty(cacheData)) {
                // The cached JSON replaces only the avatar and name; gender, birthday and
                // description keep what the server user set.
                gameUser = new Gson().fromJson(cacheData, GameUser.class);
                if (gameUser != null) {
                    this.avatarUrl = gameUser.avatarUrl;
                    this.avatarView.setImageURI(Uri.parse(gameUser.avatarUrl));
                    this.nameView.setText(gameUser.name);
                }
            }
        }
        // Runs even when nothing was shown, so the button always matches the text the required
        // fields currently hold.
        refreshSaveButton();
    }

    @Override
    public void initData(View view, Bundle bundle) {
    }

    @Override
    public void initParams() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16441, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16441, new Class[0], Void.TYPE);
            return;
        }
        Calendar startDate = Calendar.getInstance();
        // Calendar month 0 is January, so the picker range starts on the first day of 1900 and
        // ends at the current moment taken just below.
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Built before the presenter is asked for the current user at the end of this method,
        // because showUserInfo sets this picker's date.
        this.datePicker = new DatePickerDialog.Builder(getContext(), new BirthdayPickListener(this)).setType(new boolean[]{true, true, true, false, false, false}).setLabels("", "", "", "", "", "").setCyclic(false).setBackgroundColor(-1).setTitleColor(-12566452).setTitleSize(14).setTitle(getString(R.string.birthday_picker_title)).setCancelColor(-9408400).setButtonTextSize(14).setCancelText(getString(R.string.picker_cancel)).setSubmitColor(-9742081).setSubmitText(getString(R.string.picker_confirm)).setCenterTextColor(-12303292).setContentTextSize(21).setDate(this.defaultCalendar).setLabelCentered(true).setRange(startDate, endDate).setDecorView((ViewGroup) null).build();
        this.datePicker.setOutsideCancelable(true);
        // Text entry dialog; initListeners attaches TextInputListener to it, and interceptBack
        // closes it first on a back press.
        this.popupWindow = new DateInputDialog(getActivity());
        this.popupWindow.setOutsideCancelable(true);
        // Entry order matters: genderPicker indices map onto this list, showUserInfo selects index
        // 0 for the gender_male string, and GenderPickListener shows the chosen entry as the
        // gender text.
        List<String> genderList = new ArrayList<>(2);
        genderList.add("男");
        genderList.add("女");
        this.genderPicker = new WheelPickerDialog.Builder(getContext(), new GenderPickListener(this, genderList)).setBackgroundColor(-1).setTitleColor(-12566452).setTitleSize(14).setCancelColor(-9408400).setButtonTextSize(14).setCancelText(getString(R.string.picker_cancel)).setSubmitColor(-9742081).setSubmitText(getString(R.string.picker_confirm)).setCenterTextColor(-12303292).setTitle(getString(R.string.gender_picker_title)).setContentTextSize(20).setOutsideBackgroundColor(1711276032).build();
        this.genderPicker.setItems(genderList);
        this.genderPicker.setOutsideCancelable(true);
        Bundle arguments = getArguments();
        // Without arguments the back button keeps its layout visibility, showBack stays true and
        // the cache overlay stays off.
        if (arguments != null) {
            boolean showBackFlag = arguments.getBoolean("extraShowBackFlag");
            // A missing flag reads as false and hides the button.
            this.backButton.setVisibility(showBackFlag ? View.VISIBLE : View.GONE);
            this.showBack = showBackFlag;
            this.useLocalData = arguments.getBoolean("extra_use_local_data");
        }
        ((EditInfoPresenter) getPresenter()).showCurrentUser();
    }

    @Override
    public void initListeners(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 16442, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 16442, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Uses backButton from initView and popupWindow from initParams, so both must have run
        // before this method.
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.birthdayView.setOnClickListener(new DatePickClickListener(this));
        this.popupWindow.setListener(new TextInputListener(this));
        this.nameView.setOnClickListener(new NameClickListener(this));
        this.descriptionView.setOnClickListener(new DescriptionClickListener(this));
        this.genderView.setOnClickListener(new GenderClickListener(this));
        this.avatarView.setOnClickListener(new AvatarClickListener(this));
        this.saveButton.setOnClickListener(new SaveClickListener(this));
    }

    @Override
    public void showProgress() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16443, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16443, new Class[0], Void.TYPE);
        } else if (isAdded()) {
            this.loadingDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16444, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16444, new Class[0], Void.TYPE);
        } else if (isAdded()) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void showAvatar(Uri avatar, String webUrl) {
        if (PatchProxy.isSupport(new Object[]{avatar, webUrl}, this, patchRedirect, false, 16446, new Class[]{Uri.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{avatar, webUrl}, this, patchRedirect, false, 16446, new Class[]{Uri.class, String.class}, Void.TYPE);
            return;
        }
        // Local URIs (no scheme, or a scheme not starting with http) are dropped from Picasso's
        // cache first, so a file rewritten at the same path is loaded again rather than shown from
        // the cache; web URLs and null skip this.
        if (!(avatar == null || (avatar.getScheme() != null && avatar.getScheme().startsWith("http")))) {
            Picasso.with(getActivity()).invalidate(avatar);
        }
        this.avatarView.setImageURI(avatar);
        // The view shows the given URI, while the web URL is what save sends.
        this.avatarUrl = webUrl;
        refreshSaveButton();
    }

    @Override
    public void showToast(int resId) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(resId)}, this, patchRedirect, false, 16447, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(resId)}, this, patchRedirect, false, 16447, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        Activity activity = getActivity();
        if (activity != null) {
            // runOnUiThread runs at once on the main thread and posts otherwise, so callers may
            // use any thread; a detached fragment drops the toast.
            activity.runOnUiThread(new ToastRunnable(this, activity, resId));
        }
    }

    @Override
    public boolean interceptBack() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16448, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16448, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // An open text dialog is closed first; then unsaved changes with a visible back button ask
        // for confirmation; otherwise the page closes. Each branch returns true, so
        // GameLoginActivity never runs its own back once this handler is reached.
        if (this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
            return true;
        } else if (this.hasChanges && this.showBack) {
            showExitConfirm();
            return true;
        } else {
            // When showBack is false, changes are dropped without a prompt.
            finishPage();
            return true;
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16449, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16449, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            getActivity().getWindow().setSoftInputMode(16);
            // Only a GameLoginActivity host takes back handlers; in any other host the default
            // back runs unchanged.
            if (activity instanceof GameLoginActivity) {
                ((GameLoginActivity) activity).addBackHandler(this);
            }
        }
        // Paired with the stay_page event in onStop; both carry the same tab_name and position.
        EventLogger.onEvent("enter_page", new JsonParamsBuilder().put("tab_name", "homepage").put("position", "info_edit").getJson());
        this.enterTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16450, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16450, new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16451, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16451, new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        // Milliseconds since the last onResume, cast to int; for example, a 90-second visit logs
        // 90000.
        EventLogger.onEvent("stay_page", new JsonParamsBuilder().put("tab_name", "homepage").put("position", "info_edit").put("stay_time", Integer.valueOf((int) (System.currentTimeMillis() - this.enterTime))).getJson());
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16452, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16452, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        FragmentActivity activity = getActivity();
        // Unregisters on destroy rather than pause, so the handler stays in the list while the
        // page is paused or stopped.
        if (activity instanceof GameLoginActivity) {
            ((GameLoginActivity) activity).removeBackHandler(this);
        }
    }

    String formatDate(Date date) {
        if (PatchProxy.isSupport(new Object[]{date}, this, patchRedirect, false, 16453, new Class[]{Date.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{date}, this, patchRedirect, false, 16453, new Class[]{Date.class}, String.class);
        }
        // Uses the device default locale and time zone; month and day are zero-padded, so a
        // single-digit month or day gets a leading 0.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    final void refreshSaveButton() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16454, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16454, new Class[0], Void.TYPE);
            return;
        }
        // Name, gender and birthday text must all be non-empty, while description and avatar are
        // optional. For example, a loaded user with birthday 0 leaves the birthday text empty, so
        // the button stays disabled until a date is picked.
        boolean enabled = !TextUtils.isEmpty(this.nameView.getText()) && !TextUtils.isEmpty(this.genderView.getText()) && !TextUtils.isEmpty(this.birthdayView.getText());
        this.saveButton.setEnabled(enabled);
        // Resource 0 clears the container background while the button is disabled.
        this.saveContainer.setBackgroundResource(enabled ? R.drawable.save_button_background : 0);
    }

    final void showExitConfirm() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16455, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16455, new Class[0], Void.TYPE);
            return;
        }
        // A new dialog is built on each call; its ConfirmDialogListener closes the page only on
        // confirm.
        MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.setTitle(getString(R.string.exit_dialog_title));
        messageDialog.setMessage(getString(R.string.exit_dialog_message));
        messageDialog.setConfirmText(getString(R.string.exit_dialog_confirm));
        messageDialog.setCancelText(getString(R.string.exit_dialog_cancel));
        messageDialog.setListener(new ConfirmDialogListener(this));
        messageDialog.show();
    }

    final void finishPage() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16456, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16456, new Class[0], Void.TYPE);
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
