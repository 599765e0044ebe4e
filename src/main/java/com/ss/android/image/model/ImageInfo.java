package com.ss.android.image.model;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * An image to fetch: its url, an optional JSON list of fallback urls, and the cache key (MD5 of
 * the url) under which the loaders keep its file.
 */
public class ImageInfo implements Serializable {
    public final String mUri;
    public final String mUrlList;
    public final String mKey;
    public int mWidth;
    public int mHeight;

    public ImageInfo(String uri, String urlList) {
        this.mUri = uri;
        this.mUrlList = urlList;
        this.mKey = uri == null ? null : md5Hex(uri);
    }

    public ImageInfo(String uri, String urlList, int width, int height) {
        this(uri, urlList);
        this.mWidth = width;
        this.mHeight = height;
    }

    static String md5Hex(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return Integer.toHexString(s.hashCode());
        }
    }
}
