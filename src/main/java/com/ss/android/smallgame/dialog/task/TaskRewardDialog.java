/*
 * Shows the task panel as a dialog that grows out of an anchor view and shrinks back toward it.
 * onCreate sizes the window and finds the views. It then places the arrow and header image from
 * the anchor's bounds, stores the growth pivot, and binds the click handlers. Every show scales
 * the panel up and fades the inherited headerView in to 0.7 alpha. dismiss plays the reverse once,
 * guarded by the inherited taskOpened flag, and calls the base dismiss only after the shrink ends;
 * tapping headerView closes the dialog, while taps on the content view do nothing.
 */
package com.ss.android.smallgame.dialog.task;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.Gravity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.ui.view.RoundedBackgroundDrawable;
import com.ss.android.common.util.InsetUtils;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.common.ElasticInterpolator;

public class TaskRewardDialog extends TaskDialog {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Its left, right and top are read once in onCreate, so it should be laid out before the
     * dialog is first shown; a view that has not been laid out reports 0 for all of them.
     */
    private View anchorView;
    private ImageView arrowView;
    private ImageView headerImage;
    private TaskRoot taskRoot;
    /**
     * pivotX and pivotY are fractions of screen width and height, set by positionArrow and used as
     * parent-relative pivots by playEnterAnimation.
     */
    private float pivotX;
    private float pivotY;

    public TaskRewardDialog(Activity activity, View anchorView) {
        super(activity, R.style.sg_dialog_theme);
        this.anchorView = anchorView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[] { savedInstanceState }, this, patchRedirect, false, 20582,
                new Class[] { Bundle.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { savedInstanceState }, this, patchRedirect, false, 20582,
                    new Class[] { Bundle.class }, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            this.setContentView(R.layout.sg_task_reward_dialog);
            // initViews must run before positionArrow and bindListeners, which use the arrow,
            // header image, task root and content view it looks up.
            this.setupWindow();
            this.initViews();
            this.positionArrow();
            this.bindListeners();
        }
    }

