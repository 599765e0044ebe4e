/*
 * Animation update listener that ReportDialog.show attaches; on each frame it copies the
 * animator's current float value into the dim amount of the dialog's window.
 */
package com.ss.android.report;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DimAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

	public static ChangeQuickRedirect changeQuickRedirect;
	final ReportDialog dialog;

	DimAnimatorListener(ReportDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 20127, new Class[]{ValueAnimator.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 20127, new Class[]{ValueAnimator.class}, Void.TYPE);
			return;
		}
		// getWindow can return null, so a frame is skipped when there is no window; the values run
		// from 0.0 to 0.7, as set in show.
		if (dialog.getWindow() != null) {
			dialog.getWindow().setDimAmount((Float) animation.getAnimatedValue());
		}
	}
}
