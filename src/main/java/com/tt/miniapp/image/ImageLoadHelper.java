/*
 * Loads an image URI into an ImageView with Picasso, either as is or after applying an optional
 * size and scale mode taken from an ImageConfig.
 */
package com.tt.miniapp.image;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.tt.miniapphost.image.ImageConfig;

public class ImageLoadHelper {

    public static void loadImage(Context context,
                                 ImageView imageView,
                                 Uri uri) {

        Picasso.with(context).load(uri).into(imageView);

    }

    public static void loadImageWithConfig(Context context,
                                           ImageView imageView,
                                           Uri uri,
                                           ImageConfig imageOptions) {

        // With null options the request goes through unchanged, the same as loadImage.
        RequestCreator rc = Picasso.with(context).load(uri);
        if(imageOptions != null) {
            // 设置长宽
            if(imageOptions.width > 0 && imageOptions.height > 0) {
                // Resizing happens only when both sides are positive; a zero or negative side
                // skips it altogether.
                rc.resize(imageOptions.width, imageOptions.height);
            }

            // An unknown or null scale type adds no transformation; TextUtils.equals handles null
            // without throwing.
            if(TextUtils.equals(imageOptions.scaleType, "centerCrop")) {
                rc.centerCrop();
            } else if(TextUtils.equals(imageOptions.scaleType, "centerInside")) {
                rc.centerInside();
            } else if(TextUtils.equals(imageOptions.scaleType, "fitCenter")) {
                rc.fit();
            }
        }

        // Loading is asynchronous, so the view is filled once Picasso finishes rather than before
        // this method returns.
        rc.into(imageView);

    }



}
