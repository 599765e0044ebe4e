/*
 * Contract for services the image package needs from its host: url validation, form posts that
 * report through a ResultHolder and may throw, a size read and stored through a Context, and two
 * integer lookups. ImageServiceProxy implements it by forwarding to a registered implementation.
 */
package com.ss.android.image;

import android.content.Context;

import com.bytedance.frameworks.baselib.network.http.util.RequestContext;

public interface ImageService {
    public boolean isValid(String url);

    public boolean postFormWithToken(Context context, int flags, String url, String str2, String str3, String str4, String str5, com.bytedance.frameworks.baselib.network.http.util.ResultHolder<String> listener, String obj, RequestContext token) throws Throwable;

    public boolean postForm(Context context, int service, String url, String type, String str2, String str3, String str4, com.bytedance.frameworks.baselib.network.http.util.ResultHolder<String> listener, RequestContext token) throws Throwable;

    public long getSize(Context context);

    public void setSize(Context context, long size);

    public int getValue(ImageCacheConfig config);

    public int getSetting(int type, boolean defaultVal);
}
