/*
 * Opens the camera from the chooser when the view it is set on is clicked. In multi-select mode
 * the fragment's checkSelectLimit(false) must pass first, and a failed check stops the click;
 * single-select mode opens the camera directly.
 */
package com.ss.android.mediachooser;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MultiSelectClickListener implements android.view.View.OnClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	final MediaChooserFragment fragment;

	MultiSelectClickListener(MediaChooserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17909, new Class[]{View.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17909, new Class[]{View.class}, Void.TYPE);
			return;
		}
		if (fragment.mediaChooserConfig.isMultiSelect()) {
			// Only the multi-select path checks the limit; the false argument is passed through as
			// is.
			if (!fragment.checkSelectLimit(false)) {
				return;
			}
		}
		fragment.openCamera();
	}
}
