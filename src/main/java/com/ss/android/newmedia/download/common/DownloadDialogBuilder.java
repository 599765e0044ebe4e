/*
 * Implements IDownloadDialogBuilder by forwarding each setter to a ThemedAlertDialog.Builder
 * obtained from NightModeHelper for the given context. Each setter returns this, so calls can be
 * chained. create builds the themed dialog and wraps it in a DialogHandle, which callers get back
 * as an IDownloadDialog. Setters skip the forwarding when the inner builder is null, and the chain
 * still continues. Everything has to be set before create, since the returned handle exposes only
 * show and isShowing.
 */
package com.ss.android.newmedia.download.common;

import android.content.Context;
import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.dialog.ThemedAlertDialog;
import com.ss.android.common.download.IDownloadDialog;
import com.ss.android.common.download.IDownloadDialogBuilder;
import com.ss.android.theme.NightModeHelper;

public class DownloadDialogBuilder implements IDownloadDialogBuilder {
	
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Created once in the constructor. Every setter accumulates into it, so one instance describes
	 * one dialog's content and buttons.
	 */
	private ThemedAlertDialog.Builder dialogBuilder;
	
	public DownloadDialogBuilder(Context context) {
		// The builder comes from NightModeHelper rather than being constructed here, so its
		// styling is decided there rather than in this class.
		dialogBuilder = NightModeHelper.createDialogBuilder(context);
	}

	@Override
	public IDownloadDialogBuilder setTitle(int titleId) {
		if (PatchProxy.isSupport(new Object[] { Integer.valueOf(titleId) }, this, changeQuickRedirect, false, 19183,
				new Class[] { Integer.TYPE }, IDownloadDialogBuilder.class)) {
			return (IDownloadDialogBuilder) PatchProxy.accessDispatch(new Object[] { Integer.valueOf(titleId) }, this, changeQuickRedirect,
					false, 19183, new Class[] { Integer.TYPE }, IDownloadDialogBuilder.class);
		}
		
		// Title and button labels are passed as resource ids, while the message is passed as a
		// plain string.
		if(dialogBuilder!=null)
			dialogBuilder.setTitle(titleId);
		return this;
	}

	@Override
	public IDownloadDialogBuilder setMessage(String message) {
		if (PatchProxy.isSupport(new Object[] { message }, this, changeQuickRedirect, false, 19184,
				new Class[] { String.class }, IDownloadDialogBuilder.class)) {
			return (IDownloadDialogBuilder) PatchProxy.accessDispatch(new Object[] { message }, this, changeQuickRedirect, false, 19184,
					new Class[] { String.class }, IDownloadDialogBuilder.class);
		}
		if(dialogBuilder!=null)
			dialogBuilder.setMessage(message);
		return this;
	}

	@Override
	public IDownloadDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
		if (PatchProxy.isSupport(new Object[] { Integer.valueOf(textId), listener }, this, changeQuickRedirect, false, 19185,
				new Class[] { Integer.TYPE, DialogInterface.OnClickListener.class }, IDownloadDialogBuilder.class)) {
			return (IDownloadDialogBuilder) PatchProxy.accessDispatch(new Object[] { Integer.valueOf(textId), listener }, this,
					changeQuickRedirect, false, 19185, new Class[] { Integer.TYPE, DialogInterface.OnClickListener.class }, IDownloadDialogBuilder.class);
		}
		// The listener is handed through as given, so what happens on a click, or with a null
		// listener, is left to the themed builder.
		if(dialogBuilder!=null)
			dialogBuilder.setPositiveButton(textId, listener);
		return this;
	}

	@Override
	public IDownloadDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
		if (PatchProxy.isSupport(new Object[] { Integer.valueOf(textId), listener }, this, changeQuickRedirect, false, 19186,
				new Class[] { Integer.TYPE, DialogInterface.OnClickListener.class }, IDownloadDialogBuilder.class)) {
			return (IDownloadDialogBuilder) PatchProxy.accessDispatch(new Object[] { Integer.valueOf(textId), listener }, this,
					changeQuickRedirect, false, 19186, new Class[] { Integer.TYPE, DialogInterface.OnClickListener.class }, IDownloadDialogBuilder.class);
		}
		if(dialogBuilder!=null)
			dialogBuilder.setNegativeButton(textId, listener);
		return this;
	}

	@Override
	public IDownloadDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
		if (PatchProxy.isSupport(new Object[] { listener }, this, changeQuickRedirect, false, 19187,
				new Class[] { DialogInterface.OnCancelListener.class }, IDownloadDialogBuilder.class)) {
			return (IDownloadDialogBuilder) PatchProxy.accessDispatch(new Object[] { listener }, this, changeQuickRedirect, false, 19187,
					new Class[] { DialogInterface.OnCancelListener.class }, IDownloadDialogBuilder.class);
		}
		if(dialogBuilder!=null)
			dialogBuilder.setOnCancelListener(listener);
		return this;
	}

	@Override
	public IDownloadDialog create() {
		
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19188, new Class[0], IDownloadDialog.class)) {
			return (IDownloadDialog) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19188, new Class[0],
					IDownloadDialog.class);
		}
		// Whatever dialog the builder returns is wrapped in a new DialogHandle; the handle holds
		// no state besides that dialog.
		ThemedAlertDialog dialog = dialogBuilder.create();
		return new DialogHandle(dialog);
	}
}
