/*
 * Click handler for the header and debug controls of the settings screen. Tapping the header
 * closes the activity. Tapping the debug button reads a domain from the debug input field and, if
 * it is non-empty, initializes VerifyAppLogHelper, then saves and applies that domain and shows a
 * success toast. Clicks on any other view do nothing.
 */
package com.ss.android.smallgame.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.module.verify_applog.VerifyAppLogHelper;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.common.ThrottledClickListener;

public class SettingClickListener extends ThrottledClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    final SGSettingActivity activity;

    SettingClickListener(SGSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 21438, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 21438, new Class[]{View.class}, Void.TYPE);
            return;
        }
        if (v == activity.headerView) {
            activity.finish();
        } else if (v == activity.debugButton) {

            final String inputTtNetDomain = activity.debugInput.getText().toString();
            // An empty field only shows the empty-input tip; no domain is saved or applied.
            if (TextUtils.isEmpty(inputTtNetDomain)) {
                ToastUtils.showToastRes(activity, R.string.sg_inputEmptyTip);
                return;
            }
            // Initialization runs before saveDomain and applyDomain on every such click, using the
            // application context rather than the activity.
            VerifyAppLogHelper.init(AppContext.getInstance().getContext(),"",true);
            VerifyAppLogHelper.saveDomain((Context) activity,inputTtNetDomain);
            VerifyAppLogHelper.applyDomain(activity,inputTtNetDomain);
            ToastUtils.showToastRes(activity, R.string.sg_setSuccessTip);

        }
    }
}
