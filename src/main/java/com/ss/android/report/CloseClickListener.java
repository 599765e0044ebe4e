/*
 * Click listener that ReportDialog.bindClickListeners attaches to the cancel view; each click
 * calls ReportDialog.onCloseClick, which dismisses the dialog.
 */
package com.ss.android.report;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CloseClickListener implements View.OnClickListener {

	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * The dialog this listener closes; it is fixed at construction.
	 */
	private final ReportDialog dialog;

	CloseClickListener(ReportDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 20124, new Class[]{View.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 20124, new Class[]{View.class}, Void.TYPE);
			return;
		}
		dialog.onCloseClick(v);
	}
}
