/*
 * Lazily builds one shared loader that turns downloaded image files into GIF drawables and hands
 * them to callers through listeners. getInstance must run first, because it sets the static
 * context and cache config that loadImage and hasCache check before doing anything. loadImage
 * makes an off-screen ImageView, stores the listener under the image key and starts bindImage.
 * onLoadFinished then looks up that listener, passes it a GifDrawable or an error, and drops it.
 * Each method first asks PatchProxy whether a redirect applies and, if so, returns the redirect's
 * result instead of running its own body.
 */
package com.ss.android.image.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.baselib.network.http.util.HttpTaskInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.image.ImageCacheConfig;
import com.ss.android.image.model.ImageInfo;

import java.util.LinkedHashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;

public class ImageLoader extends AbstractImageLoader {
	public static ChangeQuickRedirect changeQuickRedirect;
	
	public static volatile ImageLoader instance;
	
	private static Context appContext;
	private static HttpTaskInfo httpClient;
	private static ImageCacheConfig cacheConfig;
	
	// Listeners waiting for a load result, keyed by image key
	private Map<String, ImageLoadListener> pendingListeners = new LinkedHashMap<String, ImageLoadListener>();
	
	public static ImageLoader getInstance(Context context) {
		if (PatchProxy.isSupport(new Object[] { context }, null, changeQuickRedirect, true, 17728, new Class[] { Context.class }, ImageLoader.class)) {
			return (ImageLoader) PatchProxy.accessDispatch(new Object[] { context }, null, changeQuickRedirect, true, 17728, new Class[] {
					Context.class }, ImageLoader.class);
		} else {
			if (instance == null) {
				synchronized (ImageLoader.class) {
					// The second null check under the lock stops two threads from both building
					// the singleton. Only the first caller's application context is kept.
					if (instance == null) {
						Context applicationContext = context.getApplicationContext();
						// getApplicationContext can return null, for example on some test
						// contexts, so the given context is used as a fallback.
						appContext = applicationContext != null ? applicationContext : context;
						
						httpClient = new HttpTaskInfo();
						cacheConfig = new ImageCacheConfig(appContext);
						
						// The screen width in pixels caps the decode width passed to the base
						// loader.
						int maxWidth = context.getResources().getDisplayMetrics().widthPixels;
						
						instance = new ImageLoader(appContext, httpClient, 4, 8, 2, cacheConfig,
								maxWidth, -1, 0);
					}
				}
			}
			
			return instance;
		}
	}
	
	private ImageLoader(Context context, HttpTaskInfo httpClient, int concurrentTaskCount,
						int initThreadCount, int maxHttpRetryCount,
						ImageCacheConfig cacheConfig, int maxDecodeWidth, int maxDecodeHeight,
						int maxBigBitmapTotalFactor) {
		super(context, httpClient, concurrentTaskCount, initThreadCount, maxHttpRetryCount,
				cacheConfig, maxDecodeWidth, maxDecodeHeight, maxBigBitmapTotalFactor, true);
	}
	
	@Override
	public boolean isGifSupported() {
		return true;
	}
	
	public ImageView loadImage(ImageInfo imageInfo, ImageLoadListener callBack) {
		if (PatchProxy.isSupport(new Object[] { imageInfo, callBack }, this, changeQuickRedirect, false, 17729, new Class[] { ImageInfo.class,
				ImageLoadListener.class }, ImageView.class)) {
			return (ImageView) PatchProxy.accessDispatch(new Object[] { imageInfo, callBack }, this, changeQuickRedirect, false, 17729, new Class[] {
					ImageInfo.class, ImageLoadListener.class }, ImageView.class);
		} else {
			// With no context, getInstance has not run yet, so nothing can be loaded and the
			// caller gets null.
			if (imageInfo == null || appContext == null || callBack == null) {
				return null;
			}
			
			ImageView view = new ImageView(appContext);
			
			String key = imageInfo.mKey;
			
			// An empty key returns null and registers no listener, so the callback is never called
			// for that request.
			if (StringUtils.isEmpty(key)) {
				view = null;
			} else {
				if (callBack != null) {
					pendingListeners.put(key, callBack);
				}
				bindImage(view, imageInfo, true);
			}
			
			return view;
		}
	}
	
	public boolean hasCache(ImageInfo imageInfo) {
		if (PatchProxy.isSupport(new Object[] { imageInfo }, this, changeQuickRedirect, false, 17730, new Class[] { ImageInfo.class },
				boolean.class)) {
			return (Boolean) PatchProxy.accessDispatch(new Object[] { imageInfo }, this, changeQuickRedirect, false, 17730, new Class[] {
					ImageInfo.class }, boolean.class);
		} else {
			if (imageInfo == null || cacheConfig == null) {
				return false;
			}
			
			boolean hasCache = false;
			
			String key = imageInfo.mKey;
			// A cache hit is reported only when a non-empty file path exists for the key; the
			// cached file is not opened or checked here.
			String cachePath = ImageFileHelper.getCachedImagePath(key);
			if (!StringUtils.isEmpty(cachePath)) {
				hasCache = true;
			}
			
			return hasCache;
		}
	}
	
	@Override
	public void onLoadFinished(String key, ImageView imageView, String filePath) {
		if (PatchProxy.isSupport(new Object[] { key, imageView, filePath }, this, changeQuickRedirect, false, 17731, new Class[] { String.class,
				ImageView.class, String.class }, void.class)) {
			PatchProxy.accessDispatch(new Object[] { key, imageView, filePath }, this, changeQuickRedirect, false, 17731, new Class[] { String.class,
					ImageView.class, String.class }, void.class);
		} else {
			// Results are handled only when the view's tag still equals the key; otherwise the
			// listener stays pending.
			if (key != null && imageView != null && key.equals(imageView.getTag())) {
				GifDrawable drawable = null;
				
				// A null path or a file that GifDrawable cannot parse leaves drawable null; the
				// exception is swallowed and reported below as a load error.
				if (filePath != null) {
					try {
						drawable = new GifDrawable(filePath);
					} catch (Throwable tr) {
					}
				}
				
				ImageLoadListener listener = pendingListeners.get(key);
				if (listener != null) {
					if (drawable != null) {
						listener.onLoadSuccess(drawable);
					} else {
						listener.onLoadError(new Exception("loadImage exception"));
					}
					
					// The listener is removed after either outcome, so each one fires at most
					// once.
					pendingListeners.remove(key);
				}
			}
		}
	}
	
	public interface ImageLoadListener {
		void onLoadSuccess(GifDrawable drawable);
		
		void onLoadError(Exception e);
	}
}
