/*
 * Shows a friend's game invitation as a strip at the top of the screen that takes no focus and
 * does not dim what lies behind. onCreate inflates the layout, configures the window, looks up the
 * views, and wires the two buttons plus a DragTouchListener on slideView. animateSlideTo runs an
 * integer animation whose frames reach onSlideAnimationUpdate through SlideUpdateListener. Each
 * frame sets the target's Y, and a value at or below minus slideView's height dismisses the
 * dialog. The buttons reuse InviteDialog.InviteListener, read through the package-private listener
 * field, and dismiss after the callback.
 */
package com.ss.android.smallgame.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
 *     desc   : 游戏中拖拽Dialog
 * </pre>
 */
public class SlideDialog extends BaseDialog {

    /**
     * Consulted by the PatchProxy checks in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in bindViews. Its height sets the dismissal threshold in onSlideAnimationUpdate.
     */
    View slideView;
    /**
     * Uses InviteDialog's callback type. It may stay null, in which case the buttons only dismiss.
     */
    InviteDialog.InviteListener listener;
    private View container;
    private AsyncImageView avatarImage;
    private TextView userNameText;
    private TextView gameNameText;
    private View firstButton;
    private View secondButton;
    private AsyncImageView coverImage;

    public SlideDialog(Activity context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20408, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20408, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to precede setContentView. bindListeners depends on the fields
        // that bindViews assigns, so these steps keep this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sg_dialog_slide);
        setupWindow();
        bindViews();
        bindListeners();
    }

    private void bindViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20409, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20409, new Class[0], Void.TYPE);
            return;
        }
        this.avatarImage = findViewById(R.id.slide_avatar);
        this.userNameText = findViewById(R.id.slide_user_name);
        this.gameNameText = findViewById(R.id.slide_game_name);
        this.firstButton = findViewById(R.id.slide_first_button);
        this.secondButton = findViewById(R.id.slide_second_button);
        this.container = findViewById(R.id.slide_container);
        this.coverImage = findViewById(R.id.slide_cover);
        this.slideView = findViewById(R.id.slide_view);

        // Looked up only to give it the rounded background, and no field keeps it.
        View content = findViewById(R.id.slide_content);
        RoundedBackgroundDrawable drawable = new RoundedBackgroundDrawable(UIUtils2.dip2Px(getContext(), 20));
        drawable.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
        // As in InviteDialog, this is a 20 dp rounded background painted white through SRC_IN.
        content.setBackgroundDrawable(drawable);
    }

    public void bindData(String gameID, GameMessageObj gameMessage) {
        if (PatchProxy.isSupport(new Object[]{gameID, gameMessage}, this, changeQuickRedirect, false, 20410, new Class[]{String.class, GameMessageObj.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{gameID, gameMessage}, this, changeQuickRedirect, false, 20410, new Class[]{String.class, GameMessageObj.class}, Void.TYPE);
            return;
        }
        // Unlike InviteDialog, a null message or an invalid view returns before gameID is parsed.
        // Once these checks pass, a non-numeric or null gameID still throws NumberFormatException.
        if (gameMessage == null || !isViewValid()) {
            return;
        }
        GameUser user = FriendManager.getInstance().getFriendById(Long.valueOf(gameID));
        if (user == null || userNameText == null || gameNameText == null ||
                avatarImage == null || coverImage == null) {
            return;
        }
        userNameText.setText(user.name);
        gameNameText.setText(gameMessage.gameName);
        avatarImage.setUrl(user.avatarUrl);
        Drawable gender;
        // Only the exact string female selects the female icon. Anything else, including null,
        // falls back to the male one.
        if ("female".equals(user.gender)) {
            gender = getContext().getResources().getDrawable(R.drawable.sg_gender_female);
        } else {
            gender = getContext().getResources().getDrawable(R.drawable.sg_gender_male);
        }
        // Bounds must be set because setCompoundDrawables draws with them as they are.
        gender.setBounds(0, 0, gender.getMinimumWidth(), gender.getMinimumHeight());
        userNameText.setCompoundDrawables(null, null, gender, null);
        coverImage.setUrl(gameMessage.coverImage);
    }

    private void bindListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20411, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20411, new Class[0], Void.TYPE);
            return;
        }
        this.firstButton.setOnClickListener(new SlideFirstClickListener(this));
        this.secondButton.setOnClickListener(new SlideSecondClickListener(this));
        // Touches on slideView go to a DragTouchListener bound to this dialog.
        this.slideView.setOnTouchListener(new DragTouchListener(this));
    }

    /**
     * Package-private so classes of this package can start a slide. Each call builds a new 400 ms
     * integer animator from start to end, and its frames reach target through a fresh
     * SlideUpdateListener.
     */
    final void animateSlideTo(int start, int end, View target) {
        if (PatchProxy.isSupport(new Object[]{new Integer(start), new Integer(end), target}, this, changeQuickRedirect, false, 20412, new Class[]{Integer.TYPE, Integer.TYPE, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(start), new Integer(end), target}, this, changeQuickRedirect, false, 20412, new Class[]{Integer.TYPE, Integer.TYPE, View.class}, Void.TYPE);
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new SlideUpdateListener(this, target));
        animator.setDuration(400);
        animator.start();
    }

    final void onSlideAnimationUpdate(View target, ValueAnimator animation) {
        // ofInt produces Integer values, so the cast unboxes cleanly.
        int y = (int) animation.getAnimatedValue();
        // setY places target by position within its parent, so start and end are positions, not
        // offsets.
        target.setY(y);
        // Dismisses once the target sits a full slideView height above the top. With a height of
        // 300, a frame at -300 dismisses but one at -299 does not, so an animation ending above
        // -300 leaves the dialog open.
        if (y <= -slideView.getHeight()) {
            dismiss();
        }
    }

    public void setListener(InviteDialog.InviteListener listener) {
        this.listener = listener;
    }

    public void setupWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20413, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20413, new Class[0], Void.TYPE);
            return;
        }
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // No dim and a WRAP_CONTENT height keep the screen below the strip visible.
        window.setDimAmount(0f);
        // The slide style supplies the window's show and hide animations.
        window.setWindowAnimations(R.style.sg_slide_dialog_animation);
        window.setBackgroundDrawableResource(R.color.sg_dialog_background);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.TOP);
        // The dialog takes no focus, and touches outside it reach the window behind.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
