/*
 * Phone-login screen that switches one layout among three states held in viewState: choosing a
 * login SDK (the phone entry), entering the auth code, and binding a phone. LoginPresenter drives
 * the screen through the LoginView callbacks, and small listener classes hold a back-reference to
 * call into it. SubmitClickListener reads viewState, and so does interceptBack.
 * onSaveInstanceState stores it and onViewStateRestored re-applies it. initView must run before
 * the other methods, since all of them dereference the view fields it fills. Each method first
 * checks PatchProxy, and when a patch is present it dispatches to the patch and skips its own
 * body.
 */
package com.ss.android.game.account.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.frameworks.fragment.BaseMvpFragment;
import com.bytedance.frameworks.base.mvp.Presenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.utils.KeyboardUtils;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.ui.GameLoginActivity;
import com.ss.android.game.account.ui.binding.EditInfoFragment;
import com.ss.android.game.account.ui.login.view.VerifyCodeView;
import com.ss.android.game.account.ui.util.FormUtils;
import com.ss.game.account.R;

import java.util.Map;

public class MainLoginFragment extends BaseMvpFragment implements GameLoginActivity.BackHandler, LoginView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private because SubmitClickListener reads the phone text straight from this field.
     */
    EditText phoneInput;
    private ImageView arrowIcon;
    private ViewGroup loginSdkContainer;
    private LinearLayout loginSdkList;
    private TextView agreementText;
    VerifyCodeView verifyCodeView;
    private TextView hintText;
    private TextView resendText;
    private LottieAnimationView loadingView;
    ViewGroup submitButton;
    /**
     * A null background marks the disabled look, and submit_button_bg marks the enabled one.
     * updateSubmitState keeps this in step with submitButton's enabled flag.
     */
    View submitBackground;
    private View backButton;
    /**
     * showLoading records this and hideLoading restores it, so the calls must alternate. A second
     * showLoading before hideLoading records false, and the button then stays disabled.
     */
    private boolean wasSubmitEnabled;
    /**
     * Starts as ChooseLoginSdk. It becomes null if it is restored from a bundle without the
     * "currentState" key.
     */
    ViewState viewState = ViewState.ChooseLoginSdk;

    /**
     * Serializable (as every enum is), which lets onSaveInstanceState put it into the bundle
     * directly.
     */
    enum ViewState {
        ChooseLoginSdk,
        InputAuthCode,
        Binding;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    @Override
    @NonNull
    public Presenter createPresenter(Context context) {
        // Goes through buildPresenter so that the presenter's creation can also be replaced by a
        // patch.
        return buildPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_login;
    }

    @Override
    public void initView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 16478, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 16478, new Class[]{View.class}, Void.TYPE);
            return;
        }
        this.phoneInput = view.findViewById(R.id.phone_input);
        this.arrowIcon = view.findViewById(R.id.arrow_icon);
        this.agreementText = view.findViewById(R.id.agreement_text);
        this.loginSdkContainer = view.findViewById(R.id.login_sdk_container);
        this.loginSdkList = view.findViewById(R.id.login_sdk_list);
        this.verifyCodeView = view.findViewById(R.id.verify_code_view);
        this.hintText = view.findViewById(R.id.hint_text);
        this.resendText = view.findViewById(R.id.resend_text);
        this.loadingView = view.findViewById(R.id.loading_view);
        this.submitButton = view.findViewById(R.id.submit_button);
        // The button stays disabled until updateSubmitState finds a valid phone number.
        this.submitButton.setEnabled(false);
        this.submitButton.setOnClickListener(new SubmitClickListener(this));
        this.submitBackground = view.findViewById(R.id.submit_background);
        this.backButton = view.findViewById(R.id.back_button);
    }

    @NonNull
    public LoginPresenter buildPresenter(Context context) {
        // Passes this fragment as the view and the host activity. getActivity() is null if the
        // fragment is not yet attached.
        return PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 16479, new Class[]{Context.class}, LoginPresenter.class) ? (LoginPresenter) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 16479, new Class[]{Context.class}, LoginPresenter.class) : new LoginPresenter(this, getActivity());
    }

    @Override
    public void showLoginSdks(Map<GameAccountManager.LoginType, Integer> map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, 16480, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, 16480, new Class[]{Map.class}, Void.TYPE);
        } else if (map == null || map.isEmpty()) {
            // A null or empty map hides the whole SDK row.
            this.loginSdkContainer.setVisibility(View.GONE);
        } else {
            // Every icon except the last gets the spacing as a right margin, so 3 icons get 2
            // gaps.
            int size = map.entrySet().size();
            int i = 0;
            // Icons are appended to whatever loginSdkList already holds, in the map's iteration
            // order.
            for (Map.Entry<GameAccountManager.LoginType, Integer> entry : map.entrySet()) {
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(entry.getValue().intValue());
                // The listener keeps the entry, so a click logs in with that entry's LoginType
                // key.
                imageView.setOnClickListener(new SdkClickListener(this, entry));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i != size - 1) {
                    // getDimensionPixelSize rounds the dimension resource to whole pixels.
                    layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.login_sdk_icon_spacing);
                }
                this.loginSdkList.addView(imageView, layoutParams);
                i++;
            }
            this.loginSdkContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showAuthCodeInput(String phone) {
        if (PatchProxy.isSupport(new Object[]{phone}, this, changeQuickRedirect, false, 16481, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{phone}, this, changeQuickRedirect, false, 16481, new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (getActivity() != null) {
            // Resize is used only on the code page. The other states use pan.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // Changing state first means that a back press from here goes to interceptBack and returns
        // to the SDK page.
        this.viewState = ViewState.InputAuthCode;
        this.phoneInput.setVisibility(View.GONE);
        this.loginSdkContainer.setVisibility(View.GONE);
        this.agreementText.setVisibility(View.GONE);
        this.verifyCodeView.setVisibility(View.VISIBLE);
        // Clearing the field keeps a code typed on an earlier visit from carrying over.
        this.verifyCodeView.clearInput();
        this.resendText.setVisibility(View.VISIBLE);
        // In this state the submit button is not used. Entry completes through the verifyCodeView
        // listener set in initListeners, and SubmitClickListener sends nothing for InputAuthCode.
        this.submitButton.setEnabled(false);
        this.submitBackground.setBackground(null);
        this.hintText.setVisibility(View.VISIBLE);
        // phone fills the hint placeholder. After recreation it is the phone field's text.
        this.hintText.setText(String.format(getString(R.string.auth_code_sent_hint), new Object[]{phone}));
        // Opens the keyboard about 200 ms later, once the code field is visible.
        FormUtils.showKeyboard(this.verifyCodeView.getEditText());
    }

    @Override
    public void showLoginSdkPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16482, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16482, new Class[0], Void.TYPE);
            return;
        }
        // Sets the state, then replaces the whole fragment container with EditInfoFragment and
        // puts the transaction on the back stack, so Back pops to this fragment.
        this.viewState = ViewState.ChooseLoginSdk;
        KeyboardUtils.hideKeyboard(getContext());
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            // commitAllowingStateLoss does not throw if state was already saved, but the replace
            // can then be lost when the activity is recreated.
            fragmentManager.beginTransaction().replace(R.id.fragment_container, new EditInfoFragment()).addToBackStack((String) null).commitAllowingStateLoss();
        }
    }

    @Override
    public void showBindingInput() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16483, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16483, new Class[0], Void.TYPE);
            return;
        }
        if (getActivity() != null) {
            // Binding reuses the phone field, so it goes back to pan mode and clears the text,
            // hides the code and agreement views, and shows the binding hint.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        this.viewState = ViewState.Binding;
        this.phoneInput.setVisibility(View.VISIBLE);
        this.phoneInput.setText("");
        this.verifyCodeView.setVisibility(View.GONE);
        this.loginSdkContainer.setVisibility(View.GONE);
        this.agreementText.setVisibility(View.GONE);
        this.hintText.setVisibility(View.VISIBLE);
        this.hintText.setText(getString(R.string.binding_hint));
        this.resendText.setVisibility(View.GONE);
        FormUtils.showKeyboard(this.phoneInput);
    }

    /**
     * Undoes the code and binding pages. The phone text is kept, and updateSubmitState then
     * re-derives whether submit is enabled from that text. The code field is not cleared here;
     * showAuthCodeInput clears it on the next visit.
     */
    public void backToLoginSdk() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16484, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16484, new Class[0], Void.TYPE);
            return;
        }
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        this.viewState = ViewState.ChooseLoginSdk;
        this.phoneInput.setVisibility(View.VISIBLE);
        this.verifyCodeView.setVisibility(View.GONE);
        this.hintText.setVisibility(View.GONE);
        this.loginSdkContainer.setVisibility(View.VISIBLE);
        this.agreementText.setVisibility(View.VISIBLE);
        this.resendText.setVisibility(View.GONE);
        updateSubmitState();
    }

    @Override
    public void showCountdown(int seconds) {
        if (PatchProxy.isSupport(new Object[]{new Integer(seconds)}, this, changeQuickRedirect, false, 16485, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(seconds)}, this, changeQuickRedirect, false, 16485, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        try {
            // The colour span covers only the "Ns" prefix (seconds=59 gives "59s", chars 0..3). This
            // assumes the resend_countdown text starts with its placeholder.
            String countdownText = seconds + "s";
            // Both colours are fixed ARGB ints. The disabled state makes resendText ignore clicks
            // until showResendButton runs.
            String format = String.format(getString(R.string.resend_countdown), new Object[]{countdownText});
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(format);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(-12566452), 0, countdownText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            this.resendText.setText(spannableStringBuilder);
            this.resendText.setTextColor(-6710887);
            this.resendText.setEnabled(false);
        } catch (Exception e) {
            // A formatting or span failure is only logged, and the previous resend text stays on
            // screen.
            e.printStackTrace();
        }
    }

    @Override
    public boolean isActive() {
        // isAdded() is true only while the fragment is attached to an activity. The presenter can
        // check it before it touches views after async work.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16486, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16486, new Class[0], Boolean.TYPE)).booleanValue() : isAdded();
    }

    @Override
    public void showResendButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16487, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16487, new Class[0], Void.TYPE);
            return;
        }
        this.resendText.setTextColor(getResources().getColor(R.color.resend_text_color));
        this.resendText.setText(getString(R.string.resend_code));
        // Re-enabling the view lets SendCodeClickListener receive clicks again.
        this.resendText.setEnabled(true);
    }

    @Override
    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16488, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16488, new Class[0], Void.TYPE);
            return;
        }
        this.wasSubmitEnabled = this.submitButton.isEnabled();
        this.submitButton.setEnabled(false);
        this.arrowIcon.setVisibility(View.GONE);
        // The Lottie loading view takes the place of the arrow inside the submit button while a
        // request runs.
        this.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16489, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16489, new Class[0], Void.TYPE);
            return;
        }
        this.submitButton.setEnabled(this.wasSubmitEnabled);
        this.arrowIcon.setVisibility(View.VISIBLE);
        this.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 16490, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 16490, new Class[]{String.class}, Void.TYPE);
            return;
        }
        Context context = getContext();
        // After detach, getContext() is null and the message is dropped.
        if (context != null) {
            ToastUtils.showToast(context, message);
        }
    }

    @Override
    public void resetInput() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16491, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16491, new Class[0], Void.TYPE);
            return;
        }
        // Clears the code field after a failed attempt. Submit stays disabled because the code
        // page does not use it.
        this.submitButton.setEnabled(false);
        this.submitBackground.setBackground(null);
        this.verifyCodeView.clearInput();
    }

    @Override
    public void initParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16492, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16492, new Class[0], Void.TYPE);
            return;
        }
        ((LoginPresenter) getPresenter()).showLoginPage();
        Bundle arguments = getArguments();
        if (arguments != null) {
            GameAccountManager.LoginType loginType = (GameAccountManager.LoginType) arguments.get("login_type");
            if (loginType != null) {
                ((LoginPresenter) getPresenter()).loginWithType(loginType);
            }
        }
    }

    @Override
    public void initData(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, 16493, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, 16493, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        try {
            // Without LinkMovementMethod, TextView does not pass taps to the ClickableSpans.
            this.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            String string = getString(R.string.login_agreement);
            spannableStringBuilder.append(string);
            // Two colour spans with the same colour are needed because setSpan moves a span object
            // that is already in the text. Reusing one instance would colour only the second
            // range.
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(-9742081);
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(-9742081);
            AgreementSpan agreementSpan = new AgreementSpan(this);
            PrivacyLinkSpan privacyLinkSpan = new PrivacyLinkSpan(this);
            // Offsets 7..13 and 14..end are tied to the login_agreement text and must change with
            // it. If the text is shorter than 14 characters, setSpan throws; the catch then leaves
            // the view text unset.
            spannableStringBuilder.setSpan(agreementSpan, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(privacyLinkSpan, 14, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(foregroundColorSpan, 7, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(foregroundColorSpan2, 14, string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            this.agreementText.setText(spannableStringBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListeners(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 16494, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 16494, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The phone and code inputs, the back button and the resend text each get their own
        // listener object, and each listener calls back into this fragment.
        this.phoneInput.addTextChangedListener(new LoginTextWatcher(this));
        this.verifyCodeView.setInputCompleteListener(new VerifyCodeListener(this));
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.resendText.setOnClickListener(new SendCodeClickListener(this));
    }

    @Override
    public boolean interceptBack() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16495, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16495, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Returning false leaves the back press to the activity, so on the SDK page Back behaves
        // normally.
        if (this.viewState == ViewState.ChooseLoginSdk) {
            return false;
        }
        // Reached only when viewState is null, which can happen after a restore without the key.
        // Back is then not consumed.
        if (this.viewState != ViewState.InputAuthCode && this.viewState != ViewState.Binding) {
            return false;
        }
        // From the code or binding page, Back returns to the SDK page and consumes the event.
        backToLoginSdk();
        return true;
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16496, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16496, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Every resume sets pan mode, whatever the current viewState, and registers this
            // fragment as a back handler.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            if (activity instanceof GameLoginActivity) {
                ((GameLoginActivity) activity).addBackHandler(this);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16497, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16497, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        FragmentActivity activity = getActivity();
        // instanceof is false for a null activity, so a fragment already detached skips removing
        // itself.
        if (activity instanceof GameLoginActivity) {
            ((GameLoginActivity) activity).removeBackHandler(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 16498, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 16498, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(bundle);
        // Only the state enum is saved. The phone text is restored by EditText's own saved state.
        bundle.putSerializable("currentState", this.viewState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 16499, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 16499, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewStateRestored(bundle);
        if (bundle != null) {
            // By the time onViewStateRestored runs, the view hierarchy's state is already
            // restored, so phoneInput holds the saved phone and can refill the hint.
            this.viewState = (ViewState) bundle.getSerializable("currentState");
            if (this.viewState == ViewState.InputAuthCode) {
                showAuthCodeInput(this.phoneInput.getText().toString());
                ((LoginPresenter) getPresenter()).startCountdown();
            } else if (this.viewState == ViewState.ChooseLoginSdk) {
                updateSubmitState();
            } else if (this.viewState == ViewState.Binding) {
                showBindingInput();
            }
        }
    }

    final void updateSubmitState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16500, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16500, new Class[0], Void.TYPE);
        } else if (((LoginPresenter) getPresenter()).isValidPhone(this.phoneInput.getText().toString())) {
            this.submitButton.setEnabled(true);
            this.submitBackground.setBackgroundResource(R.drawable.submit_button_bg);
        } else {
            this.submitButton.setEnabled(false);
            this.submitBackground.setBackground(null);
        }
    }
}
