/*
 * Static front end for image loading over Picasso and the Fresco drawee views. init must run
 * first: it stores the application context, starts Fresco, and installs an HTTP response cache
 * sized by calculateCacheSize. It also registers a Picasso singleton whose request transformer
 * rewrites app-host urls; the initialized flag makes later calls only log. The other methods build
 * Picasso requests from an Image, prefetch or load urls through Picasso.with, or put a sized
 * request on a drawee view through the FrescoInitializer builder. Most methods first let
 * PatchProxy take the call.
 */
package com.ss.android.image;

import android.content.Context;
import android.net.http.HttpResponseCache;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.Target;
import com.squareup.picasso.UrlConnectionDownloader;
import com.ss.android.image.drawee.FrescoInitializer;
import com.ss.android.image.drawee.PicassoDraweeBuilder;

import java.io.File;

import com.ss.android.common.util.HostSetting;

public class ImageLoader {
    /**
     * Set at the end of the first init call, even when its setup threw.
     */
    public static boolean initialized = false;
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Stored by init, and null until init runs.
     */
    static Context appContext;

    /**
     * Same as prefetchWithTag with no tag.
     */
    public static void prefetch(Uri uri, Context context) {
        if (PatchProxy.isSupport(new Object[]{uri, context}, null, patchRedirect, true, 17638, new Class[]{Uri.class, Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uri, context}, null, patchRedirect, true, 17638, new Class[]{Uri.class, Context.class}, Void.TYPE);
        } else {
            prefetchWithTag(uri, context, null);
        }
    }

    /**
     * Loads the uri into Picasso's caches without showing it. A non-null o becomes the request
     * tag, so related requests can be grouped under it; a null o loads untagged.
     */
    public static void prefetchWithTag(Uri uri, Context context, Object o) {
        if (PatchProxy.isSupport(new Object[]{uri, context, o}, null, patchRedirect, true, 17639, new Class[]{Uri.class, Context.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uri, context, o}, null, patchRedirect, true, 17639, new Class[]{Uri.class, Context.class, Object.class}, Void.TYPE);
        } else {
            if (o != null) {
                Picasso.with(context).load(uri).tag(o).fetch();
            } else {
                Picasso.with(context).load(uri).fetch();
            }
        }
    }

    public static void loadInto(Context context, Uri uri, Target target) {
        if (PatchProxy.isSupport(new Object[]{context, uri, target}, null, patchRedirect, true, 17640, new Class[]{Context.class, Uri.class, Target.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, uri, target}, null, patchRedirect, true, 17640, new Class[]{Context.class, Uri.class, Target.class}, Void.TYPE);
        } else {
            Picasso.with(context).load(uri).into(target);
        }
    }

    /**
     * Each request is tagged with the Image through ImageUtils.tag. A null image gives an empty
     * array. With no url_list, the single request uses url, or local_uri when url is empty.
     * Otherwise there is one request per url_list entry, in list order.
     */
    public static Request[] buildRequests(Image image) {
        if (PatchProxy.isSupport(new Object[]{image}, null, patchRedirect, true, 17641, new Class[]{Image.class}, Request[].class)) {
            return (Request[]) PatchProxy.accessDispatch(new Object[]{image}, null, patchRedirect, true, 17641, new Class[]{Image.class}, Request[].class);
        }
        Logger.debug("jsmith----", "image---0");
        if (image == null) {
            return new Request[0];
        }
        Logger.debug("jsmith----", "image---" + (image.url_list != null ? image.url_list.size() : 0));
        if (image.url_list == null || image.url_list.isEmpty()) {
            Uri cacheKey = Uri.parse(TextUtils.isEmpty(image.url) ? image.local_uri : image.url);
            return new Request[]{ImageUtils.tag(new Request.Builder(cacheKey).build(), image)};
        }
        Request[] requests = new Request[image.url_list.size()];
        for (int i = 0; i < image.url_list.size(); i++) {
            requests[i] = ImageUtils.tag(new Request.Builder(Uri.parse(image.url_list.get(i).url)).build(), image);
        }
        return requests;
    }

