package com.tt.miniapp.image;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.ai;
import com.tt.miniapphost.d.a;

public class ImageLoadHelper {

    public static void loadImage(Context context,
                                 ImageView imageView,
                                 Uri uri) {

        Picasso p = Picasso.a(context);
        ai rc = p.a(uri);
        rc.a(imageView);

    }

    public static void loadImageWithConfig(Context context,
                                           ImageView imageView,
                                           Uri uri,
                                           a imageOptions) {

        Picasso p = Picasso.a(context);
        ai rc = p.a(uri);
        // A null options object loads the image unchanged.
        if(imageOptions != null) {
            // 设置长宽
            if(imageOptions.a > 0 && imageOptions.b > 0) {
                rc.a(imageOptions.a, imageOptions.b);
            }

            // Only these three exact strings change the request; any other value, empty or null,
            // leaves it as it is.
            if(TextUtils.equals(imageOptions.c, "centerCrop")) {
                rc.c();
            } else if(TextUtils.equals(imageOptions.c, "centerInside")) {
                rc.d();
            } else if(TextUtils.equals(imageOptions.c, "fitCenter")) {
                rc.a();
            }
        }

        rc.a(imageView);

    }



}
