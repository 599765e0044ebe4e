// Stand-in for Fresco (com.facebook.fresco drawee 0.x, support-library era, native image pipeline);
// a small pure-Java drawee whose images come from the app's Picasso-backed data sources.
package com.facebook.drawee.interfaces;

import android.graphics.drawable.Drawable;

public interface SettableDraweeHierarchy extends DraweeHierarchy {
    void reset();

    void setImage(Drawable drawable, float progress, boolean immediate);

    void setProgress(float progress, boolean immediate);

    void setFailure(Throwable throwable);

    void setRetry(Throwable throwable);

    void setControllerOverlay(Drawable drawable);
}
