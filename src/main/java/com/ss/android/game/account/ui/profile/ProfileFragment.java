/*
 * Profile screen shown on first launch, acting as the view half of an MVP pair with AvatarEditor,
 * which it builds as its presenter. initView finds the avatar, name and hint views and creates the
 * loading dialog. initParams styles the login hint and starts the first random-role fetch, and
 * initListeners wires the four click handlers. Both initParams and initListeners use hintView, so
 * they depend on initView having run first. The ProfileView methods let the presenter and its
 * callbacks show a role, toasts and the loading dialog, and close the page or open the game.
 */
package com.ss.android.game.account.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.bytedance.frameworks.fragment.BaseMvpFragment;
import com.bytedance.frameworks.base.mvp.Presenter;
import com.bytedance.router.SchemeRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.image.AsyncImageView;
import com.ss.android.smallgame.EventLogger;
import com.ss.android.widget.dialog.InfoDialog;
import com.ss.game.account.R;

public class ProfileFragment extends BaseMvpFragment implements ProfileView {
    public static ChangeQuickRedirect patchRedirect;

    private AsyncImageView avatarView;
    private TextView nameView;
    private TextView hintView;
    private InfoDialog infoDialog;

    @NonNull
    @Override
    public Presenter createPresenter(Context context) {
        // This delegates to buildPresenter, so the presenter is an AvatarEditor, which is the type
        // every click listener casts getPresenter() to.
        return buildPresenter(context);
    }

    @NonNull
    public AvatarEditor buildPresenter(Context context) {
        // Each call returns a new AvatarEditor bound to this fragment as its view, unless a patch
        // supplies the result.
        return PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, 16538, new Class[]{Context.class}, AvatarEditor.class) ? (AvatarEditor) PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, 16538, new Class[]{Context.class}, AvatarEditor.class) : new AvatarEditor(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    public void initView(View rootView) {
        if (PatchProxy.isSupport(new Object[]{rootView}, this, patchRedirect, false, 16539, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{rootView}, this, patchRedirect, false, 16539, new Class[]{View.class}, Void.TYPE);
        } else {
            avatarView = rootView.findViewById(R.id.avatar_image);
            nameView = rootView.findViewById(R.id.name_text);
            hintView = rootView.findViewById(R.id.login_hint_text);
            // One dialog instance is reused for every showLoading and hideLoading.
            infoDialog = new InfoDialog(getActivity());
        }
    }

    @Override
    public void initData(View rootView, Bundle savedInstanceState) {

    }

    @Override
    public void initParams() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16540, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16540, new Class[0], Void.TYPE);
            return;
        }
        // The try stops a failure in styling the hint from blocking the event log and the first
        // fetch below.
        try {
            SpannableStringBuilder s = new SpannableStringBuilder();
            s.append(getString(R.string.profile_login_hint));
            // Highlight the last four characters of the hint
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFF6B58FF);
            int l = s.length();
            // Example: a 10-character hint gets the span on characters 6 to 9. A hint shorter than
            // four characters makes the start negative, so setSpan throws, and the catch leaves
            // hintView without this text.
            s.setSpan(colorSpan, l - 4, l, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
            hintView.setText(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The event is logged once per initParams, before the fetch result is known.
        EventLogger.logBundle("rnd_info_show", new Bundle());
        ((AvatarEditor)getPresenter()).loadRandomUser();
    }

    @Override
    public void initListeners(View rootView) {
        if (PatchProxy.isSupport(new Object[]{rootView}, this, patchRedirect, false, 16543, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{rootView}, this, patchRedirect, false, 16543, new Class[]{View.class}, Void.TYPE);
        } else {
            rootView.findViewById(R.id.change_info_button).setOnClickListener(new EditClickListener(this));
            rootView.findViewById(R.id.start_game_button).setOnClickListener(new StartGameClickListener(this));
            rootView.findViewById(R.id.cancel_button).setOnClickListener(new CancelClickListener(this));
            // The hint text also serves as the login link.
            hintView.setOnClickListener(new LoginClickListener(this));
        }
    }

    @Override
    public void showAvatar(Uri localUri, String uriStr) {
        if (PatchProxy.isSupport(new Object[]{localUri, uriStr}, this, patchRedirect, false, 16541, new Class[]{Uri.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{localUri, uriStr}, this, patchRedirect, false, 16541, new Class[]{Uri.class, String.class}, Void.TYPE);
        } else {
            // The second argument goes into the name text, not an image; UserFetchCallback passes
            // the role's name there.
            avatarView.setImageURI(localUri);
            nameView.setText(uriStr);
        }
    }

    @Override
    public void showToast(String errMsg) {
        if (PatchProxy.isSupport(new Object[]{errMsg}, this, patchRedirect, false, 16544, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{errMsg}, this, patchRedirect, false, 16544, new Class[]{String.class}, Void.TYPE);
        } else {
            ToastUtils.showToast(getContext(), errMsg);
        }
    }

    @Override
    public boolean isActive() {
        // Active means attached; when this is false, UserFetchCallback skips updating the screen
        // and currentUser.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16542, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16542, new Class[0], Boolean.TYPE)).booleanValue() : isAdded();
    }

    @Override
    public void finishPage() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16545, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16545, new Class[0], Void.TYPE);
            return;
        }
        Activity activity = getActivity();
        // Nothing happens when the fragment is detached, since there is then no activity to
        // finish.
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void openGame() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16546, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16546, new Class[0], Void.TYPE);
            return;
        }
        Bundle bundle = getArguments();
        // Without arguments nothing opens. With them, the whole argument bundle is forwarded as
        // parameters of the //SGGameActivity route.
        if (bundle != null) {
            SchemeRouter.buildRoute(this.getContext(), "//SGGameActivity")
                    .withParam(bundle)
                    .open();
        }
    }

    @Override
    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16547, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16547, new Class[0], Void.TYPE);
        } else if (isAdded()) {
            infoDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16548, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16548, new Class[0], Void.TYPE);
        } else if (isAdded()) {
            infoDialog.dismiss();
        }
    }
}
