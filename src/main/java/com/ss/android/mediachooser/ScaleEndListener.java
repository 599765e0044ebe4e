/*
 * Chains two animations on the fragment's count view: when the animation this listener watches
 * ends, the ScaleAnimation stored at construction is started on countView. The start and repeat
 * callbacks do nothing.
 */
package com.ss.android.mediachooser;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ScaleEndListener implements Animation.AnimationListener {
	public static ChangeQuickRedirect changeQuickRedirect;

	final MediaChooserFragment fragment;
	/**
	 * The animation to run next; the parameter of onAnimationEnd has the same name but refers to
	 * the one that just finished.
	 */
	final ScaleAnimation animation;

	ScaleEndListener(MediaChooserFragment fragment, ScaleAnimation animation) {
		this.fragment = fragment;
		this.animation = animation;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 17907, new Class[]{Animation.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 17907, new Class[]{Animation.class}, Void.TYPE);
			return;
		}
		// this.animation is the stored follow-up, not the finished one passed in, so the second
		// scale starts only after the first has ended.
		fragment.countView.startAnimation(this.animation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
