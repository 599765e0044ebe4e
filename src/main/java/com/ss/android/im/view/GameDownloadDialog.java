/*
 * Shows a full-screen dialog with a game's icon and name, and tracks that game's download on a
 * sector progress view over a mask. bindData stores the GameBean, and downloadGame asks the
 * GameDownloadManager singleton to start a type 3 download of it. The manager reports back through
 * downloadCallBack, which show registers and dismiss unregisters. The callback acts only when the
 * event's type is 3, its game ID matches the bound GameBean and the views exist. It then shows and
 * fills the progress view, or on success, failure or cancel hides it and tells the
 * GameDownloadListener.
 */
package com.ss.android.im.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.article.common.ui.SectorProgressView;
import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.common.smallgame.network.GameDownloadManager;
import com.ss.android.im.R;
import com.ss.android.image.AsyncImageView;

public class GameDownloadDialog extends Dialog {
    /**
     * Static hook passed to PatchProxy by this class's methods; each anonymous class below
     * declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Root of the dialog content; initAnim slides it upward each time show runs.
     */
    private View contentLayout;
    /**
     * Registered with GameDownloadManager only between show and dismiss. Every handler ignores
     * events of other types or games, and events that arrive before the views and gameBean are
     * set.
     */
    private GameDownloadManager.DownloadCallback downloadCallBack = new GameDownloadManager.DownloadCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onStartDownload(int type, int gameID) {
            if (PatchProxy.isSupport(new Object[]{new Integer(type), new Integer(gameID)}, this, changeQuickRedirect, false, 17564, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(type), new Integer(gameID)}, this, changeQuickRedirect, false, 17564, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            } else if (GameDownloadDialog.this.gameDownloadMask != null && GameDownloadDialog.this.progressView != null && GameDownloadDialog.this.gameBean != null && gameID == GameDownloadDialog.this.gameBean.mGameID && 3 == type) {
                GameDownloadDialog.this.gameDownloadMask.setVisibility(View.VISIBLE);
                GameDownloadDialog.this.progressView.setVisibility(View.VISIBLE);
                GameDownloadDialog.this.progressView.setProgerss(0.0f);
            }
        }

        @Override
        public void onDownLoadProgress(int type, int gameID, int progress) {
            if (PatchProxy.isSupport(new Object[]{new Integer(type), new Integer(gameID), new Integer(progress)}, this, changeQuickRedirect, false, 17565, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(type), new Integer(gameID), new Integer(progress)}, this, changeQuickRedirect, false, 17565, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            } else if (GameDownloadDialog.this.gameDownloadMask != null && GameDownloadDialog.this.progressView != null && GameDownloadDialog.this.gameBean != null && gameID == GameDownloadDialog.this.gameBean.mGameID && 3 == type) {
                GameDownloadDialog.this.gameDownloadMask.setVisibility(View.VISIBLE);
                GameDownloadDialog.this.progressView.setVisibility(View.VISIBLE);
                // progress is taken as a percentage and mapped to a 0 to 1 fraction: 45 becomes 45
                // * 1.0 / 100 = 0.45.
                GameDownloadDialog.this.progressView.setProgerss((float) (((double) progress) * 1.0d / 100.0d));
            }
        }

        @Override
        public void onDownLoadSuccess(int type, int gameID, GameBean gameBean) {
            if (PatchProxy.isSupport(new Object[]{new Integer(type), new Integer(gameID), gameBean}, this, changeQuickRedirect, false, 17566, new Class[]{Integer.TYPE, Integer.TYPE, GameBean.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(type), new Integer(gameID), gameBean}, this, changeQuickRedirect, false, 17566, new Class[]{Integer.TYPE, Integer.TYPE, GameBean.class}, Void.TYPE);
            } else if (GameDownloadDialog.this.gameDownloadMask != null && GameDownloadDialog.this.progressView != null && GameDownloadDialog.this.gameBean != null && gameID == GameDownloadDialog.this.gameBean.mGameID && 3 == type) {
                // Success hides the progress view and mask before notifying the listener;
                // INVISIBLE keeps their space in the layout.
                GameDownloadDialog.this.progressView.setVisibility(View.INVISIBLE);
                GameDownloadDialog.this.gameDownloadMask.setVisibility(View.INVISIBLE);
                if (GameDownloadDialog.this.gameDownloadListener != null) {
                    GameDownloadDialog.this.gameDownloadListener.onDownloadSuccess();
                }
            }
        }

