/*
 * Handles the right-button tap on EmptyTaskActivity: logs "task_setting_click", opens the
 * red-packet settings screen and finishes the empty-task screen so back does not return to it.
 */
package com.ss.android.article.base.feature.redpacket.ui;

import android.content.Intent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.EventLogger;

public class EmptyTaskClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Activity that created this listener; it is the launch context and is finished after the
     * launch.
     */
    final EmptyTaskActivity activity;

    EmptyTaskClickListener(EmptyTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 10418,
                new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 10418,
                    new Class[]{View.class}, Void.TYPE);
            return;
        }
        EventLogger.onEvent("task_setting_click");
        Intent intent = new Intent(activity, RedPacketSettingActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
