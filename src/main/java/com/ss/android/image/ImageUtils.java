package com.ss.android.image;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestCreator;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Turns Images into Picasso requests for the drawee views, and remembers which Image each
 * request was built for (the data source needs it to tell GIFs apart).
 */
public final class ImageUtils {
    private static final Map<Request, Image> REQUEST_IMAGES = Collections.synchronizedMap(new WeakHashMap<Request, Image>());

    private ImageUtils() {
    }

    /** One request per candidate url of the image, best first. */
    public static Request[] toImageRequests(Image image) {
        return ImageLoader.buildRequests(image);
    }

    /** Records that the request was built for the image; returns the request. */
    public static Request tag(Request request, Image image) {
        if (request != null && image != null) {
            REQUEST_IMAGES.put(request, image);
        }
        return request;
    }

    /** The image the request was built for, or null. */
    public static Image imageOf(Request request) {
        return request == null ? null : REQUEST_IMAGES.get(request);
    }

    /**
     * Picasso 2.5.2 offers no public look-up of its memory cache, so no request counts as
     * cached; cache-only passes fall through to a normal load.
     */
    public static boolean isInMemoryCache(Request request) {
        return false;
    }

    /** A Picasso load of the request's uri (or resource) with the request's size and crop. */
    public static RequestCreator load(Context context, Request request) {
        Picasso picasso = Picasso.with(context);
        RequestCreator creator = request.uri != null ? picasso.load(request.uri) : picasso.load(request.resourceId);
        if (request.hasSize()) {
            creator.resize(request.targetWidth, request.targetHeight);
            if (request.centerCrop) {
                creator.centerCrop();
            } else if (request.centerInside) {
                creator.centerInside();
            }
            if (request.onlyScaleDown) {
                creator.onlyScaleDown();
            }
        }
        return creator;
    }
}