    /**
     * Does nothing unless the view is non-null, the url is non-empty and both sizes are positive.
     * The view's current controller is handed to the builder as the old controller for the new
     * one.
     */
    public static void setSizedImage(SimpleDraweeView view, String url, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{view, url, new Integer(width), new Integer(height)}, null, patchRedirect, true, 17643, new Class[]{SimpleDraweeView.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, url, new Integer(width), new Integer(height)}, null, patchRedirect, true, 17643, new Class[]{SimpleDraweeView.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (view != null && !StringUtils.isEmpty(url) && width > 0 && height > 0) {
            final Request request = new Request.Builder(Uri.parse(url)).resize(width, height).build();
            DraweeController controller = ((PicassoDraweeBuilder) ((PicassoDraweeBuilder) FrescoInitializer.getBuilder()
                    .setImageRequest(request))
                    .setOldController(view.getController()))
                    .build();

            view.setController(controller);
        }
    }

    /**
     * @return whether image of uri is cached
     */
    public static boolean isCached(Uri uri) {
        // Uses only the memory check in ImageUtils; a null uri gives false.
        if (PatchProxy.isSupport(new Object[]{uri}, null, patchRedirect, true, 17644, new Class[]{Uri.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{uri}, null, patchRedirect, true, 17644, new Class[]{Uri.class}, Boolean.TYPE)).booleanValue();
        } else
            return uri != null && ImageUtils.isInMemoryCache(new Request.Builder(uri).build());
    }

    /**
     * Returns null unless PatchProxy takes the call, so callers must handle a null file.
     */
    public static File getCacheFile(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, patchRedirect, true, 17645, new Class[]{Uri.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{uri}, null, patchRedirect, true, 17645, new Class[]{Uri.class}, File.class);
        }
        // Picasso 2.5.2 keeps its disk cache as an HTTP response cache, with no file per image.
        return null;
    }

    /**
     * Any Throwable during setup is printed and swallowed, and initialized is still set, so
     * whatever part of the setup finished is kept.
     */
    public static void init(Context context, boolean smartMode) {
        if (PatchProxy.isSupport(new Object[]{context, new Byte(smartMode ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, 17649, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Byte(smartMode ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, 17649, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (initialized) {
            Logger.debug("FrescoUtils", "Fresco already init");
        } else {
            try {
                // Assigned before anything else so appContext is set even if a later step throws.
                appContext = context;
                FrescoInitializer.init(context, null);
                Picasso.Builder builder = new Picasso.Builder(context);
                // The cache folder sits under the app's directory on external storage and is
                // created if missing.
                String cacheDir = Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + context.getPackageName() + "/cache/";
                File file = new File(cacheDir, "picasso-cache");
                if (!file.exists())
                    file.mkdirs();
                // The downloader uses the HTTP response cache installed here.
                if (HttpResponseCache.getInstalled() == null) {
                    // An already installed cache is kept as it is, and its size is not
                    // recalculated.
                    HttpResponseCache.install(file, calculateCacheSize(file));
                }
                builder.downloader(new UrlConnectionDownloader(context));
                // Image urls of the app's hosts are fetched from the app's server.
                builder.requestTransformer(new Picasso.RequestTransformer() {
                    @Override
                    public Request transformRequest(Request request) {
                        // Requests with no uri, or whose host is not an app host, pass through
                        // unchanged.
                        if (request.uri == null || !HostSetting.isAppHost(HostSetting.hostOf(request.uri.toString()))) {
                            return request;
                        }
                        return request.buildUpon().setUri(Uri.parse(HostSetting.rewrite(request.uri.toString()))).build();
                    }
                });
                // From here on, Picasso.with in the methods of this class returns this configured
                // instance.
                Picasso.setSingletonInstance(builder.build());
            } catch (Throwable t) {
                t.printStackTrace();
            }
            initialized = true;
        }
    }

    // 2% of the volume holding the cache, kept between 10 MB and 100 MB
    static long calculateCacheSize(File file) {
        if (PatchProxy.isSupport(new Object[]{file}, null, patchRedirect, true, 17650, new Class[]{File.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{file}, null, patchRedirect, true, 17650, new Class[]{File.class}, Long.TYPE)).longValue();
        }
        // Starts at the 10 MB floor, which stands when StatFs rejects the path.
        long size = 10485760;
        try {
            StatFs statFs = new StatFs(file.getAbsolutePath());
            // Block count times block size is the volume's total size, not its free space.
            long available = ((long) statFs.getBlockCount()) * ((long) statFs.getBlockSize());
            size = available / 50;
        } catch (IllegalArgumentException e) {
        }
        // Example: a 32 GB volume gives 640 MB, clamped to 100 MB; a 256 MB volume gives about 5
        // MB, raised to 10 MB.
        return Math.max(Math.min(size, 104857600), 10485760);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Loads the url into the view (the share panel's remote icons); an empty url leaves the view
     * as it is.
     */
    public void loadImage(android.widget.ImageView view, String url) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Uses the Picasso instance for the view's context, which after init is the configured
        // singleton.
        Picasso.with(view.getContext()).load(url).into(view);
    }
}