    private void playEnterAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20583, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20583, new Class[0], Void.TYPE);
        } else {
            // Grows from zero to full size on both axes around the anchor's point; with an anchor
            // from x 100 to 180 at top 200 on a 1080 by 1920 screen, the pivot is about 0.13
            // across and 0.10 down.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_PARENT, this.pivotX, Animation.RELATIVE_TO_PARENT, this.pivotY);
            scaleAnimation.setInterpolator(new ElasticInterpolator(1.3F));
            scaleAnimation.setDuration(500L);
            this.taskRoot.startAnimation(scaleAnimation);
            // Alpha is set to 0 before the view is made visible, so it never flashes at full
            // opacity; the fade stops at 0.7, the value the dismiss fade starts from.
            this.headerView.setAlpha(0.0F);
            this.headerView.setVisibility(View.VISIBLE);
            ValueAnimator alphaAnimator = ValueAnimator.ofFloat(new float[] { 0.0F, 0.7F });
            alphaAnimator.setDuration(500L);
            alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    if (PatchProxy.isSupport(new Object[] { animator }, this, patchRedirect, false, 20590,
                            new Class[] { ValueAnimator.class }, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[] { animator }, this, patchRedirect, false, 20590,
                                new Class[] { ValueAnimator.class }, Void.TYPE);
                    } else {
                        updateAlpha(animator);
                    }
                }
            });
            alphaAnimator.start();
        }
    }

    /**
     * Applies the current animated value, between 0 and 0.7, to headerView's alpha on each frame
     * of the enter fade.
     */
    final void updateAlpha(ValueAnimator animator) {
        this.headerView.setAlpha(((Float) animator.getAnimatedValue()).floatValue());
    }

    public void setupWindow() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20587, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20587, new Class[0], Void.TYPE);
        } else {
            Window window = this.getWindow();
            if (window != null) {
                // The WRAP_CONTENT height is replaced below by an explicit height: the screen
                // height minus the value from InsetUtils.getInsetHeight.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setWindowAnimations(R.style.sg_window_animation);
                window.setGravity(Gravity.TOP);
                WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.height = UIUtils2.getScreenHeight(this.getContext()) - InsetUtils.getInsetHeight(this.getContext(), true);
                window.setAttributes(windowParams);
                // The fullscreen flag is set only on KitKat (API 19) and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }

        }
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20584, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20584, new Class[0], Void.TYPE);
        } else {
            this.arrowView = this.findViewById(R.id.arrowView);
            this.headerImage = this.findViewById(R.id.headerImage);
            // The 10 dp corner radius is converted to pixels for the current density, and SRC_IN
            // keeps the drawable's rounded shape while replacing its color with the filter color.
            RoundedBackgroundDrawable background = new RoundedBackgroundDrawable(UIUtils2.dipToPx(this.getContext(), 10.0F));
            background.setColorFilter(Color.parseColor("#FFFAFAFA"), PorterDuff.Mode.SRC_IN);
            this.contentView = this.findViewById(R.id.contentView);
            this.contentView.setBackground(background);
            this.taskRoot = this.findViewById(R.id.taskRoot);
            // headerView is looked up only if the inherited field is still null, so a value
            // already set is kept.
            if (this.headerView == null) {
                this.headerView = this.findViewById(R.id.headerView);
            }

            this.taskRoot.setRlv(this.contentView.getRecyclerView());
        }
    }

    private void positionArrow() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20585, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20585, new Class[0], Void.TYPE);
        } else {
            // Centers the arrow under the anchor by subtracting 14 dp from the anchor's center x;
            // an anchor from 100 to 180 px at density 3 gives 140 - 42 = 98 px.
            int arrowLeft =
                    (int) ((this.anchorView.getLeft() + this.anchorView.getRight()) / 2 - UIUtils2.dipToPx(
                            this.getContext(), 14.0F));
            LinearLayout.LayoutParams arrowParams = (LinearLayout.LayoutParams) this.arrowView.getLayoutParams();
            arrowParams.leftMargin = arrowLeft;
            this.arrowView.setLayoutParams(arrowParams);
            LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) this.headerImage.getLayoutParams();
            // The header image is placed at the anchor's top-left corner, using the anchor's
            // position within its own parent.
            headerParams.topMargin = this.anchorView.getTop();
            headerParams.leftMargin = this.anchorView.getLeft();
            this.headerImage.setLayoutParams(headerParams);
            // The center is computed in integer arithmetic before the float division, so an anchor
            // from 101 to 180 gives 140, not 140.5.
            this.pivotX = (this.anchorView.getLeft() + this.anchorView.getRight()) / 2;
            this.pivotY = (float) this.anchorView.getTop();
            this.pivotY /= (float) UIUtils2.getScreenHeight(this.getContext());
            this.pivotX /= (float) UIUtils2.getScreenWidth(this.getContext());
        }
    }

    private void bindListeners() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20586, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20586, new Class[0], Void.TYPE);
        } else {
            // The inherited bindListener runs first; the header tap then closes the dialog through
            // the animated dismiss.
            this.bindListener();
            this.findViewById(R.id.headerView).setOnClickListener(new View.OnClickListener() {

                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[] { v }, this, patchRedirect, false, 20591,
                            new Class[] { View.class }, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[] { v }, this, patchRedirect, false, 20591,
                                new Class[] { View.class }, Void.TYPE);
                    } else {
                        onCloseClicked(v);
                    }
                }
            });
            // Setting a click listener makes contentView clickable, so taps on the panel are
            // consumed there and do nothing.
            this.contentView.setOnClickListener(NoOpClickListener.noOpListener);
        }
    }

    final void onCloseClicked(View view) {
        this.dismiss();
    }

    /**
     * Empty target of NoOpClickListener; a tap on the content view ends here.
     */
    static final void onContentClicked(View view) {
    }

    @Override
    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20588, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20588, new Class[0], Void.TYPE);
        } else if (!this.taskOpened) {
            this.taskOpened = true;
            // The absolute pivot is headerImage's horizontal center and top edge in pixels, so the
            // panel collapses toward the header image over 300 ms.
            ScaleAnimation scaleAnimation =
                    new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, Animation.ABSOLUTE, (this.headerImage.getLeft() + this.headerImage
                            .getRight()) / 2, Animation.ABSOLUTE,
                            (float) this.headerImage.getTop());
            scaleAnimation.setDuration(300L);
            scaleAnimation.setInterpolator(new DecelerateInterpolator(1.3F));
            this.taskRoot.startAnimation(scaleAnimation);
            // Adding the listener just after startAnimation still catches the end, because the
            // animation advances on later frames.
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (PatchProxy.isSupport(new Object[] { animation }, this, patchRedirect, false, 20594,
                            new Class[] { Animation.class }, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[] { animation }, this, patchRedirect, false, 20594,
                                new Class[] { Animation.class }, Void.TYPE);
                    } else {
                        // The qualified super call reaches TaskDialog's dismiss directly, skipping
                        // this override so the guard and animation do not run again.
                        TaskRewardDialog.super.dismiss();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // The header fades from 0.7 to 0 over the same 300 ms as the shrink;
            // TaskDialogHideListener is attached to this fade.
            ValueAnimator alphaAnimator = ValueAnimator.ofFloat(new float[] { 0.7F, 0.0F });
            alphaAnimator.setDuration(300L);
            alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    if (PatchProxy.isSupport(new Object[] { animator }, this, patchRedirect, false, 20593,
                            new Class[] { ValueAnimator.class }, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[] { animator }, this, patchRedirect, false, 20593,
                                new Class[] { ValueAnimator.class }, Void.TYPE);
                    } else {
                        updateDismissAlpha(animator);
                    }
                }
            });
            alphaAnimator.addListener(new TaskDialogHideListener(this));
            alphaAnimator.start();
        }
    }

    /** Closes at once through TaskDialog's dismiss, without the shrink animation (already played). */
    final void dismissWithoutAnimation() {
        super.dismiss();
    }

    /**
     * Applies the dismiss fade's current value, from 0.7 down to 0, to headerView's alpha.
     */
    final void updateDismissAlpha(ValueAnimator animator) {
        this.headerView.setAlpha(((Float) animator.getAnimatedValue()).floatValue());
    }

    @Override
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20589, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20589, new Class[0], Void.TYPE);
        } else {
            // super.show runs onCreate on first show, and that must happen before playEnterAnimation uses
            // taskRoot and headerView.
            super.show();
            // The arrow height is reset to 14 dp on every show.
            if (this.arrowView != null) {
                LinearLayout.LayoutParams arrowParams = (LinearLayout.LayoutParams) this.arrowView.getLayoutParams();
                arrowParams.height = (int) UIUtils2.dipToPx(this.getContext(), 14.0F);
                this.arrowView.setLayoutParams(arrowParams);
            }

            if (this.taskRoot != null) {
                this.taskRoot.setIntercept(false);
            }

            // The enter animation replays on every show, not only the first.
            this.playEnterAnimation();
        }
    }
}
