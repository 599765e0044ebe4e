// Stand-in for Fresco (com.facebook.fresco drawee 0.x, support-library era, native image pipeline);
// a small pure-Java drawee whose images come from the app's Picasso-backed data sources.
package com.facebook.drawee.interfaces;

import android.net.Uri;

public interface SimpleDraweeControllerBuilder {
    SimpleDraweeControllerBuilder setCallerContext(Object callerContext);

    SimpleDraweeControllerBuilder setUri(Uri uri);

    SimpleDraweeControllerBuilder setUri(String uriString);

    SimpleDraweeControllerBuilder setOldController(DraweeController oldController);

    DraweeController build();
}
