/*
 * Closes the media chooser when the view it is set on is clicked, by calling finishWithResult on
 * the owning fragment.
 */
package com.ss.android.mediachooser;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DismissClickListener implements android.view.View.OnClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;

	final MediaChooserFragment fragment;

	DismissClickListener(MediaChooserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 17906, new Class[]{View.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 17906, new Class[]{View.class}, Void.TYPE);
			return;
		}
		// The fragment decides what result is returned; this listener only triggers it.
		fragment.finishWithResult();
	}
}