        @Override
        public void onDownLoadFailed(int type, int gameID) {
            if (PatchProxy.isSupport(new Object[]{new Integer(type), new Integer(gameID)}, this, changeQuickRedirect, false, 17567, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(type), new Integer(gameID)}, this, changeQuickRedirect, false, 17567, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            } else if (GameDownloadDialog.this.gameDownloadMask != null && GameDownloadDialog.this.progressView != null && GameDownloadDialog.this.gameBean != null && gameID == GameDownloadDialog.this.gameBean.mGameID && 3 == type) {
                GameDownloadDialog.this.progressView.setVisibility(View.INVISIBLE);
                GameDownloadDialog.this.gameDownloadMask.setVisibility(View.INVISIBLE);
                if (GameDownloadDialog.this.gameDownloadListener != null) {
                    GameDownloadDialog.this.gameDownloadListener.onDownloadFailed();
                }
            }
        }

        @Override
        public void onDownLoadCancel(int type, int gameID) {
            if (PatchProxy.isSupport(new Object[]{new Integer(type), new Integer(gameID)}, this, changeQuickRedirect, false, 17568, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(type), new Integer(gameID)}, this, changeQuickRedirect, false, 17568, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            } else if (GameDownloadDialog.this.gameDownloadMask != null && GameDownloadDialog.this.progressView != null && GameDownloadDialog.this.gameBean != null && gameID == GameDownloadDialog.this.gameBean.mGameID && 3 == type) {
                // A cancelled download is reported to the listener as onDownloadFailed, the same
                // as a failure.
                GameDownloadDialog.this.progressView.setVisibility(View.INVISIBLE);
                GameDownloadDialog.this.gameDownloadMask.setVisibility(View.INVISIBLE);
                if (GameDownloadDialog.this.gameDownloadListener != null) {
                    GameDownloadDialog.this.gameDownloadListener.onDownloadFailed();
                }
            }
        }
    };
    private AsyncImageView gameCover;
    /**
     * Game bound by bindData, package-private so the callback can read its mGameID; while it is
     * null, downloadGame and every callback do nothing.
     */
    GameBean gameBean;
    ImageView gameDownloadMask;
    /**
     * Optional receiver of the final outcome; when null, outcomes only change the views.
     */
    GameDownloadListener gameDownloadListener;
    private TextView gameDownloadingTv;
    private TextView gameNameTv;
    private boolean isStrongDialog = false;
    /**
     * Sector view whose fill follows the download fraction; always shown and hidden together with
     * gameDownloadMask.
     */
    SectorProgressView progressView;

    public interface GameDownloadListener {
        void onDownloadFailed();

        void onDownloadSuccess();
    }

    public GameDownloadDialog(Context context) {
        super(context);
    }

    public GameDownloadDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public GameDownloadDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17556, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17556, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before setContentView,
        // because the window rejects feature requests once content is added.
        requestWindowFeature(1);
        setContentView(R.layout.sg_game_download_dialog);
        setFullScreen();
        // Views are looked up here, after setContentView; bindData, initAnim and the callback all
        // depend on them.
        initView();
        initAction();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17557, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17557, new Class[0], Void.TYPE);
            return;
        }
        this.contentLayout = findViewById(R.id.sg_downloading_invite_dialog);
        this.gameDownloadMask = findViewById(R.id.friend_game_download_mengceng);
        this.progressView = findViewById(R.id.friend_game_download_progress);
        this.gameCover = findViewById(R.id.sg_game_invite_image);
        this.gameNameTv = findViewById(R.id.sg_invite_game_name);
        this.gameDownloadingTv = findViewById(R.id.sg_invite_game_prepare);
        // getWindow can return null, so the dismissal animation style is set only when a window
        // exists.
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.dialogDismissAnim);
        }
    }

    private void initAction() {
    }

    /**
     * Call only after the dialog is created (onCreate runs on the first show), because a non-null
     * gameBean is written straight into gameCover and gameNameTv. Passing null clears the binding
     * and leaves the views unchanged.
     */
    public void bindData(GameBean gameBean) {
        if (PatchProxy.isSupport(new Object[]{gameBean}, this, changeQuickRedirect, false, 17558, new Class[]{GameBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{gameBean}, this, changeQuickRedirect, false, 17558, new Class[]{GameBean.class}, Void.TYPE);
            return;
        }
        this.gameBean = gameBean;
        if (this.gameBean != null) {
            this.gameCover.setUrl(gameBean.mGameIcon);
            this.gameNameTv.setText(gameBean.mGameName);
        }
    }

    private void initAnim() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17559, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17559, new Class[0], Void.TYPE);
            return;
        }
        if (getWindow() != null) {
            // Removes the window's dim, so the screen behind is covered only by the window
            // background set in setFullScreen.
            getWindow().setDimAmount(0.0f);
        }
        ValueAnimator dialogAnim = ValueAnimator.ofFloat(new float[]{0.0f, 0.2f});
        dialogAnim.setDuration(400);
        dialogAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
            }
        });
        dialogAnim.start();
        // Slides contentLayout from its place up to UIUtils2.dip2Px(98) above it over 400 ms;
        // OvershootInterpolator makes it pass the end point and settle back.
        ObjectAnimator btnAnim = ObjectAnimator.ofFloat(this.contentLayout, "translationY", new float[]{0.0f, -UIUtils2.dip2Px(getContext(), 98.0f)});
        btnAnim.setInterpolator(new OvershootInterpolator());
        btnAnim.setDuration(400);
        btnAnim.start();
    }

    private void setFullScreen() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17560, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17560, new Class[0], Void.TYPE);
            return;
        }
        Window window = getWindow();
        if (window != null) {
            // The window background comes from the translucency_color resource instead of the
            // dialog's default frame.
            window.setBackgroundDrawableResource(R.color.translucency_color);
            // Fills the whole screen, with content centered.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17561, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17561, new Class[0], Void.TYPE);
            return;
        }
        // super.show must come first: on the first call it runs onCreate, which finds the
        // contentLayout that initAnim animates.
        super.show();
        initAnim();
        // Registration follows showing, so download events reach the dialog only while it is on
        // screen.
        GameDownloadManager.getInstance().registerDownloadCallback(this.downloadCallBack);
    }

    @Override
    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17562, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17562, new Class[0], Void.TYPE);
            return;
        }
        super.dismiss();
        // Unregistering stops download events from touching this dialog's views; the download
        // itself is not cancelled here.
        GameDownloadManager.getInstance().unregisterDownloadCallback(this.downloadCallBack);
    }

    /**
     * Does nothing without a bound game. Otherwise it starts a type 3 download tagged
     * "game_invite", the same type the callback filters on, so that download's events reach this
     * dialog.
     */
    public void downloadGame() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17563, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17563, new Class[0], Void.TYPE);
        } else if (this.gameBean != null) {
            GameDownloadManager.getInstance().startDownload(3, this.gameBean, "game_invite");
        }
    }

    public void setStrongDialog(boolean strongDialog) {
        this.isStrongDialog = strongDialog;
    }

    /**
     * Replaces any previous listener; pass null to stop outcome notifications.
     */
    public void setGameDownloadListener(GameDownloadListener gameDownloadListener) {
        this.gameDownloadListener = gameDownloadListener;
    }
}
