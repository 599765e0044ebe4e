/*
 * Adapts a ThemedAlertDialog to the IDownloadDialog interface so download code can show and query
 * a dialog through that interface alone. A null dialog is tolerated: show does nothing and
 * isShowing reports false.
 */
package com.ss.android.newmedia.download.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.dialog.ThemedAlertDialog;
import com.ss.android.common.download.IDownloadDialog;

public class DialogHandle implements IDownloadDialog {

	public static ChangeQuickRedirect changeQuickRedirect;
	
	/**
	 * Supplied by DownloadDialogBuilder.create, which wraps each dialog it builds in one of these
	 * handles.
	 */
	private ThemedAlertDialog dialog;
	
	public DialogHandle(ThemedAlertDialog dialog)
	{
		this.dialog = dialog; 
	}
	
	@Override
	public void show() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19180, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19180, new Class[0], Void.TYPE);
			return;
		}
		if(dialog!=null)
			dialog.show();

	}

	@Override
	public boolean isShowing() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19182, new Class[0], Boolean.TYPE)) {
			return ((Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19182, new Class[0], Boolean.TYPE)).booleanValue();
		}
		return dialog!=null && dialog.isShowing();
	}
}
