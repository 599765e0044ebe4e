/*
 * Routes throttled clicks from the mine screen's close button, login button and gold area, which
 * MineFragment registers in initListeners. The clicked view is compared by identity with the
 * fragment's package-private view fields. Close finishes the activity. Login opens the game login
 * activity with entry 2 and a back flag. Gold shows a dialog that cannot be dismissed without a
 * button, and GoldDialogListener handles those buttons. Clicks on any other view do nothing.
 */
package com.ss.android.smallgame.mine.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.bytedance.router.SchemeRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.EventLogger;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.common.ThrottledClickListener;
import com.ss.android.widget.dialog.MessageDialog;

public class MineClickListener extends ThrottledClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MineFragment fragment;

    MineClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSingleClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 21359, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 21359, new Class[]{View.class}, Void.TYPE);
        } else {
            // Close also needs an attached activity; if the fragment is detached, a close click
            // matches none of the later branches and is ignored.
            if (view == this.fragment.closeView && this.fragment.getActivity() != null) {
                this.fragment.getActivity().finish();
            } else if (view == this.fragment.loginView) {
                SchemeRouter.buildRoute(this.fragment.getContext(), "//GameLoginActivity").withParam("extraEntry", 2).withParam("extraShowBackFlag", true).open();
            } else if (view == this.fragment.goldLayout) {
                MessageDialog dialog = new MessageDialog(this.fragment.getActivity());
                dialog.setMessage(this.fragment.getString(R.string.sg_gold_dialog_message));
                dialog.setCancelable(false);
                dialog.setConfirmText(this.fragment.getString(R.string.sg_gold_dialog_confirm));
                dialog.setCancelText(this.fragment.getString(R.string.sg_gold_dialog_cancel));
                // The listener keeps this object so that it can reach the fragment's activity when
                // confirm is pressed.
                dialog.setListener(new GoldDialogListener(this));
                dialog.show();
                EventLogger.logBundle("gold_add_show", (Bundle) null);
            }

        }
    }
}
