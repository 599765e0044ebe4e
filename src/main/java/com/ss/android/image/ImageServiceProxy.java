/*
 * Process-wide ImageService that forwards calls to a delegate registered with setDelegate. Callers
 * reach it through getInstance, which returns one eagerly created instance, so it can be called
 * before any delegate is set. Each ImageService method first lets PatchProxy take the call.
 * Otherwise, with no delegate, queries answer 0 or false and setSize does nothing. With a
 * delegate, the arguments pass through unchanged, and any Throwable from the posting methods
 * reaches the caller.
 */
package com.ss.android.image;

import android.content.Context;

import com.bytedance.frameworks.baselib.network.http.util.RequestContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ImageServiceProxy implements ImageService {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static ImageServiceProxy instance = new ImageServiceProxy();
    /**
     * Null until setDelegate runs. A later call replaces it, and passing null brings back the
     * default answers.
     */
    private ImageService delegate;

    public static ImageServiceProxy getInstance() {
        return instance;
    }

    public void setDelegate(ImageService delegate) {
        this.delegate = delegate;
    }

    /**
     * Without a delegate the answer is 0, whatever defaultVal says.
     */
    @Override
    public int getSetting(int type, boolean defaultVal) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), new Byte(defaultVal ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 17662, new Class[]{Integer.TYPE, Boolean.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(type), new Byte(defaultVal ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 17662, new Class[]{Integer.TYPE, Boolean.TYPE}, Integer.TYPE)).intValue();
        } else if (delegate != null) {
            return delegate.getSetting(type, defaultVal);
        } else
            return 0;
    }

    /**
     * Returns false without a delegate, so a missing delegate looks like a post the delegate
     * reports as failed, and the listener is not touched here.
     */
    @Override
    public boolean postForm(Context context, int flags, String url, String str2, String str3, String str4, String str5, com.bytedance.frameworks.baselib.network.http.util.ResultHolder<String> listener, RequestContext token) throws Throwable {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(flags), url, str2, str3, str4, str5, listener, token}, this, patchRedirect, false, 17663, new Class[]{Context.class, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, com.bytedance.frameworks.baselib.network.http.util.ResultHolder.class, RequestContext.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, new Integer(flags), url, str2, str3, str4, str5, listener, token}, this, patchRedirect, false, 17663, new Class[]{Context.class, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, com.bytedance.frameworks.baselib.network.http.util.ResultHolder.class, RequestContext.class}, Boolean.TYPE)).booleanValue();
        } else if (delegate != null) {
            return delegate.postForm(context, flags, url, str2, str3, str4, str5, listener, token);
        } else
            return false;
    }

    /**
     * Forwards like postForm, with str6 passed just before token.
     */
    @Override
    public boolean postFormWithToken(Context context, int flags, String url, String str2, String str3, String str4, String str5, com.bytedance.frameworks.baselib.network.http.util.ResultHolder<String> listener, String str6, RequestContext token) throws Throwable {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(flags), url, str2, str3, str4, str5, listener, str6, token}, this, patchRedirect, false, 17664, new Class[]{Context.class, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, com.bytedance.frameworks.baselib.network.http.util.ResultHolder.class, String.class, RequestContext.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, new Integer(flags), url, str2, str3, str4, str5, listener, str6, token}, this, patchRedirect, false, 17664, new Class[]{Context.class, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, com.bytedance.frameworks.baselib.network.http.util.ResultHolder.class, String.class, RequestContext.class}, Boolean.TYPE)).booleanValue();
        } else if (delegate != null) {
            return delegate.postFormWithToken(context, flags, url, str2, str3, str4, str5, listener, str6, token);
        } else
            return false;
    }

    /**
     * 0 without a delegate.
     */
    @Override
    public long getSize(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, 17665, new Class[]{Context.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, 17665, new Class[]{Context.class}, Long.TYPE)).longValue();
        } else if (delegate != null) {
            return delegate.getSize(context);
        } else
            return 0;
    }

    /**
     * Without a delegate the size is dropped.
     */
    @Override
    public void setSize(Context context, long size) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(size)}, this, patchRedirect, false, 17666, new Class[]{Context.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(size)}, this, patchRedirect, false, 17666, new Class[]{Context.class, Long.TYPE}, Void.TYPE);
        } else if (delegate != null) {
            delegate.setSize(context, size);
        }
    }

    /**
     * 0 without a delegate.
     */
    @Override
    public int getValue(ImageCacheConfig config) {
        if (PatchProxy.isSupport(new Object[]{config}, this, patchRedirect, false, 17667, new Class[]{ImageCacheConfig.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{config}, this, patchRedirect, false, 17667, new Class[]{ImageCacheConfig.class}, Integer.TYPE)).intValue();
        } else if (delegate != null) {
            return delegate.getValue(config);
        } else
            return 0;
    }

    /**
     * Without a delegate every url counts as invalid.
     */
    @Override
    public boolean isValid(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, patchRedirect, false, 17668, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{url}, this, patchRedirect, false, 17668, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        } else if (delegate != null) {
            return delegate.isValid(url);
        } else
            return false;
    }
}
