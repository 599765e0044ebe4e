/*
 * Paints ImagePreviewActivity's backdrop black at an alpha that is recomputed on every frame of a
 * 0-to-1 animation. The alpha comes from the animated fraction or, during a drag dismissal, from
 * how far the fragment container has moved down.
 */
package com.ss.android.mediachooser.image;

import android.animation.ValueAnimator;
import android.graphics.Color;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  public static ChangeQuickRedirect patchRedirect;
  final boolean fadeIn;
  final boolean dismissByDrag;
  final ImagePreviewActivity activity;

  FadeUpdateListener(ImagePreviewActivity activity, boolean fadeIn, boolean dismissByDrag) {
    this.activity = activity;
    this.fadeIn = fadeIn;
    this.dismissByDrag = dismissByDrag;
  }

  @Override public void onAnimationUpdate(ValueAnimator animation) {
    if (PatchProxy.isSupport(new Object[] { animation }, this, patchRedirect, false, 18078,
        new Class[] { ValueAnimator.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { animation }, this, patchRedirect, false, 18078,
          new Class[] { ValueAnimator.class }, Void.TYPE);
      return;
    }
    // Fading in follows the fraction, and fading out inverts it, so 0.3 gives 0.7.
    float ratio = fadeIn ? (float) animation.getAnimatedValue()
        : (1.0f - (float) animation.getAnimatedValue());
    if (dismissByDrag) {
      // Drag mode ignores the animation value: a top of 200 in a height of 1000 gives 0.8.
      ratio = 1.0f - (activity.fragmentContainer.getTop() * 1.0f) / activity.fragmentContainer
          .getHeight();
    }
    // Alpha is capped at half of 255, so ratio 1 gives 127 and ratio 0.8 gives 102.
    int alpha = (int) (ratio * 255 * 0.5f);
    activity.backgroundLayout.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
  }
}
