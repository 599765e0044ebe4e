/*
 * Serves as the drawee hierarchy of one pager page but draws nothing itself; it turns the image
 * pipeline's callbacks into changes on that page's PhotoViewHolder. Progress moves the progress
 * bar, and a complete image reveals photoView and hides the bar and placeholder. A failure hides
 * both the photo and the bar. Both final outcomes are reported with the page position to the
 * adapter's loadListener when one is set.
 */
package com.ss.android.mediachooser.image;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.facebook.drawee.interfaces.SettableDraweeHierarchy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.mediachooser.R;

public class PhotoLoadListener implements SettableDraweeHierarchy {
  public static ChangeQuickRedirect patchRedirect;
  /**
   * The adapter's loadListener is read at callback time, so a listener set after the load started
   * is still notified.
   */
  final ImagePagerAdapter adapter;
  final ImagePagerAdapter.PhotoViewHolder holder;
  final int position;

  PhotoLoadListener(ImagePagerAdapter adapter, ImagePagerAdapter.PhotoViewHolder holder, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }

  @Override public Drawable getTopLevelDrawable() {
    if (PatchProxy.isSupport(new Object[] {}, this, patchRedirect, false, 18072, new Class[] {}, Drawable.class)) {
      return (Drawable) PatchProxy.accessDispatch(new Object[] {}, this, patchRedirect, false, 18072, new Class[] {}, Drawable.class);
    } else {
      // Loads a fresh placeholder drawable from resources on each call.
      return holder.photoView.getResources().getDrawable(R.drawable.preview_placeholder);
    }
  }

  @Override public void reset() {
    if (PatchProxy.isSupport(new Object[] {}, this, patchRedirect, false, 18068, new Class[] {}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] {}, this, patchRedirect, false, 18068, new Class[] {}, Void.TYPE);
    } else {
      // Only the image is cleared; visibility and the progress bar keep their state.
      holder.photoView.setImageDrawable(null);
    }
  }

  @Override public void setImage(Drawable drawable, float progress, boolean immediate) {
    if (PatchProxy.isSupport(new Object[] { drawable, new Float(progress), new Byte(immediate ? (byte) 1 : (byte) 0) }, this, patchRedirect, false, 18069, new Class[] { Drawable.class, Float.TYPE, Boolean.TYPE }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { drawable, new Float(progress), new Byte(immediate ? (byte) 1 : (byte) 0) }, this, patchRedirect, false, 18069, new Class[] { Drawable.class, Float.TYPE, Boolean.TYPE }, Void.TYPE);
    } else {
      // A null drawable counts as a failure and is reported without a cause.
      if (drawable == null) {
        setFailure((Throwable) null);
      } else if (progress < 1.0f) {
        setProgress(progress, immediate);
      } else {
        if (drawable instanceof BitmapDrawable) {
          // Bitmap drawables are unwrapped so the view receives the bitmap itself.
          holder.photoView.setImageBitmap(((BitmapDrawable) drawable).getBitmap());
        } else {
          holder.photoView.setImageDrawable(drawable);
        }
        holder.photoView.setVisibility(View.VISIBLE);
        holder.placeholderView.setVisibility(View.GONE);
        holder.progressBar.setProgress(1.0f);
        holder.progressBar.setVisibility(View.GONE);
        if (adapter.loadListener != null) {
          adapter.loadListener.onLoadStateChanged(position, true);
        }
      }
    }
  }

  @Override public void setProgress(float progress, boolean immediate) {
    if (PatchProxy.isSupport(new Object[] { new Float(progress), new Byte(immediate ? (byte) 1 : (byte) 0) }, this, patchRedirect, false, 18070, new Class[] { Float.TYPE, Boolean.TYPE }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { new Float(progress), new Byte(immediate ? (byte) 1 : (byte) 0) }, this, patchRedirect, false, 18070, new Class[] { Float.TYPE, Boolean.TYPE }, Void.TYPE);
    } else {
      holder.progressBar.setProgress(progress);
    }
  }

  @Override public void setControllerOverlay(Drawable drawable) {
  }

  @Override public void setFailure(Throwable throwable) {
    if (PatchProxy.isSupport(new Object[] { throwable }, this, patchRedirect, false, 18071, new Class[] { Throwable.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { throwable }, this, patchRedirect, false, 18071, new Class[] { Throwable.class }, Void.TYPE);
    } else {
      // The placeholder view is left as it is; only the photo and the progress bar are hidden.
      holder.photoView.setVisibility(View.INVISIBLE);
      holder.progressBar.setVisibility(View.GONE);
      if (adapter.loadListener != null) {
        adapter.loadListener.onLoadStateChanged(position, false);
      }
    }
  }

  /**
   * Retry calls leave the page unchanged; only setFailure hides the views.
   */
  @Override public void setRetry(Throwable throwable) {
  }
}
