/*
 * A title bar for mini games that inflates a fixed layout holding a more button and a back button,
 * and forwards their events to one registered callback. The more button opens the title menu
 * dialog only after setMenuBtnEnable(true), passing this bar as the dialog's dismiss callback so
 * dismissal reaches the callback's onDismiss. The back button reports CLOSE_BUTTON, then sends the
 * hosting activity's task to the background. setIsLandscape resizes the inflated child and sets
 * its margins.
 */
package com.tt.miniapp.game;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tt.miniapp.R;
import com.tt.miniapp.titlemenu.AppbrandTitleMenuDialog;
import com.tt.miniapp.util.AppbrandEventUtils;
import com.tt.miniapp.util.NativeDimenUtil;

public class AppbrandGameTitleBar extends LinearLayout implements AppbrandTitleMenuDialog.IDismissCallback {

    private ImageView moreIv;
    private ImageView backIv;
    /**
     * Gate for the more button; it starts false, so taps are ignored until setMenuBtnEnable(true).
     */
    boolean mIsMenuBtnEnable = false;

    private LinearLayout view;

    /**
     * Single listener, which may be null; every call on it checks for null first.
     */
    IClickCallBack mCLickCallBack;

    /**
     * 更多按钮点击
     */
    public static final int MORE_BUTTON = 2;
    /**
     * 关闭点击
     */
    public static final int CLOSE_BUTTON = 1;


    @Override
    public void onDismiss() {
        if (mCLickCallBack != null) {
            mCLickCallBack.onDismiss();
        }
    }

    public interface IClickCallBack {
        void onDismiss();

        void onTitleClick(int id);
    }

    public AppbrandGameTitleBar(Context context) {
        super(context);
        init(context);
    }

    public AppbrandGameTitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AppbrandGameTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AppbrandGameTitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Called by all four constructors. Inflating with a null root and then calling addView without
     * params gives the child default LinearLayout layout params, which setIsLandscape later casts
     * and edits.
     */
    private void init(final Context context) {
        view = (LinearLayout) inflate(context, R.layout.minigame_titlebar, null);
        addView(view);

        moreIv = view.findViewById(R.id.minigame_more);
        backIv = view.findViewById(R.id.minigame_back);
        
        moreIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsMenuBtnEnable) {
                    AppbrandTitleMenuDialog.showTitleMenuDialog(context, AppbrandGameTitleBar.this);
                    AppbrandEventUtils.mpMoreBtnClick();
                }
            }
        });

        backIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a non-activity context the tap does nothing, not even the callback;
                // otherwise the callback runs before the task moves back.
                if (context instanceof Activity) {
                    if (mCLickCallBack != null) {
                        mCLickCallBack.onTitleClick(CLOSE_BUTTON);
                    }
                    ((Activity) context).moveTaskToBack(true);
                    ((Activity) context).overridePendingTransition(0, R.anim.littleapp_slide_in_bottom);
                }
            }
        });
    }

    public void setOnClickCallBack(IClickCallBack CLickCallBack) {
        mCLickCallBack = CLickCallBack;
    }

    public void setMenuBtnEnable(boolean isEnable) {
        mIsMenuBtnEnable = isEnable;
    }

    public void setIsLandscape(boolean isLandscape) {
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.width = NativeDimenUtil.dip2px(getContext(), 85F);
        params.height = NativeDimenUtil.dip2px(getContext(), 31F);
        // Edits the child's existing params object: 85 by 31 dp, a right margin of 7 dp, and a top
        // margin of 14 dp in landscape or 22 dp in portrait.
        params.setMargins(0, NativeDimenUtil.dip2px(getContext(), isLandscape ? 14F : 22F), NativeDimenUtil.dip2px(getContext(), 7F), 0);
    }

}
