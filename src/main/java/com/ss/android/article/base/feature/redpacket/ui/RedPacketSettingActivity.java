/*
 * Lets the user turn the red-packet task and award switches on and off. initSwitches loads both
 * switches from AppSwitchSettings, wires their listeners and records the task switch's starting
 * value; the award switch's guard can post a delayed message that handleMsg answers by unchecking
 * that switch. On back, if the task setting ended in a different state than it started, a local
 * broadcast with action "action_finish_mainactivity" names the tab to show.
 */
package com.ss.android.article.base.feature.redpacket.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.bytedance.common.utility.collection.WeakHandler2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.AppResourceIds;
import com.ss.android.article.base.app.setting.AppSwitchSettings;
import com.ss.android.common.ui.view.SwitchButton;
import com.ss.android.image.AsyncImageView;
import com.ss.android.newmedia.activity.BaseActivity;

public class RedPacketSettingActivity extends BaseActivity implements WeakHandler2.HandlerCallback {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Bound to the award_switch view and the award setting; package-private so both switch
     * listeners can change it.
     */
    SwitchButton taskSwitch;
    private SwitchButton settingSwitch;

    /**
     * Task setting value when the screen was built, compared in onBackPressed.
     */
    private boolean taskSwitchInitial;
    /**
     * Runs handleMsg on the main looper, so delayed messages from TaskSwitchGuardListener change
     * the view on the UI thread.
     */
    final WeakHandler2 handler = new WeakHandler2(Looper.getMainLooper(), this);

    @Override
    public void handleMsg(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, patchRedirect, false, 10437,
                new Class[]{Message.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, patchRedirect, false, 10437,
                    new Class[]{Message.class}, Void.TYPE);
            return;
        }
        switch (msg.what) {
            // Message 1 arrives 500 ms after the guard refuses to turn the award switch on, and
            // unchecks it only while the view is still valid.
            case 1:
                //恢复开关默认状态
                if (taskSwitch != null && isViewValid()) {
                    taskSwitch.setChecked(false);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 10438,
                new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, 10438,
                    new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setTitle(AppResourceIds.ArticleStringRes.task_setting_title);
        initSwitches();

        AsyncImageView switch1TopImage = findViewById(AppResourceIds.ArticleIdRes.award_switch_image);
        switch1TopImage.setUrl("http://cdn.example/promotion/img/award_switch_banner.png");

        AsyncImageView switch2TopImage = findViewById(AppResourceIds.ArticleIdRes.task_switch_image);
        switch2TopImage.setUrl("http://cdn.example/promotion/img/task_switch_banner.png");
    }

    private void initSwitches() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 10439,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 10439,
                    new Class[0], Void.TYPE);
            return;
        }
        taskSwitch = findViewById(AppResourceIds.ArticleIdRes.award_switch);
        taskSwitch.setChecked(AppSwitchSettings.getInstance().isRedPacketAwardSwitch());
        taskSwitch.setOnCheckStateChangeListener(new TaskSwitchGuardListener(this));

        settingSwitch = findViewById(AppResourceIds.ArticleIdRes.task_switch);
        settingSwitch.setChecked(AppSwitchSettings.getInstance().isRedPacketTaskSwitch());
        // Read once here; later changes from SettingSwitchListener do not alter this snapshot.
        taskSwitchInitial = AppSwitchSettings.getInstance().isRedPacketTaskSwitch();
        settingSwitch.setOnCheckStateChangeListener(new SettingSwitchListener(this));
    }

    @Override
    public int getLayout() {
        return AppResourceIds.ArticleLayoutRes.activity_red_packet_setting;
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 10440,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 10440,
                    new Class[0], Void.TYPE);
            return;
        }
        // Broadcasts only when the task setting changed: off at start and on now sends tab
        // "tab_task", the reverse sends "tab_stream"; no change sends nothing.
        if (taskSwitchInitial != AppSwitchSettings.getInstance().isRedPacketTaskSwitch()) {
            Intent intent = new Intent("action_finish_mainactivity");
            if (AppSwitchSettings.getInstance().isRedPacketTaskSwitch()) {
                intent.putExtra("tab", "tab_task");
            } else {
                intent.putExtra("tab", "tab_stream");
            }
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        // The default back handling runs after the broadcast in every case.
        super.onBackPressed();
    }
}
