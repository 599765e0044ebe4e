/*
 * Gives subclasses a screen with a title bar. onCreate inflates a shared header layout as the
 * content root, and the overridden setContentView(int) inflates each subclass layout into that
 * root below the header, so a subclass must call super.onCreate before it sets its layout. The
 * close button goes through onBackPressed, which lets subclasses choose their own result.
 */
package com.tt.miniapp.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tt.miniapp.R;
import com.tt.miniapp.address.ImageUtil;

public class CommonTitleActivity extends Activity implements View.OnClickListener {


    protected LinearLayout mContent;
    protected ImageView mCloseBtn;
    protected TextView mRightBtn;
    protected TextView mTitleText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContent = (LinearLayout) View.inflate(this, R.layout.common_title, null);
        // Passing a View picks the platform overload rather than the final int version below, so
        // that version's null check is never reached from here.
        setContentView(mContent);
        mTitleText = mContent.findViewById(R.id.title_text);
        mCloseBtn = findViewById(R.id.btn_close);
        mCloseBtn.setOnClickListener(this);
        mCloseBtn.setImageDrawable(ImageUtil.getBtnSelector(R.drawable.tma_lefterbackicon_titlebar_light, this));
        mRightBtn = findViewById(R.id.right_title_text);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The status bar colour can only be set from API 21 on; the window flags above are applied
        // on every version.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(getResources().getColor(
                    R.color.tma_status_bar_color));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes the close button's selector drawable match the button's current state again when
        // the screen comes back.
        mCloseBtn.refreshDrawableState();
    }

    @Override
    public final void setContentView(int layoutResId) {
        if (mContent == null) {
            throw new RuntimeException("must call super.onCreate first!");
        }
        View.inflate(this, layoutResId, mContent);
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.btn_close) {
            onBackPressed();
        }
    }
}
