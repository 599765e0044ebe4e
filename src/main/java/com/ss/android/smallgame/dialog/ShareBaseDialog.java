/*
 * Provides a bottom share sheet whose content card slides up on show and down on dismiss, with
 * buttons for qq, qzone, weixin and weixin timeline. A share click sends an invite through
 * GameShareHelper, reports an event that subclasses extend through appendExtras, then dismisses.
 * dismiss only starts the slide-out. DismissAnimatorListener calls superDismiss when the slide
 * ends or is cancelled, and that closes the window. onCreate, which the first show runs, must have
 * assigned contentView before show or dismiss animate it.
 */
package com.ss.android.smallgame.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.ui.BaseDialog;
import com.ss.android.article.common.share.helper.GameShareHelper;
import com.ss.android.article.share.entity.ShareAction;
import com.ss.android.common.event.EventReporter;
import com.ss.android.common.ui.view.RoundedBackgroundDrawable;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.common.ElasticInterpolator;
import com.ss.android.task.ShareTaskTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog for sharing.
 */
public abstract class ShareBaseDialog extends BaseDialog implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in onCreate. show and dismiss animate its y between 20dp and 257dp.
     */
    View contentView;
    LinearLayout qqButton;
    LinearLayout wxButton;
    LinearLayout qqZoneButton;
    LinearLayout wxTimelineButton;
    TextView cancelButton;
    /**
     * Passed to the share helper as a string. It stays 0 if setShareCount is never called.
     */
    private int shareCount;
    private boolean inviteMode;

    public ShareBaseDialog(Activity activity) {
        super(activity);
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20377, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20377, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sg_share_dialog);
        contentView = findViewById(R.id.share_content);
        // The same 20dp white rounded card the login dialog builds, made by tinting with SRC_IN.
        RoundedBackgroundDrawable drawable = new RoundedBackgroundDrawable(UIUtils2.dipToPx(getContext(), 20f));
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        contentView.setBackgroundDrawable(drawable);
        cancelButton = findViewById(R.id.share_cancel);
        // Cancel goes through CloseWindowClickListener, which resets these same window attributes
        // before the animated dismiss.
        cancelButton.setOnClickListener(new CloseWindowClickListener(this));

        Window window = getWindow();
        if (window != null) {
            // Bottom gravity pins the sheet to the bottom of the screen. Only the dim-behind bit
            // is cleared from the existing flags.
            WindowManager.LayoutParams layParam = window.getAttributes();
            layParam.gravity = Gravity.BOTTOM;
            layParam.flags &= (~WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            layParam.dimAmount = 0.5f;
            window.setAttributes(layParam);
            window.setBackgroundDrawableResource(R.drawable.sg_share_window_background);
        }
        qqButton = findViewById(R.id.share_qq);
        qqZoneButton = findViewById(R.id.share_qzone);
        wxButton = findViewById(R.id.share_wx);
        wxTimelineButton = findViewById(R.id.share_wx_timeline);
        // All four share buttons use this dialog's onClick, which tells them apart by identity.
        qqButton.setOnClickListener(this);
        qqZoneButton.setOnClickListener(this);
        wxButton.setOnClickListener(this);
        wxTimelineButton.setOnClickListener(this);
    }

    @Override
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20378, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20378, new Class[0], Void.TYPE);
            return;
        }
        // super.show() runs first because the first show triggers onCreate, which assigns the
        // contentView animated below.
        super.show();
        Resources resources = getContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Positions are in dp converted to pixels. At density 3, the card moves from y 771 to y 60
        // over 450 ms.
        float startY = 257 * metrics.density;
        float targetY = 20 * metrics.density;

        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "y", startY, targetY);
        animator.setDuration(450);
        animator.setInterpolator(new ElasticInterpolator(1.6f));
        animator.start();
    }

    @Override
    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20379, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20379, new Class[0], Void.TYPE);
            return;
        }
        // Does not call super.dismiss. The window stays open while the card slides from 20dp back
        // down to 257dp, and it closes only when DismissAnimatorListener calls superDismiss.
        Resources resources = getContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float startY = 20 * metrics.density;
        float endY = 257 * metrics.density;
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "y", startY, endY);
        animator.setDuration(450);
        animator.setInterpolator(new ElasticInterpolator(1.6f));
        animator.start();
        animator.addListener(new DismissAnimatorListener(this));
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 20380, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 20380, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Every platform gets the same invite title and content. Only the share action and the
        // reported platform name differ between branches.
        String title = getContext().getString(R.string.sg_share_invite_title);
        String content = getContext().getString(R.string.sg_share_invite_content);
        GameShareHelper helper = GameShareHelper.getInstance(getContext(), AppContext.getInstance().getShareConfig());
        if (v == qqButton) {
            // shareCount goes to the helper as text; for example, 3 becomes "3".
            helper.share(ShareAction.qq, GameShareHelper.ShareType.INVITE, String.valueOf(shareCount), title, content);
            // The report sits in a try that swallows any Throwable, including a JSONException from
            // appendExtras. A failed report therefore never blocks the tracking call or the
            // dismiss below.
            try {
                JSONObject params = new JSONObject();
                params.put("position", "game_account");
                params.put("platform", "qq");
                appendExtras(params);
                EventReporter.report("rt_share_to_platform", params);
            } catch (Throwable e) {
                // Do nothing.
            }
            ShareTaskTracker.trackShare("qq");
        } else if (v == qqZoneButton) {
            helper.share(ShareAction.qzone, GameShareHelper.ShareType.INVITE, String.valueOf(shareCount), title, content);
            try {
                JSONObject params = new JSONObject();
                params.put("position", "game_account");
                params.put("platform", "qq_zone");
                appendExtras(params);
                EventReporter.report("rt_share_to_platform", params);
            } catch (Throwable e) {
                // Do nothing.
            }
            ShareTaskTracker.trackShare("qq_zone");
        } else if (v == wxButton) {
            helper.share(ShareAction.wx, GameShareHelper.ShareType.INVITE, String.valueOf(shareCount), title, content);
            try {
                JSONObject params = new JSONObject();
                params.put("position", "game_account");
                params.put("platform", "weixin");
                appendExtras(params);
                EventReporter.report("rt_share_to_platform", params);
            } catch (Throwable e) {
                // Do nothing.
            }
            ShareTaskTracker.trackShare("weixin");
        } else if (v == wxTimelineButton) {
            helper.share(ShareAction.wxtimeline, GameShareHelper.ShareType.INVITE, String.valueOf(shareCount), title, content);
            try {
                JSONObject params = new JSONObject();
                params.put("position", "game_account");
                params.put("platform", "weixin_moments");
                appendExtras(params);
                EventReporter.report("rt_share_to_platform", params);
            } catch (Throwable e) {
                // Do nothing.
            }
            ShareTaskTracker.trackShare("weixin_moments");
        }
        // Runs for every click, including a view that matches none of the buttons. It starts the
        // slide-out rather than closing at once.
        dismiss();
    }

    public void setInviteMode(boolean isInvite) {
        inviteMode = isInvite;
    }

    /**
     * Sub-class should append extras to the share event.
     *
     * @param extras The JSONObject
     * @throws JSONException
     */
    public abstract void appendExtras(JSONObject extras) throws JSONException;

    /**
     * Reaches Dialog's own dismiss past the animated override. It is package-private so
     * DismissAnimatorListener can call it.
     */
    void superDismiss() {
        super.dismiss();
    }
}
