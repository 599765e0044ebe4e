/*
 * Shows the empty-task screen with the task-setting title and a visible right-hand button; tapping
 * that button logs an event, opens RedPacketSettingActivity and closes this screen through
 * EmptyTaskClickListener.
 */
package com.ss.android.article.base.feature.redpacket.ui;

import android.os.Bundle;
import android.view.View;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.AppResourceIds;
import com.ss.android.newmedia.activity.BaseActivity;

public class EmptyTaskActivity extends BaseActivity {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public int getLayout() {
        return AppResourceIds.ArticleLayoutRes.activity_empty_task;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 10417,
                new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, 10417,
                    new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // mRightBtn is inherited from BaseActivity and is only touched after super.onCreate, which
        // keeps the base setup ahead of the changes below.
        super.onCreate(savedInstanceState);

        setTitle(AppResourceIds.ArticleStringRes.task_setting_title);
        mRightBtn.setText(AppResourceIds.ArticleStringRes.setting_button_text);
        // The button is shown and recoloured here, and its click handler is attached below.
        UIUtils2.setViewVisibility(mRightBtn, View.VISIBLE);
        mRightBtn.setTextColor(getResources().getColor(AppResourceIds.ArticleColorRes.right_button_text_color));

        // The listener keeps this activity so it can use it to start the settings screen and then
        // finish it.
        mRightBtn.setOnClickListener(new EmptyTaskClickListener(this));
    }
}
