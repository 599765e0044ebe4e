/*
 * Receives the image-load callbacks for one bucket row's thumbnail controller, which
 * AlbumBucketAdapter.onBindViewHolder creates anew on each bind. Only onFailure changes anything:
 * it swaps in the image_load_failed drawable, while final and intermediate results are cast to
 * Drawable and passed to showFinalImage and showIntermediateImage, whose bodies are empty.
 */
package com.ss.android.mediachooser.album;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.controller.ControllerListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.mediachooser.R;

public class AlbumImageListener implements ControllerListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final AlbumBucketAdapter adapter;
    /**
     * Row whose thumbView receives the failure drawable; it is fixed at construction, so it is the
     * holder that was being bound when the load started.
     */
    final AlbumBucketAdapter.BucketViewHolder holder;

    AlbumImageListener(AlbumBucketAdapter adapter, AlbumBucketAdapter.BucketViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void showIntermediateImage(String id, Drawable drawable) {
    }

    public void showFinalImage(String id, Drawable drawable, Animatable animatable) {
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        // The cast expects the controller to report a Drawable as imageInfo; any other type throws
        // ClassCastException here.
        showFinalImage(id, (Drawable) imageInfo, animatable);
    }

    @Override
    public void onIntermediateImageSet(String id, Object imageInfo) {
        showIntermediateImage(id, (Drawable) imageInfo);
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{id, throwable}, this, changeQuickRedirect, false, 17987, new Class[]{String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{id, throwable}, this, changeQuickRedirect, false, 17987, new Class[]{String.class, Throwable.class}, Void.TYPE);
        } else {
            // The drawable is looked up through the thumbnail view's own Resources, so the
            // listener needs no Context beyond the held row.
            this.holder.thumbView.setImageDrawable(this.holder.thumbView.getResources().getDrawable(R.drawable.image_load_failed));
        }
    }

    @Override
    public void onRelease(String id) {
    }
}
