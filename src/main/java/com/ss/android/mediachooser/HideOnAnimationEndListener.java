/*
 * Hides the fragment's count view once an animation finishes, by setting it to GONE in
 * onAnimationEnd. The start and repeat callbacks do nothing, so the view stays visible for the
 * whole run of the animation.
 */
package com.ss.android.mediachooser;

import android.view.View;
import android.view.animation.Animation;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HideOnAnimationEndListener implements Animation.AnimationListener {
	public static ChangeQuickRedirect changeQuickRedirect;

	final MediaChooserFragment fragment;

	HideOnAnimationEndListener(MediaChooserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 17908, new Class[]{Animation.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 17908, new Class[]{Animation.class}, Void.TYPE);
			return;
		}
		// GONE rather than INVISIBLE, so the count view also stops taking layout space.
		UIUtils2.setViewVisibility(fragment.countView, View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
