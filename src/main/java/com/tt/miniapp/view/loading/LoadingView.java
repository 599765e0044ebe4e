/*
 * Draws three dots centered in the frame and animates them by lighting one dot at a time, moving
 * the highlight every 300 ms. start() posts a delayed message to the handler, and each handled
 * message lights the dot at its index and posts the next step. The loop keeps itself going this
 * way until stop() removes the pending message. After construction all dots show the unselected
 * drawable.
 */
package com.tt.miniapp.view.loading;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tt.miniapp.R;

public class LoadingView extends FrameLayout {
    private static final int MESSAGE_LOAD = 1;
    private static final int MESSAGE_STOP = 2;
    /**
     * Each message carries the dot index in arg1. Only MESSAGE_LOAD is acted on.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case MESSAGE_LOAD:
                    int index = msg.arg1;
                    showLoadingView(index);
                    // Wraps after the third dot so the highlight runs 1, 2, 3, 1, and so on. For
                    // example, index 3 schedules 1 and index 2 schedules 3.
                    if (index >= 3) {
                        index = 1;
                    } else {
                        index = index + 1;
                    }
                    startLoading(index);
                    break;
            }
        }
    };
    private static final int LOADING_INTERVAL = 300;
    private Drawable mDrawableSelected;
    private Drawable mDrawableUnSelected;
    private ImageView mLoadingIcon1;
    private ImageView mLoadingIcon2;
    private ImageView mLoadingIcon3;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingView(Context context) {
        this(context, null);
    }

    /**
     * Builds a horizontal row of three image views, with the second and third set 20 pixels from
     * their left neighbour. It centers the row in this frame, then sets every dot to unselected.
     */
    void initView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        mDrawableSelected = getResources().getDrawable(R.drawable.tma_loading_icon_selected);
        mDrawableUnSelected = getResources().getDrawable(R.drawable.tma_loading_icon_unselected);
        mLoadingIcon1 = new ImageView(context);
        mLoadingIcon2 = new ImageView(context);
        mLoadingIcon3 = new ImageView(context);
        layout.addView(mLoadingIcon1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 20;
        // One set of margin params serves as the template for both later dots, and each dot is
        // given its own LinearLayout.LayoutParams built from it.
        layout.addView(mLoadingIcon2, new LinearLayout.LayoutParams(lp));
        layout.addView(mLoadingIcon3, new LinearLayout.LayoutParams(lp));
        addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        bindView();
    }


    /**
     * Schedules one step after LOADING_INTERVAL ms rather than at once, so after start() the first
     * dot lights only after 300 ms.
     */
    void startLoading(int index) {
        Message message = handler.obtainMessage(MESSAGE_LOAD);
        message.arg1 = index;
        handler.sendMessageDelayed(message, LOADING_INTERVAL);
    }

    public void start() {
        startLoading(1);
    }

    public void bindView() {
        mLoadingIcon1.setImageDrawable(mDrawableUnSelected);
        mLoadingIcon2.setImageDrawable(mDrawableUnSelected);
        mLoadingIcon3.setImageDrawable(mDrawableUnSelected);
    }

    public void stop() {
        // Only the previous step schedules each new step, so removing the queued message ends the
        // loop. The dots keep their current images.
        handler.removeMessages(MESSAGE_LOAD);
    }

    /**
     * Lights only the dot matching index. Values outside 1 to 3 leave every dot unchanged.
     */
    void showLoadingView(int index) {
        if (index == 1) {
            mLoadingIcon1.setImageDrawable(mDrawableSelected);
            mLoadingIcon2.setImageDrawable(mDrawableUnSelected);
            mLoadingIcon3.setImageDrawable(mDrawableUnSelected);
        } else if (index == 2) {
            mLoadingIcon1.setImageDrawable(mDrawableUnSelected);
            mLoadingIcon2.setImageDrawable(mDrawableSelected);
            mLoadingIcon3.setImageDrawable(mDrawableUnSelected);
        } else if (index == 3) {
            mLoadingIcon1.setImageDrawable(mDrawableUnSelected);
            mLoadingIcon2.setImageDrawable(mDrawableUnSelected);
            mLoadingIcon3.setImageDrawable(mDrawableSelected);
        }
    }
}
