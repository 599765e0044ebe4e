/*
 * Shows a friend's game invitation in a full-screen dialog anchored to the top. onCreate inflates
 * the layout, configures the window, looks up the views and wires the two buttons. show() then
 * runs the entry animation, fading contentView's alpha from 0 to 0.2 while the container slides
 * down with an overshoot. bindData fills the avatar, names, cover and a gender icon from the
 * friend list and the game message, and it does nothing until the views exist. Each button calls
 * its InviteListener method and then dismisses.
 */
package com.ss.android.smallgame.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.ui.BaseDialog;
import com.ss.android.common.ui.view.RoundedBackgroundDrawable;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.im.model.GameMessageObj;
import com.ss.android.image.AsyncImageView;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.friend.data.FriendManager;

/**
 * <pre>
 *     desc   : 游戏邀请好友Dialog
 * </pre>
 */
public class InviteDialog extends BaseDialog {

    /**
     * Consulted by every PatchProxy check in this class. A supported dispatch replaces the rest of
     * the method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private so AlphaUpdateListener can reach it. It stays null until bindViews runs.
     */
    View contentView;
    /**
     * Package-private for the button handlers. It may stay null, and the handlers then only
     * dismiss.
     */
    InviteListener listener;
    private View container;
    private AsyncImageView avatarImage;
    private TextView gameNameText;
    private ImageView firstButton;
    private ImageView secondButton;
    private AsyncImageView coverImage;
    private TextView userNameText;

    public InviteDialog(Activity context) {
        super(context);
    }

    public void setListener(InviteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20398, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20398, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // requestWindowFeature must come before setContentView, because Android rejects feature
        // requests once content is set.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sg_dialog_invite);
        // bindListeners must follow bindViews, since it uses the button fields that bindViews
        // assigns.
        setupWindow();
        bindViews();
        bindListeners();
    }

    @Override
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20399, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20399, new Class[0], Void.TYPE);
            return;
        }
        // super.show() runs onCreate on the first show, so the container exists before the
        // animation targets it.
        super.show();
        startEntryAnimation();
    }

    private void bindViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20400, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20400, new Class[0], Void.TYPE);
            return;
        }
        container = findViewById(R.id.invite_container);
        avatarImage = findViewById(R.id.invite_avatar);
        gameNameText = findViewById(R.id.invite_game_name);
        firstButton = findViewById(R.id.invite_first_button);
        secondButton = findViewById(R.id.invite_second_button);
        contentView = findViewById(R.id.invite_content);
        coverImage = findViewById(R.id.invite_cover);
        userNameText = findViewById(R.id.invite_user_name);

        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.sg_invite_dialog_animation);
        }

        // Rounded background built from 20 dp in pixels. The SRC_IN filter paints whatever it
        // draws white while keeping its alpha.
        RoundedBackgroundDrawable drawable = new RoundedBackgroundDrawable(UIUtils2.dip2Px(getContext(), 20));
        drawable.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
        container.setBackgroundDrawable(drawable);
    }

    private void bindListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20401, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20401, new Class[0], Void.TYPE);
            return;
        }
        firstButton.setOnClickListener(new InviteFirstClickListener(this));
        secondButton.setOnClickListener(new InviteSecondClickListener(this));
    }

    private void startEntryAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20402, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20402, new Class[0], Void.TYPE);
            return;
        }
        if (getWindow() != null) {
            // The window's own dimming is turned off, so the only fade is contentView's alpha
            // animation below.
            getWindow().setDimAmount(0f);
        }
        final ValueAnimator bgAnimator = ValueAnimator.ofFloat(0f, 0.2f);
        bgAnimator.setDuration(400);
        bgAnimator.addUpdateListener(new AlphaUpdateListener(this));
        bgAnimator.start();

        // Example: if dip2Px gives 897 for 299 dp and 297 for 99 dp on a 1920 px screen, then h =
        // 1023, h / 2 = 511 by integer division, and end = 808.
        int h = (int) (UIUtils2.getScreenHeight(getContext()) - UIUtils2.dip2Px(getContext(), 299));
        int end = (int) (h / 2 + UIUtils2.dip2Px(getContext(), 99));
        ObjectAnimator animator = ObjectAnimator.ofFloat(container, "translationY", 0f, end);
        // The overshoot lets the container pass end briefly before it settles there. Both
        // animations last 400 ms and start together.
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(400);
        animator.start();
    }

    public void bindData(String gameID, GameMessageObj gameMessage) {
        if (PatchProxy.isSupport(new Object[]{gameID, gameMessage}, this, changeQuickRedirect, false, 20403, new Class[]{String.class, GameMessageObj.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{gameID, gameMessage}, this, changeQuickRedirect, false, 20403, new Class[]{String.class, GameMessageObj.class}, Void.TYPE);
            return;
        }
        // Long.valueOf throws NumberFormatException for a null or non-numeric gameID, and this
        // lookup runs before any of the checks below.
        GameUser user = FriendManager.getInstance().getFriendById(Long.valueOf(gameID));
        // Any missing piece, including a dialog that has not been created yet, leaves the views
        // unchanged rather than half-filled.
        if (gameMessage == null || user == null || !isViewValid()
                || coverImage == null || avatarImage == null || gameNameText == null || userNameText == null) {
            return;
        }
        avatarImage.setUrl(user.avatarUrl);
        coverImage.setUrl(gameMessage.coverImage);
        gameNameText.setText(gameMessage.gameName);
        userNameText.setText(user.name);
        Drawable gender;
        // Only the exact string female picks the female icon. Any other value, null included, gets
        // the male icon.
        if ("female".equals(user.gender)) {
            gender = getContext().getResources().getDrawable(R.drawable.sg_gender_female);
        } else {
            gender = getContext().getResources().getDrawable(R.drawable.sg_gender_male);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first. Without bounds, nothing would be drawn.
        gender.setBounds(0, 0, gender.getMinimumWidth(), gender.getMinimumHeight());
        userNameText.setCompoundDrawables(null, null, gender, null);
    }

    public void setupWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20404, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20404, new Class[0], Void.TYPE);
            return;
        }
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // MATCH_PARENT on both axes with TOP gravity makes the window cover the screen from its
        // top edge, and the entry animation positions the container inside it.
        window.setBackgroundDrawableResource(R.color.sg_dialog_background);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.TOP);
    }

    /**
     * Callbacks for the two invite buttons. Each one is invoked just before the dialog dismisses,
     * and SlideDialog reuses this interface.
     */
    public interface InviteListener {

        void onFirstAction();

        void onSecondAction();

    }
}
