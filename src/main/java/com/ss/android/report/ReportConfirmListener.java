/*
 * Confirm handler for the MessageDialog opened for a type-1 report item. On confirm it sends a
 * report with the dialog's user id, the item's id and the item's description as content. Cancel
 * does nothing.
 */
package com.ss.android.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.widget.dialog.MessageDialog;

public class ReportConfirmListener implements MessageDialog.ConfirmListener {

	public static ChangeQuickRedirect changeQuickRedirect;
	final ReportItemListener itemListener;
	final ReportItemBean item;

	ReportConfirmListener(ReportItemListener itemListener, ReportItemBean item) {
		this.itemListener = itemListener;
		this.item = item;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onConfirm() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20126, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20126, new Class[0], Void.TYPE);
			return;
		}
		// The user id is reached through the item listener's dialog, so this listener needs no
		// direct reference to ReportDialog.
		ReportHelper.reportItem(itemListener.dialog.userId,item.getId(),item.getDesc());
	}
}
