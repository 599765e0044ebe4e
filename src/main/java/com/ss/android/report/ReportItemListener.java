/*
 * Handles a picked report item. It dismisses the report dialog first, then chooses a path by item
 * type: type 1 opens a MessageDialog that shows the report_hint text followed by the item
 * description, and ReportConfirmListener sends the report on confirm. Any other type starts an
 * activity through the implicit "report_activity" action, with the item id and the reported user
 * id as extras.
 */
package com.ss.android.report;

import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.AppResourceIds;
import com.ss.android.widget.dialog.MessageDialog;

public class ReportItemListener implements ReportDialog.OnReportItemSelectedListener {

	public static ChangeQuickRedirect changeQuickRedirect;
	final ReportDialog dialog;

	ReportItemListener(ReportDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemSelected(ReportItemBean bean) {
		if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 20125, new Class[]{ReportItemBean.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, false, 20125, new Class[]{ReportItemBean.class}, Void.TYPE);
			return;
		}
		// The report dialog closes before the follow-up dialog or activity is shown.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		if (bean.getType() == 1) {
			MessageDialog confirmDialog = new MessageDialog(dialog.activity);
			// Example: with a hint string "H" and description "D", the message reads "HD", because
			// nothing is inserted between them.
			confirmDialog.setMessage(dialog.activity.getString(AppResourceIds.ArticleStringRes.report_hint) + bean.getDesc());
			confirmDialog.setListener(new ReportConfirmListener(this, bean));
			confirmDialog.show();
		} else {
			Intent intent = new Intent();
			intent.setAction("report_activity");
			intent.putExtra("type", bean.getId());
			intent.putExtra("userId", dialog.userId);
			// A component must handle the "report_activity" action; its extras are "type" (the
			// item id, an int) and "userId" (a long).
			dialog.getContext().startActivity(intent);
		}
	}
}
